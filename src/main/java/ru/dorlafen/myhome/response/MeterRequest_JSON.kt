package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

// ----------------------------------------------------------------------------------------------------
// Данные о показаниях счетчика
class MeterRequest_JSON(account: Int, url: String, success:Response.Listener<JSONObject>,
                        error:Response.ErrorListener
) : JsonObjectRequest(Method.POST, AppData.shared.getURL(url),
    JSONObject().put("token", AppData.shared.sessionToken()).put("account", account),
    success,
    error
){}
