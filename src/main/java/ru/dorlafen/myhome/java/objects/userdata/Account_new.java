/*
 * Account record with every field preset (ids 0, texts empty, flags false); unlike Account, it
 * keeps balance as an Integer and debt as a Boolean, and spells its address field adress.
 */
package ru.dorlafen.myhome.java.objects.userdata;

/**
 * Класс аккаунта, содержащий данные пользователя и его телефонные
 * номера
 * */
public class Account_new {

    public Integer userId = 0;
    public Integer id = 0;
    public Integer villageId = 0;
    public String village = "";
    public String adress = "";
    public String number = "";
    public String service = "";
    public String security = "";
    public String admin = "";
    public String passInfo = "";
    public Integer balance = 0;
    public Boolean debt = false;
    public Boolean cargoGate = false;
    public Boolean cargoEnabled = false;
}
