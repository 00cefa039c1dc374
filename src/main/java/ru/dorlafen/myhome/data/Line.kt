/*
 * Because points is an Array, the generated equals compares points by reference, not by contents.
 */
package ru.dorlafen.myhome.data

data class Line(var title:  String, var type: Int, var description: String, var points: Array<Point>) {}
