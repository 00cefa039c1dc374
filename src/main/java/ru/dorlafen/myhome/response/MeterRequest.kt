/*
 * Fetches meter data with the token cookie, decodes the body with the response's charset and
 * parses it into a Meter through XmlParser.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class MeterRequest(token: String, url: String, success: Response.Listener<Meter>, error: Response.ErrorListener): FACTRequest<Meter>(token, url, success, error){
    override fun parseNetworkResponse(response: NetworkResponse?): Response<Meter> {
        try {
            // A null response or body becomes an empty string before parsing; an
            // UnsupportedEncodingException is reported as a ParseError.
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseMeterResponce(s), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
