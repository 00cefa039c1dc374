/*
 * Posts the session token, account and the integer curr_read to the address built from url, in the
 * same shape as SendWaterCons_JSON but under curr_read.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class SendWaterRead_JSON(curr_read: Int, account: Int, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener):
    JsonObjectRequest(Request.Method.POST,
        AppData.shared.getURL(url),
        JSONObject().put("token", AppData.shared.sessionToken())
            .put("account", account)
            .put("curr_read", curr_read),
        success, error)
