/*
 * Posts the session token, account and pass_id as JSON to AppData.shared.getURL(url);
 * JSONObject.put returns the same object, so the chained calls build a single body.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class RemoveCarPassRequest_JSON(pass_id: Int, account: Int, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener)
:JsonObjectRequest(Request.Method.POST,
    AppData.shared.getURL(url),
    JSONObject().put("token", AppData.shared.sessionToken())
        .put("account", account)
        .put("pass_id", pass_id),
    success,
    error
)
