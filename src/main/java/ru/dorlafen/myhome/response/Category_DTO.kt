/*
 * Wrapper whose services list of Category starts empty at construction.
 */
package ru.dorlafen.myhome.response

class Category_DTO {
    var services:ArrayList<Category>
    init{
        services = ArrayList()
    }
}
