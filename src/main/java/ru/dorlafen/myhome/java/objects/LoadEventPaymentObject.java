/*
 * Reply for an event payment: base status and error plus a payment link.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class LoadEventPaymentObject extends ResultObject {
    public String paylink = "";
}
