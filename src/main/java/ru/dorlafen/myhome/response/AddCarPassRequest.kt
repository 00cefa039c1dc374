/*
 * Decodes the whole response body into a string, using the charset named in the response headers,
 * and returns it unparsed as the success result with cache data built from the same headers. The
 * token, URL and both listeners pass unchanged to FACTRequest.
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

class AddCarPassRequest (token: String, url: String, success: Listener<String>, error: ErrorListener) : FACTRequest<String>(token, url, success, error){
    override fun parseNetworkResponse (response: NetworkResponse?): Response<String> {
        try {
            // A null response or body becomes an empty string, so the result is "" rather than an
            // error.
            val jsonString = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
