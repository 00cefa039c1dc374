/*
 * Result of login or logout parsing: success flag, error text, token.
 */
package ru.dorlafen.myhome.response

data class Login(var success: Boolean, var error: String, var token: String)
