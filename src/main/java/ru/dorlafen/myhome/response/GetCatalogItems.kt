package ru.dorlafen.myhome.response

/*запрос списка элементов каталога*/
class GetCatalogItems {
    /**
     * Defaults to an empty list, so an unset value yields zero items.
     */
    var data: ArrayList<CatalogItem> = arrayListOf()
}
