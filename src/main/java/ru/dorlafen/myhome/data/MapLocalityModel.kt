/*
 * Holds one mapped locality: its title, an overlay asset name with coordinates, a polyline, events
 * and lines.
 */
package ru.dorlafen.myhome.data

data class MapLocalityModel(
    var localityTitle: String,
    var localityOverlayAssetName: String,
    var localityOverlayCoords: LocalityOverlayCoords,
    var polyLine: Array<Point>,
    var events: Array<Event>,
    var lines: Array<Line>
)
