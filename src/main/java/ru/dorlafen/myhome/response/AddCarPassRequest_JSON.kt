/*
 * Volley POST that sends the account, car number, cargo and type integers with the session token
 * to the address AppData builds from url.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class AddCarPassRequest_JSON(carnum: String, account: Int, cargo: Int, type: Int, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener) : JsonObjectRequest(Method.POST, AppData.shared.getURL(url), JSONObject()
    .put("token", AppData.shared.sessionToken())
    .put("account", account)
    .put("carnum", carnum)
    .put("cargo", cargo)
    .put("type",type),
    success, error)
