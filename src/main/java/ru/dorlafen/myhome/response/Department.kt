/*
 * A department with its id, name, two texts and list of days.
 */
package ru.dorlafen.myhome.response

class Department {
    var id : Int = 0
    var name: String = ""
    var text1: String = ""
    var text2: String = ""
    var days: ArrayList<Day> = arrayListOf()
}
