package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

// выход из приложения
class LogoutRequest_JSON(id: String,
                        success:Response.Listener<JSONObject>,
                        error:Response.ErrorListener
)
    // выполняем запрос с авторизацией на сервер
    : JsonObjectRequest(
    Method.POST,
    AppData.shared.getURL("logout/"),
    JSONObject()
        .put("token", AppData.shared.sessionToken())
        .put("user_id",id)
        .put("gates",true),
    success,
    error
){}
