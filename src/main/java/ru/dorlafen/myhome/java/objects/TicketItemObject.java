/*
 * One ticket in a list: id, name, date, time and count, with zero or empty defaults.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class TicketItemObject {
    public int id = 0;
    public String name = "";
    public String date = "";
    public String time = "";
    public int count = 0;
}
