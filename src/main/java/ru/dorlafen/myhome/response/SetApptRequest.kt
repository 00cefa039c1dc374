/*
 * Turns the body of a FACTRequest response into a String: the bytes are decoded with the charset
 * named in the response headers, and the text is returned with cache metadata built from those
 * same headers.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class SetApptRequest(token: String, url: String, success: Response.Listener<String>, error: Response.ErrorListener) : FACTRequest<String>(token, url, success, error) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
        try {
            // A null response falls back to an empty byte array, so the result is an empty string.
            val result: String = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers ?: null)))
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
