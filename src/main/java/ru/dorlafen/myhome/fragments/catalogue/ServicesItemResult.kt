/*
 * Gson target for the getCatItem response; fields absent from the JSON keep their defaults of 0 or
 * an empty string.
 */
package ru.dorlafen.myhome.fragments.catalogue

class ServicesItemResult {
    var id = 0

    var serviceId = ""
    var title = ""
    var img = ""
    var desc = ""
    var features = ""
    var works = ""
    var add = ""
    var price = ""
    var button = ""
    var contactText = ""
    var contact = ""
    var date = ""
}
