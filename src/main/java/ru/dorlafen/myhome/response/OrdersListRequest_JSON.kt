/*
 * Posts a JSON body that holds only the session token to the address built from url; the token is
 * read from AppData.shared when the request is constructed.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class OrdersListRequest_JSON(url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener):
    JsonObjectRequest(Method.POST,
        AppData.shared.getURL(url),
        JSONObject().put("token", AppData.shared.sessionToken()),
        success, error)
