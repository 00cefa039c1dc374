/*
 * Reply listing package orders; success defaults to false, and data stays null unless assigned.
 */
package ru.dorlafen.myhome.java.objects;

import java.util.List;

import ru.dorlafen.myhome.fragments.packets.objects.MyPackageOrder;

public class PacketsOrdersListResult {
    public List<MyPackageOrder> data;
    public Boolean success = false;
    public String error = "";
}
