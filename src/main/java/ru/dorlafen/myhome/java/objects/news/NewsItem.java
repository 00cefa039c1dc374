/*
 * One news entry with texts, an image, contact data, a button described by type, name and content,
 * a date, attached links and a survey question.
 */
package ru.dorlafen.myhome.java.objects.news;

import java.util.ArrayList;

import androidx.annotation.Keep;

@Keep
public class NewsItem {
    public String name = "";
    public String shortText = "";
    public String fullText = "";
    public String contactText = "";
    public String image = "";
    public String contact = "";
    public String buttonType = "";
    public String buttonName = "";
    public String buttonContent = "";
    public String date = "";
    /**
     * Unlike the other fields, quest starts null, so code reading it must check for null first.
     */
    public Question quest = null;
    public ArrayList<NewsLink> links = new ArrayList<>();
}
