/*
 * Carries base status and error plus lists of user info, accounts, settings and gates;
 * LoginResult_DTO embeds one, and each list starts empty.
 */
package ru.dorlafen.myhome.java.objects.userdata;

import java.util.ArrayList;

import ru.dorlafen.myhome.gateswidget.GateItem;
import ru.dorlafen.myhome.java.objects.ResultObject;

/**
 * Контейнер данных пользователя: информация, аккаунты, настройки и ворота
 * */
public class UserInfoObject_new extends ResultObject {
    public ArrayList<UserInfo_new> info = new ArrayList<>();
    public ArrayList<Account_new> accounts = new ArrayList<>();
    public ArrayList<Settings_new> settings = new ArrayList<>();
    public ArrayList<GateItem> gates = new ArrayList<>();
}
