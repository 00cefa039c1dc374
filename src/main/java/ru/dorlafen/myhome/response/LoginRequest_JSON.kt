package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

/*  ----------------------------------------------------------------------------------------------
    класс выполняет авторизацию пользователя
----------------------------------------------------------------------------------------------- */
class LoginRequest_JSON(login: String, pass: String,
                        success:Response.Listener<JSONObject>,
                        error:Response.ErrorListener
)
    // выполняем запрос с авторизацией на сервер
    : JsonObjectRequest(
    Method.POST,
    AppData.shared.getURL("login/"),
    JSONObject().put("login",login).put("password",pass),
    success, error){}
