/*
 * Posts two tokens: the session token from AppData.shared under token, and the deviceToken
 * argument under deviceToken, to the address built from url.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class SendDeviceTokenRequest_JSON(deviceToken: String, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener): JsonObjectRequest(Request.Method.POST,
    AppData.shared.getURL(url),
    JSONObject().put("token", AppData.shared.sessionToken())
        .put("deviceToken", deviceToken),
    success,
    error
)
