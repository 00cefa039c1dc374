/*
 * Survey question with id, name, text, a multi value and a list of answer items, which the
 * constructor creates empty.
 */
package ru.dorlafen.myhome.java.objects.news;

import java.util.ArrayList;

public class Question {
    public Integer id;
    public String name;
    public String text;
    public Integer multi;

    public ArrayList<QuestionItem> items;

    /**
     * Returns true only when at least one item reports multi and at least one reports single; for
     * example, one item of each kind gives true, while two single items or an empty list give
     * false.
     */
    public Boolean isMixed() {
        Boolean resM = false;
        Boolean resS = false;
        for (QuestionItem it: items) {
            if (it.isMulti()) resM = true;
            if (it.isSingle()) resS = true;
        }
        return resM && resS;
    }

    public Question() {
        this.id = 0;
        this.name = "";
        this.text = "";
        this.multi = 0;
        items = new ArrayList<>();
    }
}
