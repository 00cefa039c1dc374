/*
 * Parses a FACTRequest response as XML into a Dialog and reorders its replies by date before
 * returning it as the success result.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class DialogItemRequest(token: String, url: String, success: Listener<Dialog>, error: ErrorListener) : FACTRequest<Dialog>(token, url, success, error) {
    override fun parseNetworkResponse(response: NetworkResponse?): Response<Dialog> {
        try {
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            // The sort below changes this Dialog's replies list in place, so the listener receives
            // it already ordered.
            val dialog = XmlParser().parseDialogResponce(xml)
            // newest replies first
            dialog.replies.sortWith(Comparator { p0, p1 ->
                if (p0!!.date_time.after(p1!!.date_time)) return@Comparator -1
                // A reply dated 10:00 against one dated 09:00 returns -1 and comes first. Equal
                // dates return 0 and keep their parsed order, because the sort is stable. A null
                // reply throws at the !! above.
                if (p0.date_time.before(p1.date_time)) return@Comparator 1
                else return@Comparator 0
            })
            return Response.success(dialog, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
