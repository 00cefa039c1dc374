/*
 * Posts the session token with vote_id, the answer string ans and comments to the address built
 * from url; comments is sent even when it is empty.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import ru.dorlafen.myhome.java.data.AppData

class SendVoteRequest_JSON(vote_id: Int, ans: String, comments: String, url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener)
:JsonObjectRequest(Request.Method.POST,
    AppData.shared.getURL(url),
    JSONObject().put("token", AppData.shared.sessionToken())
        .put("vote_id", vote_id)
        .put("ans", ans)
        .put("comments", comments),
    success,
    error
)
