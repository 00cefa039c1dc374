/*
 * Immutable id, screen and vid values, with defaults 0, -1 and 0.
 */
package ru.dorlafen.myhome

class FCMGoToPageData(
        val id:Int = 0,
        val screen:Int = -1,
        val vid:Int = 0
)
