/*
 * Wrapper whose data list holds the returned dialogs.
 */
package ru.dorlafen.myhome.response

class Dialogs_DTO {
    var data: ArrayList<Dialog> = arrayListOf()
}
