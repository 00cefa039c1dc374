/*
 * Mutable page record for a category entry: ids, a list of village ids, small and full images,
 * many text sections, and a date defaulting to 0000-00-00.
 */
package ru.dorlafen.myhome.response

class CategoryPage {
    var id = 0
    var villages: List<Int> = ArrayList()
    var p_id = 0
    var z_id = 0
    var name = ""
    var small_image = CategoryImage()
    var image = CategoryImage()
    var desc = ""
    var features = ""
    var works = ""
    var add = ""
    var price = ""
    var button = ""
    var options = ""
    var contact_text = ""
    var contact = ""
    var links = ""
    var cat_files = ""
    var date = "0000-00-00"
}
