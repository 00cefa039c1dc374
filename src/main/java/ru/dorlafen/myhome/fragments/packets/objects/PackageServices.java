/*
 * Data holder for a service in an order: text fields, volume limits and step, prices, last used
 * values and a nested booking. It implements MyPackageOrderInterface.
 */
package ru.dorlafen.myhome.fragments.packets.objects;

public class PackageServices implements MyPackageOrderInterface {
    public int id;
    public int localOrderId = 0;;
    public String name = "";
    public String desc = "";
    public String unit = "";
    public String icon = "";
    public float step = 0;
    public int min = 0;
    public int max = 0;
    public float basePrice = 0;
    public float finalPrice = 0;
    public int lastVolume = 0;
    public float lastPrice = 0;
    public PackageBookings booking = new PackageBookings();
}
