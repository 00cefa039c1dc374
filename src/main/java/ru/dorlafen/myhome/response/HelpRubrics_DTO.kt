/*
 * Wrapper whose data list holds the top-level help rubrics.
 */
package ru.dorlafen.myhome.response

class HelpRubrics_DTO {

    var data: ArrayList<HelpRubric> = arrayListOf()
}
