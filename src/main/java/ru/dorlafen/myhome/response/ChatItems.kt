/*
 * Holds one chat's messages with its closed, last-id, last-read and feedback state.
 */
package ru.dorlafen.myhome.response

class ChatItems {
    var messages: ArrayList<ChatMessage> = arrayListOf()
    var closed: Boolean = false
    var lastId: Int = 0
    var lastReaded: Int = 0
    var feedbackFlag: Boolean = false
}
