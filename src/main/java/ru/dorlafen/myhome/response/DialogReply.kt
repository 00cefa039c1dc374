/*
 * A dialog message with author and type codes, text, dialog id and time.
 */
package ru.dorlafen.myhome.response

import java.util.Date

class DialogReply () {
    var auth: Int = 0 //0-оператор,1-пользователь
    var id: Int = 0
    var type: Int = 0 //0-простое сообщение,1-фото,2-видио,3-файл
    var text: String = ""
    var dialog_id: Int = 30
    var time: String = ""
    /**
     * Holds the moment of construction unless it is overwritten.
     */
    var date_time: Date = Date()
}
