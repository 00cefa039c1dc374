/*
 * Holds one order record; every field starts at zero or blank.
 */
package ru.dorlafen.myhome.response

class Order {
    var id: Int = 0
    var auth: Int = 0
    var catItems: Int = 0
    var text: String = ""
    var status: Int = 0
    var time: String = ""
    var date: String = ""
}
