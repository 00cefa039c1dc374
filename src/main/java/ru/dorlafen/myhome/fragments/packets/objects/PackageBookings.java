/*
 * Data holder for one booked service: IDs, name, unit, volume, float prices and discount, date,
 * photo and status. It implements MyPackageOrderInterface, sharing that type with orders and
 * services.
 */
package ru.dorlafen.myhome.fragments.packets.objects;

public class PackageBookings implements MyPackageOrderInterface {
    public int localOrderId = 0;
    public int id = 0;
    public int serviceId = 0;
    public String name = "";
    public String unit = "";
    public int volume = 0;
    public float unitPrice = 0;
    public float priceFull = 0;
    public float discount = 0;
    public float price = 0;
    public String date = "";
    public String photo = "";
    public int status = 0;
}
