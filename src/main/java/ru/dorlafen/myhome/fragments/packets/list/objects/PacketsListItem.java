/*
 * Data holder for an offered package with its PackageItem entries; every field starts at zero,
 * empty or an empty list.
 */
package ru.dorlafen.myhome.fragments.packets.list.objects;

import java.util.ArrayList;
import java.util.List;

public class PacketsListItem {
    public int id = 0;
    public String name = "";
    public String desc = "";
    public int price = 0;
    public String img = "";
    public int durationDays = 0;

    public List<PackageItem> items = new ArrayList<>();

}
