/*
 * Request for buying tickets that carries an event id and a count; the constructor always sets the
 * base token to an empty string.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class BuyTicketRequestObject extends RequestObject {
    public int event;
    public int count;
    public BuyTicketRequestObject(int event, int count) {
        super("");
        this.event = event;
        this.count = count;
    }
}
