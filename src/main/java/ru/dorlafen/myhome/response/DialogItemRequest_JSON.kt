/*
 * Builds a POST request whose JSON body carries only the session token; the parsed reply object or
 * the error goes to the supplied listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class DialogItemRequest_JSON (url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener): JsonObjectRequest(
        Request.Method.POST, AppData.shared.getURL(url),
        JSONObject()
                .put("token", AppData.shared.sessionToken()),
        success,
        error){
}
