/*
 * Volley POST that sends the session token, the phone argument under key login, and the password
 * to the AppData-resolved url; replies go to the listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class AddLoginRequest_JSON(phone: String, password: String, url: String, success: Response.Listener<JSONObject>,
                         error: Response.ErrorListener
) : JsonObjectRequest(Method.POST, AppData.shared.getURL(url), JSONObject()
    .put("token", AppData.shared.sessionToken())
    .put("login", phone)
    .put("password", password),
    success, error)
