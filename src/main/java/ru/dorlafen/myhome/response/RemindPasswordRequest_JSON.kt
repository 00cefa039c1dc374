/*
 * Posts the phone argument under the key login to AppData.shared.getURL(url); this request sends
 * no session token.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class RemindPasswordRequest_JSON(phone: String, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener):
    JsonObjectRequest(Method.POST,
        AppData.shared.getURL(url),
        JSONObject().put("login", phone),
        success,
        error)
