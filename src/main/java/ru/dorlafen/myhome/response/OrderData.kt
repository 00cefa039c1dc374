package ru.dorlafen.myhome.response

/**
 * Element type of Orders_DTO.data; status is text here, unlike Order's integer status.
 */
class OrderData {
    var id: Int = 0
    var status: String = ""
    var date: String = ""
    var header: String = ""
}
