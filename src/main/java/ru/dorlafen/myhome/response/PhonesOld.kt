package ru.dorlafen.myhome.response

/**
 * Links a PhoneNumbers set to an integer villages value, an id and a date string.
 */
class PhonesOld {
    var id: Int = 0
    var villages: Int = 0
    var phones: PhoneNumbers = PhoneNumbers()
    var date: String = ""
}
