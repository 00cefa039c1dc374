/*
 * Holds one mutable latitude and longitude pair, compared by value.
 */
package ru.dorlafen.myhome.data

data class Point(var lat: Double, var lng: Double)
