/*
 * Wrapper whose camera list is set to an empty ArrayList on construction.
 */
package ru.dorlafen.myhome.response

class Cameras_DTO {
    var data:ArrayList<Camera>
    init{
        data = ArrayList()
    }
}
