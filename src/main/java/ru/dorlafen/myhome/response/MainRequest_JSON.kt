package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

// Данные главной страницы
class MainRequest_JSON(url: String, success:Response.Listener<JSONObject>,
                    error:Response.ErrorListener
    ) : JsonObjectRequest(Method.POST,
                        AppData.shared.getURL(url),
                        JSONObject()
                            .put("token", AppData.shared.sessionToken())
                            .put("platform", "android"),
                        success,
                        error
){}
