/*
 * One car pass: id, car number text and a cargo flag.
 */
package ru.dorlafen.myhome.response

class CarPass {
    var id = 0
    var num = ""
    var cargo = false
}
