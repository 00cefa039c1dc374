/*
 * Empty marker type implemented by the order, service and booking holders.
 */
package ru.dorlafen.myhome.fragments.packets.objects;

public interface MyPackageOrderInterface {
}
