/*
 * POSTs the session token and account id to the AppData-resolved url through Volley; here url
 * comes before account in the parameters, unlike ApptRequest_JSON.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class BalanceRequest_JSON(url: String, account: Int,
                     success: Response.Listener<JSONObject>,
                     error: Response.ErrorListener
):JsonObjectRequest(Method.POST, AppData.shared.getURL(url), JSONObject()
    .put("token", AppData.shared.sessionToken())
    .put("account", account),
    success, error)
