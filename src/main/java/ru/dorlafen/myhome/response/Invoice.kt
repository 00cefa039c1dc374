/*
 * An invoice with dates, sum, status codes, text and lists of accounts and rows.
 */
package ru.dorlafen.myhome.response

/**
 * Only id sits in the constructor, so equals, hashCode and toString use id alone.
 */
data class Invoice(
    var id: Int = 0,
){
    var title = ""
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
