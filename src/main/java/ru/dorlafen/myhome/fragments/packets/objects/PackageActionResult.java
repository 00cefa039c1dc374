/*
 * Data holder whose wrapper fields, unlike those of its neighbours, start out null.
 */
package ru.dorlafen.myhome.fragments.packets.objects;

public class PackageActionResult {
    public Integer success;
    public Integer bookingId;
    public Float balance;
    public String error;
}
