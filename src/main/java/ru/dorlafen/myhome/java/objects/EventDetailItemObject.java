/*
 * One dated showing of an event, with its id, time, date and price.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class EventDetailItemObject {
    public int id = 0;
    public String time = "";
    public String date = "";
    public int price = 0;
}
