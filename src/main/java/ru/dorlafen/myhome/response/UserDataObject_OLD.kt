/*
 * Holds per-key maps of user info, accounts and settings, each starting empty.
 */
package ru.dorlafen.myhome.response

import ru.dorlafen.myhome.java.objects.UserSetting

class UserDataObject_OLD {
    var info: Map<Int, UserInfoObject> = mutableMapOf()
    var accounts = mutableMapOf<Int, Account>()
    var settings = mutableMapOf<Int, UserSetting>()
}
