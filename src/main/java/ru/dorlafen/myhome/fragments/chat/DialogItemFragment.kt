package ru.dorlafen.myhome.fragments.chat

/**
 * Argument keys for the dialog screen; the third is shared outside this file.
 */
private const val ARG_PARAM = "dialog_id"
private const val ARG_PARAM_2 = "dialog_date"
val ARG_PARAM_3 = "dialog_state"
