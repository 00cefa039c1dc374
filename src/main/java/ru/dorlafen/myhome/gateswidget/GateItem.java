/*
 * Data holder for one gate's numeric ID and display name.
 */
package ru.dorlafen.myhome.gateswidget;

public class GateItem {
    public int id = 0;
    public String name = "";
}
