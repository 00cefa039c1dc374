/*
 * Base for request bodies; holds the token that every subclass here passes in through its
 * constructor.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

/**
 * Базовый класс для запросов
 * */
@Keep
@SuppressWarnings("unused")
public class RequestObject {
    public String token;
    public RequestObject(String token){
        this.token = token;
    }
}
