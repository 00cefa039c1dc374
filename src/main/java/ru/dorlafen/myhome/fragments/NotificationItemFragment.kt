package ru.dorlafen.myhome.fragments

/**
 * The fragment argument representing the item ID.
 */
private const val ARG_ITEM_ID = "news_item_id"
