/*
 * Catalog list entry with id, section title and an icon id string defaulting to "1".
 */
package ru.dorlafen.myhome.response

class CatalogListItem {
    var id=0
    var sectionTitle=""
    var iconId = "1"
}
