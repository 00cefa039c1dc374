/*
 * Decodes a FACTRequest response body using the charset named in its headers and parses the XML
 * into a list of CarPass objects. That list is the success result, with cache data from the same
 * headers.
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

class CarPassesRequest(token: String, url: String, success: Listener<ArrayList<CarPass>>, error: ErrorListener) : FACTRequest<ArrayList<CarPass>>(token, url, success, error){
    override fun parseNetworkResponse (response: NetworkResponse?): Response<ArrayList<CarPass>> {
        try {
            // Missing response data decodes to an empty string, which still goes to the parser.
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseCarPassesResponce(xml), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
