/*
 * Wraps the array of localities under a single mapData field.
 */
package ru.dorlafen.myhome.data

data class MapLocalityModelArray (
        var mapData: Array<MapLocalityModel>
)
