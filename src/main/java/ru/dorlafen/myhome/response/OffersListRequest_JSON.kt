/*
 * Posts an empty JSON body with no session token to AppData.shared.getURL(url); Volley passes the
 * reply to success or error.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class OffersListRequest_JSON(url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener):
    JsonObjectRequest(Method.POST,
        AppData.shared.getURL(url),
        JSONObject(),
        success, error)
