/*
 * One entry in a section, holding its id, type and title as plain fields.
 */
package ru.dorlafen.myhome.response

class ServicesItem {
    var id = 0
    var itemType = ""
    var itemTitle = ""
}
