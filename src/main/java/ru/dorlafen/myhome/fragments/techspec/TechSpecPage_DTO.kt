/*
 * Wraps one tech spec request as data, starting as an empty TechSpecItem.
 */
package ru.dorlafen.myhome.fragments.techspec

class TechSpecPage_DTO {
    var data: TechSpecItem = TechSpecItem()
}
