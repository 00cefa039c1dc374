/*
 * Builds a POST request for one account's history: the body holds the session token and account
 * number, and the JSON reply or failure goes to the listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class GatesHistoryRequest_JSON (url: String, account: Int, success: Response.Listener<JSONObject>, error: Response.ErrorListener): JsonObjectRequest(
    Request.Method.POST, AppData.shared.getURL(url),
    JSONObject()
        .put("token", AppData.shared.sessionToken())
        .put("account", account),
    success,
    error){
}
