/*
 * Posts the session token, account, dep, date and time to AppData.shared.getURL(url); date and
 * time are passed as strings, so they keep whatever format the caller supplies.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class SetApptRequest_JSON(dep: Int, date: String, time: String, account: Int, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener) :
    JsonObjectRequest(Method.POST,
        AppData.shared.getURL(url),
        JSONObject().put("token", AppData.shared.sessionToken())
                    .put("account", account)
                    .put("dep", dep)
                    .put("date", date)
                    .put("time", time),
        success, error)
