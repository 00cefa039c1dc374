/*
 * Mutable holder of a user's ids, names and phone, defaulting to empty values.
 */
package ru.dorlafen.myhome.response

class UserInfoObject {
    var current_id: Int = 0
    var id: Int = 0
    var firstname: String = ""
    var lastname: String = ""
    var secondname: String = ""
    var phone: String = ""
}
