package ru.dorlafen.myhome.response

/*запрос списка разделов каталога*/
class GetCatalogList {
    /**
     * Held under services rather than data, unlike the other list wrappers here.
     */
    var services: ArrayList<CatalogListItem> = arrayListOf()
}
