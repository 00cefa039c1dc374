/*
 * Holds one flag, success, which stays false until set.
 */
package ru.dorlafen.myhome.response

class RequestResult {
    var success: Boolean = false
}
