package ru.dorlafen.myhome.java.objects.userdata;

/**
 * Класс содержащий в себе данные пользователя ФИО и телефон
 * */
public class UserInfo_new {
    /**
     * Fields default to 0 and empty strings. The name fields are lowercase, unlike UserInfo.
     */
    public Integer id = 0;
    public String lastname = "";
    public String firstname = "";
    public String secondname = "";
    public String phone = "";
}
