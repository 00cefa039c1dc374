/*
 * Data class pairing an integer balance with a payment method string.
 */
package ru.dorlafen.myhome.response

data class Balance(var balance: Int, var paymentMethod:String)
