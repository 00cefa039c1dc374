/*
 * One entry in an event list: id, name, date and image reference.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class EventItemObject {
    public int id = 0;
    public String name = "";
    public String date = "";
    public String img = "";
}
