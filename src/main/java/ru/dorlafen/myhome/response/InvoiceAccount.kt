/*
 * Mutable account record; data-class equality and hashCode use only id.
 */
package ru.dorlafen.myhome.response

data class InvoiceAccount(var id:Int =0) {
    var name:String =""
    var date:String = ""
    var areas: Int = 0
    var clients: Int = 0
    var status: Int = 0
}
