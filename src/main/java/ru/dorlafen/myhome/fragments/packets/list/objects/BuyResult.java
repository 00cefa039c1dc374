/*
 * Data holder for a purchase outcome; fields start at zero or empty strings.
 */
package ru.dorlafen.myhome.fragments.packets.list.objects;

public class BuyResult {
    public Integer success = 0;
    public Integer orderId = 0;
    public String paylink = "";
    public String error = "";
}
