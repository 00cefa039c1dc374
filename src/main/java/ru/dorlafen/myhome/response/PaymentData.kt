package ru.dorlafen.myhome.response

/**
 * A titled group of PaymentHistoryItem entries; isOpened starts false and items empty.
 */
class PaymentData() {
    var title : String = ""
    var isOpened = false
    var items = ArrayList<PaymentHistoryItem>()
}
