/*
 * One date with its list of time strings, as listed under a department.
 */
package ru.dorlafen.myhome.response

class Day {
    var date: String = ""
    var time: ArrayList<String> = arrayListOf()
}
