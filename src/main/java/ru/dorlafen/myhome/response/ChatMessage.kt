/*
 * One chat message: id, sender flag, date, text and attached files.
 */
package ru.dorlafen.myhome.response

class ChatMessage {
    var id: Int = 0
    var is_user: Boolean = false
    var date: String = ""
    var text: String = ""
    var files: ArrayList<ChatFiles> = arrayListOf()
}
