/*
 * Wraps a list of GateItem entries that starts empty rather than null.
 */
package ru.dorlafen.myhome.gateswidget;

import java.util.ArrayList;

public class GatesList {
    public ArrayList<GateItem> gates = new ArrayList<>();
}
