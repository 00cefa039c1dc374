/*
 * Builds a POST request that sends the session token and the last known message id, passing the
 * JSON reply or error to the listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

/**
 * The body is built once, in the constructor call, so the token read at that moment is the one
 * sent.
 */
class DialogByTimerRequest_JSON (url: String, lastId: Int, success: Response.Listener<JSONObject>, error: Response.ErrorListener): JsonObjectRequest(
    Request.Method.POST, AppData.shared.getURL(url),
    JSONObject()
        .put("token", AppData.shared.sessionToken())
        .put("lastId", lastId),
    success,
    error){
}
