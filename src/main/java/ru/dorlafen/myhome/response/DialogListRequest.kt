/*
 * Fetches the dialog list as XML with the caller's token and parses it into Dialog objects. It
 * delivers them sorted oldest first; the cookie header and delivery to the success listener come
 * from FACTRequest.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class DialogListRequest(token: String, url: String, success: Response.Listener<ArrayList<Dialog>>, error: Response.ErrorListener)
    : FACTRequest<ArrayList<Dialog>>(token, url, success, error) {
    override fun parseNetworkResponse(response: NetworkResponse?): Response<ArrayList<Dialog>> {
        try {
            // A missing response or body becomes an empty string, decoded with the charset named
            // in the response headers.
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            val dialogs = XmlParser().parseDialogsResponce(s)
            // Sorts ascending by date_time: a dialog with an earlier date_time lands before a
            // later one, and equal ones compare as 0.
            dialogs.sortWith(Comparator<Dialog> { o1, o2 ->
                if(o1.date_time.after(o2.date_time)) 1 else if(o1.date_time.before(o2.date_time)) -1 else 0
            })
            return Response.success(dialogs, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }

    }
}
