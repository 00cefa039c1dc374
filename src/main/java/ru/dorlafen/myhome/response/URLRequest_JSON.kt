/*
 * Posts a JSON body with a platform field and the session token to the resolved URL, and passes
 * the JSON reply or the error to the listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONException
import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class URLRequest_JSON @Throws(JSONException::class)
/**
 * The token is read when the request is built, not when Volley sends it.
 */
constructor(url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener) : JsonObjectRequest(Request.Method.POST, AppData.shared.getURL(url), JSONObject().put("platform", "android").put("token", AppData.shared.sessionToken()), success, error)
