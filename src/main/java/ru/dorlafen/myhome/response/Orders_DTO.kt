/*
 * Wraps a list of OrderData under data, empty until filled.
 */
package ru.dorlafen.myhome.response

class Orders_DTO {
    var data: ArrayList<OrderData> = ArrayList()
}
