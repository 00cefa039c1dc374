/*
 * Decodes a FACTRequest response body with the charset from its headers. It parses that XML into a
 * list of Department objects via parseApptResponce, and the list becomes the success result
 * together with cache data from the headers.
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

class ApptRequest(token: String, url: String, success: Listener<ArrayList<Department>>, error: ErrorListener) : FACTRequest<ArrayList<Department>>(token, url, success, error) {
    override fun parseNetworkResponse(response: NetworkResponse?): Response<ArrayList<Department>> {
        try {
            // A null response yields an empty string passed to the parser rather than an error.
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseApptResponce(xml), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
