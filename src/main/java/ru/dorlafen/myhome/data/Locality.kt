/*
 * Groups a titled overlay asset, its corner coordinates and its events.
 */
package ru.dorlafen.myhome.data

data class Locality(var localityTitle: String, var localityOverlayAssetName: String, var localityOverlayCoords: LocalityOverlayCoords, var events: Array<Event>) {}
