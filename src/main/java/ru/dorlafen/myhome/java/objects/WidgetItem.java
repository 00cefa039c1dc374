/*
 * Generic widget entry; each Integer field defaults to 0 and each String to empty, so none starts
 * out null.
 */
package ru.dorlafen.myhome.java.objects;

public class WidgetItem {
    public Integer type = 0;
    public Integer id = 0;
    public String title = "";
    public String text = "";
    public String date = "";
    public Integer status = 0;
    public Integer sum = 0;
    public Integer accountId = 0;
    public Integer count = 0;
}
