package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

/*  ----------------------------------------------------------------------------------------------

  #news                             Новости

----------------------------------------------------------------------------------------------- */
class NewsItemsPageRequest_JSON(url:String,
                        success:Response.Listener<JSONObject>,
                        error:Response.ErrorListener
)
    // выполняем запрос с авторизацией на сервер
    : JsonObjectRequest(
    Method.POST,
    AppData.shared.getURL(url),
    JSONObject()
        .put("token",AppData.shared.sessionToken()),
    success, error){}
