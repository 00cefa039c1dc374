/*
 * Holds one offer record as mutable fields with defaults, so an instance exists before any value
 * is set: numbers start at zero, strings blank, lists empty.
 */
package ru.dorlafen.myhome.response

class Offer {
    var cat_rubrics: Int = 0
    var expire: Int = 0
    var id: Int = 0
    var offer_files: Int = 0
    var order: Int = 0
    var villages: List<Int> = ArrayList()
    var name: String = ""
    var image: CategoryImage = CategoryImage()
    var desc: String = ""
    var prim: String = ""
    var contact_text: String = ""
    var contact: String = ""
    var cat_items: List<Int> = ArrayList()
    var links: String = ""
    var date: String = ""
}
