/*
 * Builds a POST request for one account's gates, sending the session token and account number and
 * routing the JSON reply or error to the listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

/**
 * The body differs from the history request only by the added platform field.
 */
class GatesRequest_JSON (url: String, account: Int, success: Response.Listener<JSONObject>, error: Response.ErrorListener): JsonObjectRequest(
    Request.Method.POST, AppData.shared.getURL(url),
    JSONObject()
            .put("platform", "android")
            .put("token", AppData.shared.sessionToken())
            .put("account", account),
    success,
    error){
}
