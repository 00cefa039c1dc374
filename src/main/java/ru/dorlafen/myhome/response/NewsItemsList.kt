/*
 * Constructor-only holder for one list entry; every property is required, with no defaults.
 */
package ru.dorlafen.myhome.response

class  NewsItemsList(
                       var id       : Int   ,
                       var type     : Int   ,
                       var date     : String,
                       var text     : String,
                       var dataUrl  : String
                       )
