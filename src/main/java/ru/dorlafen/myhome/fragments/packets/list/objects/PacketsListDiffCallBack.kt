/*
 * Declares PacketsListDiffCallBack as an empty class with no members or supertype.
 */
package ru.dorlafen.myhome.fragments.packets.list.objects

class PacketsListDiffCallBack
