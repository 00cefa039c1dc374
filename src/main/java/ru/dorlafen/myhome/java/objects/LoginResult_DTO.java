package ru.dorlafen.myhome.java.objects;

import ru.dorlafen.myhome.java.objects.userdata.UserInfoObject_new;

/**
 * Класс ответа на запрос логина
 * Тут передаем данные пользователя
 * */
public class LoginResult_DTO {
    public Integer success = 0;
    public String error = "";
    public String token = "";
    /**
     * userInfo starts as an empty container rather than null, alongside an empty token.
     */
    public UserInfoObject_new userInfo = new UserInfoObject_new();
}
