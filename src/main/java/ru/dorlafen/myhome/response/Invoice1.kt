/*
 * The same invoice shape, with a name field where the other invoice class has title.
 */
package ru.dorlafen.myhome.response

/**
 * With only id in the constructor, two instances with equal ids compare equal whatever their other
 * fields hold.
 */
data class Invoice1(
    var id: Int = 0,
){
    var name = ""
    var date = ""
    var duedate = ""
    var sum = ""
    var accounts = 0
    var paystatus = 0
    var status = 0
    var invoiceRows = 0
    var rdate = ""
    var rdateSys = ""
    var text = ""
    var accountList = arrayListOf<InvoiceAccount>()
    var invoiceRowsList = arrayListOf<InvoiceRow>()
}
