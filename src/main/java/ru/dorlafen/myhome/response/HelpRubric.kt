/*
 * A help rubric that can nest child rubrics under items, forming a tree.
 */
package ru.dorlafen.myhome.response

class HelpRubric {
    var id: Int = 0
    var type: String = """"""
    var title: String = """"""
    var items: ArrayList<HelpRubric> = arrayListOf()


    /**
     * Joins id, type and title with spaces; child items are left out.
     */
    override fun toString(): String {
        return "$id $type $title"
    }
}
