/*
 * One answer option of a question; its type string alone decides whether it counts as a multiple
 * or a single choice.
 */
package ru.dorlafen.myhome.java.objects.news;

import java.util.Objects;

public class QuestionItem {
    public Integer id;
    public Integer needText = 0;
    public String type = "";
    public String answer = "";
    public String text = "";

    public QuestionItem() {
        this.id = 0;
    }

    /**
     * Objects.equals copes with a null type and then returns false; the match is exact and
     * case-sensitive, and isSingle works the same way.
     */
    public Boolean isMulti() {
        return Objects.equals(type, "множественный");
    }

    public Boolean isSingle() {
        return Objects.equals(type, "одиночный");
    }
}
