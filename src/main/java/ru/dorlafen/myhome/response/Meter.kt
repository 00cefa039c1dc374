/*
 * Mutable meter fields with defaults; plain class, so equality is identity.
 */
package ru.dorlafen.myhome.response

class Meter()
{
    var count:  Int     = 0
    var add:    Int     = 0
    var date:   String  = ""
    var text:   String  = ""
    var canSend = 0
    var delta   = false
}
