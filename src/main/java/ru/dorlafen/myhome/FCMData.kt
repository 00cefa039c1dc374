/*
 * Holds fixed id, screen and vid values with a mutable title and body.
 */
package ru.dorlafen.myhome

data class FCMData (
    val id:Int,
    var title:String,
    var body:String,
    val screen:Int,
    val vid:Int
)
