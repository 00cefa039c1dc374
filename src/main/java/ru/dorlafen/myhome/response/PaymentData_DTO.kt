package ru.dorlafen.myhome.response

/**
 * Wraps PaymentData groups under data, with an integer success that defaults to 0.
 */
class PaymentData_DTO {
    var success: Int = 0
    var data: ArrayList<PaymentData> = ArrayList()
}
