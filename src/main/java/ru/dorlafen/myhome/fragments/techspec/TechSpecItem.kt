package ru.dorlafen.myhome.fragments.techspec

/**
 * A tech spec request: the list shows typeName and statusDescription, the page all fields.
 */
class TechSpecItem {
    var id: Int = 0
    var fio: String = ""
    var area: String = ""
    var passportData: String = ""
    var created: String = ""
    var typeName: String = ""
    var statusDescription: String = ""
}
