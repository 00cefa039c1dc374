/*
 * Camera record whose string form is only its name.
 */
package ru.dorlafen.myhome.response

class Camera {
    var id = 0
    var name = ""

    override fun toString(): String {
        return name
    }

    var video = ""
    var preview = ""
}
