/*
 * Request that sets one boolean preference by its id; the base token is always set to an empty
 * string here.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class SettingsSetRequestObject extends RequestObject {
    public int pref_id;
    public boolean value;
    public SettingsSetRequestObject(int pref_id, boolean value) {
        super("");
        this.pref_id = pref_id;
        this.value = value;
    }
}
