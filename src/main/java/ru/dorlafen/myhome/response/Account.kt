/*
 * Mutable holder for one account's fields; each starts at a zero, false, empty or freshly built
 * default.
 */
package ru.dorlafen.myhome.response

class Account {

    var id = 0
    var village_old_Obj = Village()
    var village = ""
    var number = ""
    var address = ""
    var accNumber = ""
    var phones = PhoneNumbers()
    var security = ""
    var service = ""
    var admin = ""
    /**
     * Balance exists twice, as text starting at "0.0" and as a float starting at 0.
     */
    var balanceStr = "0.0"
    var balance = 0f
    var debt = false
    var cargoGate = false
    var cargoEnabled = false
    var passInfo = ""
    var userId = 0

}
