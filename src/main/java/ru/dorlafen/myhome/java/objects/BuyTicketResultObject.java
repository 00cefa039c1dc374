/*
 * Ticket purchase reply: base status and error plus a payment link, empty by default.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class BuyTicketResultObject extends ResultObject {
    public String paylink = "";
}
