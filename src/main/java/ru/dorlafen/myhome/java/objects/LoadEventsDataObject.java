/*
 * Reply carrying base status and error together with the event entries and the user's tickets;
 * both lists are created empty rather than null.
 */
package ru.dorlafen.myhome.java.objects;

import java.util.ArrayList;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class LoadEventsDataObject extends ResultObject{
    // список событий
    public ArrayList<EventItemObject> events = new ArrayList<>();
    // список билетов пользователя
    public ArrayList<TicketItemObject> tickets = new ArrayList<>();
}
