package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

/**
 * Базовый класс для всех модулей, где возможно обработать результаты
 * выполнения запроса
 * */
@SuppressWarnings("unused")
@Keep
public class ResultObject {
    public String error = "";
    /**
     * success is a plain int defaulting to 0. Subclasses add their own payload fields.
     */
    public int success = 0;
}
