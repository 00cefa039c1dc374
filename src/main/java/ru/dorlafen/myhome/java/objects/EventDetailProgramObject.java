/*
 * Descriptive data for an event: id, name, image reference and description text, all defaulting to
 * empty.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class EventDetailProgramObject {
    public int id = 0;
    public String name = "";
    public String img = "";
    public String desc = "";
}
