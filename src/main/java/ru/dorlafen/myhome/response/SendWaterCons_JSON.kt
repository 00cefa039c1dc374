/*
 * Posts the session token, account and the integer curr_cons to AppData.shared.getURL(url); it
 * differs from SendWaterRead_JSON only in the key name of the sent value.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class SendWaterCons_JSON(curr_cons: Int, account: Int, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener):
    JsonObjectRequest(Request.Method.POST,
        AppData.shared.getURL(url),
        JSONObject().put("token", AppData.shared.sessionToken())
                    .put("account", account)
                    .put("curr_cons", curr_cons),
        success, error)
