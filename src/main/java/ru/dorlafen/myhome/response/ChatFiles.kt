/*
 * Chat attachment record: name, file string and a flag that marks images.
 */
package ru.dorlafen.myhome.response

class ChatFiles {
    var name = ""
    var isImage = false
    var file = ""
}
