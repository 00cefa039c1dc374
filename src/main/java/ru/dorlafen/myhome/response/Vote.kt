/*
 * Holds one vote with its answer items, villages, and start and finish times kept both as strings
 * and as dates.
 */
package ru.dorlafen.myhome.response

import java.util.Date

class Vote {
    var active: Int = 0
    var anonim: Int = 0
    var id: Int = 0
    var multi: Int = 0
    var status: Int = 0
    var name: String = ""
    var text: String = ""
    var villages: List<Int> = mutableListOf()
    var start: String = ""
    var start_date = Date()
    var finish: String = ""
    var finish_date = Date()
    var votes_ans = mutableListOf<VoteItem>()
    var date: String = ""

    /**
     * True only when the items include at least one multi and at least one single type, so an
     * empty list gives false.
     */
    val isMixed: Boolean
        get() = votes_ans.any { it.isMulti } && votes_ans.any { it.isSingle }
}
