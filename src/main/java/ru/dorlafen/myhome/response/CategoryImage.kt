package ru.dorlafen.myhome.response

/**
 * Картинка из XML: <img width="640" height="480">path</img>.
 */
class CategoryImage {
    var width = 0
    var height = 0
    var path = ""
}
