/*
 * Gson parse target for the passing-history response; absent fields keep these defaults.
 */
package ru.dorlafen.myhome.fragments.gates

class GatesHistory_DTO {
    var success:Int = 0
    var carpasses: ArrayList<GatesHistoryItem> = arrayListOf<GatesHistoryItem>()
    var error:String = ""

}
