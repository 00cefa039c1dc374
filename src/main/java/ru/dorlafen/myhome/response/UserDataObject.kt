/*
 * Groups three mutable maps keyed by Int, holding UserInfoObject, Account and UserSetting values,
 * each starting empty.
 */
package ru.dorlafen.myhome.response

import ru.dorlafen.myhome.java.objects.UserSetting

class UserDataObject {
    var userInfo: MutableMap<Int, UserInfoObject> = mutableMapOf()
    var accounts: MutableMap<Int, Account> = mutableMapOf()
    var userSettings: MutableMap<Int, UserSetting> = mutableMapOf()
}
