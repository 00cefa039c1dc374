/*
 * Mutable value holder for an event, positioned by lat and lng doubles.
 */
package ru.dorlafen.myhome.data

data class Event(
    var title: String, var type: String, var imagePath: String, var description: String, var lat: Double, var lng: Double
)
