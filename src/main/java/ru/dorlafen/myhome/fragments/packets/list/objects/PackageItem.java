/*
 * Data holder pairing an ID with a name, defaulting to 0 and empty.
 */
package ru.dorlafen.myhome.fragments.packets.list.objects;

public class PackageItem {
    public int id = 0;
    public String name = "";
}
