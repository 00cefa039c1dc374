/*
 * One vote answer, classed by its type string.
 */
package ru.dorlafen.myhome.response

class VoteItem {
    var id: Int = 0
    var needText: Boolean = false
    var p_id: Int = 0
    var answer: String = ""
    var text: String = ""
    var type: String = ""

    /**
     * Each check is an exact string match, so any other type value, empty included, is neither
     * multi nor single.
     */
    val isMulti: Boolean
        get() = type == "множественный"
    val isSingle: Boolean
        get() = type == "одиночный"
}
