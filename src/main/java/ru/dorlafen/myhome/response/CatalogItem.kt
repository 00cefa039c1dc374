package ru.dorlafen.myhome.response

/*элемент раздела каталога*/
class CatalogItem {
    var id = 0
    var title = ""
    var price = ""
}
