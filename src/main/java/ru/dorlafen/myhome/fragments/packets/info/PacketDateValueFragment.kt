package ru.dorlafen.myhome.fragments.packets.info

/**
 * Bundle argument keys; private to this file, so other fragments may reuse these names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
