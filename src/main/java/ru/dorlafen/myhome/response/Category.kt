/*
 * Category keeping its pages in a CopyOnWriteArrayList, so iteration sees a snapshot and never
 * throws on concurrent change.
 */
package ru.dorlafen.myhome.response

import java.util.concurrent.CopyOnWriteArrayList

class Category {
    var id = 0
    var z_id = 0
    var name = ""
    var date = "0000-00-00"
    var pages = CopyOnWriteArrayList<CategoryPage>()
}
