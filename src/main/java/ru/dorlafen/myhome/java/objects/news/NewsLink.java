/*
 * A named link with an id; is_file is a boolean flag, false by default.
 */
package ru.dorlafen.myhome.java.objects.news;

public class NewsLink {
    public int id = 0;
    public String name = "";
    public String link = "";
    public Boolean is_file = false;
}
