/*
 * Holds an overlay's centre and three corner points; the bottom-right corner is not stored.
 */
package ru.dorlafen.myhome.data

data class LocalityOverlayCoords(var center: Point, var topLeft: Point, var topRight: Point, var bottomLeft: Point) {}
