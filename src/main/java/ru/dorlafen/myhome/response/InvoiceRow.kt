/*
 * Invoice line record whose data-class equality compares only id.
 */
package ru.dorlafen.myhome.response

data class InvoiceRow(var id: Int = 0) {
    var pId:            Int     = 0
    var name:           String  = ""
    var cost:           String  = ""
}
