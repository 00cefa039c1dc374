package ru.dorlafen.myhome.java.objects.userdata;

/**
 * Класс настроек, представленный в виде объекта с признаком
 * Статус
 * */
public class Settings_new {
    /**
     * Same fields as UserSetting but boxed, with non-null defaults.
     */
    public Integer id = 0;
    public String name = "";
    public Boolean state = false;
}
