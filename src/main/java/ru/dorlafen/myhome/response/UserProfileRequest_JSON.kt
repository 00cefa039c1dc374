/*
 * Posts a JSON body holding only the session token to the resolved URL, and passes the JSON reply
 * or the error to the listeners.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONException
import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class UserProfileRequest_JSON @Throws(JSONException::class)
/**
 * Unlike URLRequest_JSON, this request adds no platform field to the body.
 */
constructor(url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener) : JsonObjectRequest(Request.Method.POST, AppData.shared.getURL(url), JSONObject().put("token", AppData.shared.sessionToken()), success, error)
