package ru.dorlafen.myhome.java.objects;

/**
 * Класс для передачи данных о настройках пользователя
 * */
public class UserSetting {
    /**
     * No initializers, so name is null and state false until assigned.
     */
    public int id;
    public String name;
    public boolean state;



}
