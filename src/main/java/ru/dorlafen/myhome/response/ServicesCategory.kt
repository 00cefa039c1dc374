/*
 * One catalogue section: an id, a title, an open flag and its items.
 */
package ru.dorlafen.myhome.response

import java.util.ArrayList

class ServicesCategory {
    var id = 0
    var sectionTitle = ""
    var isOpened = false
    var items = ArrayList<ServicesItem>()
}
