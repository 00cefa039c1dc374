package ru.dorlafen.myhome.response

/**
 * One payment line; the dates and the amount are kept as strings, not parsed.
 */
class PaymentHistoryItem {
    var id     = 0
    var itemName = ""
    var invoiceDate = ""
    var dueDate = ""
    var invoiceAmount = ""
    var paymentStatus = ""
}
