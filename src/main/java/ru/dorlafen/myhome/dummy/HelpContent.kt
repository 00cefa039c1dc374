package ru.dorlafen.myhome.dummy

import android.util.Log

import ru.dorlafen.myhome.response.HelpRubric

/**
 * Holds the help rubrics, top-level ones in a list and all of them by ID.
 */
object HelpContent {

    /**
     * Top-level help rubrics.
     */
    var ITEMS = ArrayList<HelpRubric>()

    /**
     * All help rubrics, including sub-rubrics, by ID.
     */
    var ITEM_MAP : HashMap<String, HelpRubric> = HashMap<String,HelpRubric>()

    fun clear(){
        HelpContent.ITEMS.clear()
        HelpContent.ITEM_MAP.clear()
    }

    /**
     * Adds the rubric to the top-level list, and it and all its nested sub-rubrics to the map by
     * ID string; a later rubric with the same ID replaces the earlier one in the map.
     */
    fun addItem(item: HelpRubric){
        HelpContent.ITEMS.add(item)
        HelpContent.ITEM_MAP.put(item.id.toString(), item)

        addSubItems(item)
    }

    /**
     * Recurses depth-first through every level; sub-rubrics go into the map only, never into
     * ITEMS.
     */
    private fun addSubItems(item:HelpRubric){
        for(subitem in item.items){
            HelpContent.ITEM_MAP.put(subitem.id.toString(), subitem)
            Log.i("islog", "add child "+subitem)
            addSubItems(subitem)
        }
    }

    private fun makeDetails(position: Int): String {
        val builder = StringBuilder()
        builder.append("Details about Item: ").append(position)
        for (i in 0..position - 1) {
            builder.append("\nMore details information here.")
        }
        return builder.toString()
    }

}
