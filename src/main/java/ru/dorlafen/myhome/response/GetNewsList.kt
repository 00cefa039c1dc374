/*
 * Wrapper whose data list holds the returned news entries.
 */
package ru.dorlafen.myhome.response

class GetNewsList {
    var data: ArrayList<NewsItemsList> = arrayListOf()
}
