/*
 * Value type pairing a village name with its id, so equality compares both fields.
 */
package ru.dorlafen.myhome.response

data class Village(
    var name: String = "",
    var id: Int = 0
)
