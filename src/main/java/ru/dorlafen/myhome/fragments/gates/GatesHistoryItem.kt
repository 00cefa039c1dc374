/*
 * Holds one passing record (id, number, name and time), filled by Gson.
 */
package ru.dorlafen.myhome.fragments.gates

class GatesHistoryItem {
    var id:Int = 0;
    var num:String = "";
    var name:String = "";
    var time:String = "";
}
