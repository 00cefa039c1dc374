/*
 * Volley POST carrying the session token and an account id as its JSON body to the url AppData
 * resolves; success gets the reply object.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class ApptRequest_JSON(account: Int, url: String, success: Response.Listener<JSONObject>,
                         error: Response.ErrorListener
) : JsonObjectRequest(Method.POST, AppData.shared.getURL(url), JSONObject()
    .put("token", AppData.shared.sessionToken())
    .put("account", account),
    success, error)
