/*
 * Posts the session token, account and type to the fixed path requestTechSpec/, which is passed to
 * AppData.shared.getURL; unlike the other request classes here, callers cannot choose the url.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class TechSpecNewRequest_JSON(account: Int, type: Int, success: Response.Listener<JSONObject>, error: Response.ErrorListener):
    JsonObjectRequest(Request.Method.POST,
        AppData.shared.getURL("requestTechSpec/"),
        JSONObject().put("token", AppData.shared.sessionToken())
            .put("account", account)
            .put("type", type),
        success, error)
