/*
 * Full data for one ticket: id, count, name, date, time, the get_code and howto texts, and a QR
 * image reference.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class TicketDetailDataObject {
    public int id = 0;
    public int count = 0;
    public String get_code = "";
    public String howto = "";
    public String name = "";
    public String date = "";
    public String time = "";
    public String img_qr = "";
}
