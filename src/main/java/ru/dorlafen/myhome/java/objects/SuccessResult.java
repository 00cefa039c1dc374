/*
 * Minimal reply with a boolean success flag, false by default, and error text.
 */
package ru.dorlafen.myhome.java.objects;

public class SuccessResult {
    public Boolean success = false;
    public String error = "";
}
