/*
 * Reply listing packages; success defaults to false, and the data list stays null unless assigned.
 */
package ru.dorlafen.myhome.java.objects;

import java.util.List;

import ru.dorlafen.myhome.fragments.packets.list.objects.PacketsListItem;

public class PacketsListResult {
    public List<PacketsListItem> data;
    public Boolean success = false;
    public String error = "";
}
