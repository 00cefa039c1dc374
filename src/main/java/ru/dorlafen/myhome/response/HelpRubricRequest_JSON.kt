/*
 * Builds a POST request with an empty JSON body, so no session token is sent; the reply and any
 * error go to the given listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class HelpRubricRequest_JSON (url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener): JsonObjectRequest(
        Request.Method.POST, AppData.shared.getURL(url),
        JSONObject(),
        success,
        error){
}
