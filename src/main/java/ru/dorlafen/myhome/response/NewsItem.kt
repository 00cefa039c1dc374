package ru.dorlafen.myhome.response

import java.util.Date

// ------------------------------ Данные одной новости ------------------------------------------
class NewsItem {
    var id              = 0
    var name            = ""
    var small_image     = CategoryImage()
    /**
     * image is a String here, whereas NewsItem_old keeps it as CategoryImage.
     */
    var image           = ""
    var short           = ""
    var desc            = ""
    var contact_text    = ""
    var contact         = ""
    var links           = ""
    var date            = ""
    var has_vote        = false
    var vote            = Vote()
    /**
     * Defaults to the creation time until it is set.
     */
    var date_time       = Date()    // локальная переменная для приложения в виде объекта даты

    var news_files      = 0         // количество файлов в новости.

    var villages        = mutableListOf<Int>()
}
