/*
 * Event detail reply with base status and error, plus the list of showings and the program
 * description; both start as empty objects rather than null.
 */
package ru.dorlafen.myhome.java.objects;

import java.util.ArrayList;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class LoadEventDetailObject extends ResultObject{
    public ArrayList<EventDetailItemObject> events = new ArrayList<>();
    public EventDetailProgramObject prog = new EventDetailProgramObject();
}
