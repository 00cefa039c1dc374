/*
 * Decodes the body of a FACTRequest response as text and parses that XML into one Balance object.
 * The Balance is returned with a cache entry built from the response headers.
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

class BalanceRequest(token: String, url: String, success: Listener<Balance>, error: ErrorListener) : FACTRequest<Balance>(token, url, success, error) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Balance> {
        try {
            // With no response data the parser receives an empty string; the outcome then depends
            // on parseBalanceResponse.
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseBalanceResponse(xml), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
