/*
 * Notification entry built in one step; the constructor copies each argument into the field of the
 * same name without any checks.
 */
package ru.dorlafen.myhome.java.objects.news;

public class NotificationItem {
    public Integer id;
    public Integer type;
    public String date;
    public String text;
    public String dataUrl;

    public NotificationItem(Integer id, Integer type, String date, String text, String dataUrl){
        this.id = id;
        this.type = type;
        this.date = date;
        this.text = text;
        this.dataUrl = dataUrl;
    }

}
