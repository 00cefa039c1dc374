/*
 * Mutable holder for a user's ids, names, village, address and integer-keyed accounts, with empty
 * or zero defaults.
 */
package ru.dorlafen.myhome.response

class UserInfo {
    var account: Int = 0
    var current_id: Int = 0
    var id: Int = 0
    var firstName: String = ""
    var lastName: String = ""
    var secondname: String = ""
    var village: Village = Village()
    var address: String = ""
    var accounts: MutableMap<Int, Account> = mutableMapOf()
}
