/*
 * Holds a single page of HTML markup as one string.
 */
package ru.dorlafen.myhome.response

class HTMLPage {
    var html: String = ""
}
