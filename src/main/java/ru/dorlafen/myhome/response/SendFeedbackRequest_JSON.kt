/*
 * Posts the session token with dialog_id, rate and text to AppData.shared.getURL(url); rate is
 * sent exactly as given, because nothing here checks its range.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class SendFeedbackRequest_JSON(dialog_id: Int, rate: Int, text: String, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener):
    JsonObjectRequest(Method.POST,
    AppData.shared.getURL(url),
    JSONObject().put("token", AppData.shared.sessionToken())
        .put("dialog_id", dialog_id)
        .put("rate", rate)
        .put("text", text),
    success, error)
