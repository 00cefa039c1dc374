/*
 * Ticket detail reply: base status and error plus one ticket record, created empty.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class LoadTicketDetail extends ResultObject {
    public TicketDetailDataObject ticket = new TicketDetailDataObject();
}
