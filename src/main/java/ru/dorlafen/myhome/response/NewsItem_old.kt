/*
 * Mutable news entry whose fields start as zero, empty, false or new objects; both images hold
 * CategoryImage values.
 */
package ru.dorlafen.myhome.response

import java.util.Date

// ------------------------------ Данные одной новости ------------------------------------------
class NewsItem_old {
    var id              = 0
    var name            = ""
    var small_image     = CategoryImage()
    var image           = CategoryImage()
    var short           = ""
    var desc            = ""
    var contact_text    = ""
    var contact         = ""
    var links           = ""
    var date            = ""
    var has_vote        = false
    var vote            = Vote()
    /**
     * Not derived from date; defaults to the instance's creation time.
     */
    var date_time       = Date()

    var news_files      = 0         // количество файлов в новости.

    /**
     * Each instance starts with its own empty list.
     */
    var villages        = mutableListOf<Int>()
}
