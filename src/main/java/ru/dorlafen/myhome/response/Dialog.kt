/*
 * Mutable holder for one dialog and its replies. Every field has a default, and date_time defaults
 * to its creation moment.
 */
package ru.dorlafen.myhome.response

import java.util.Date

class Dialog () {
    var id: Int = 0
    var status: Int = 0
    var dep: Int = 0
    var auth: Int = 0
    var date: String = ""
    var text: String = ""
    var time: String = ""
    var date_time: Date = Date()
    var replies: ArrayList<DialogReply> = arrayListOf()
}
