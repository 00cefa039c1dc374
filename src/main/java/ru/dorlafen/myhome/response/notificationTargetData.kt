/*
 * Process-wide singleton holding one mutable vid, which stays zero until something assigns it.
 */
package ru.dorlafen.myhome.response

object notificationTargetData {
    var vid: Int = 0
}
