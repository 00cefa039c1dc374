package ru.dorlafen.myhome.response

/**
 * As a data class, its equals, hashCode and copy cover all three strings, which default to blank.
 */
data class PhoneNumbers (var security: String = "", var service: String = "", var admin: String = "")
