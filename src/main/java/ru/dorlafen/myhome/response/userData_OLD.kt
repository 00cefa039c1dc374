/*
 * Process-wide singleton of mutable maps for user info, accounts and settings, each starting
 * empty.
 */
package ru.dorlafen.myhome.response

import ru.dorlafen.myhome.java.objects.UserSetting

object userData_OLD {
    var userInfo = mutableMapOf<Int, UserInfoObject>()
    var accounts = mutableMapOf<Int, Account>()
    var userSettings = mutableMapOf<Int, UserSetting>()
}
