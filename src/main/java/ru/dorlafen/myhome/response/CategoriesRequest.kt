/*
 * Issues a plain GET to the given URL, with no token and without FACTRequest, and parses the XML
 * reply into a list of Category objects. Volley calls parseNetworkResponse to decode and parse,
 * then deliverResponse passes the list to the success listener.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class CategoriesRequest(url: String, private val success: Listener<List<Category>>, error: ErrorListener) : Request<List<Category>>(Method.GET, url, error) {
    /**
     * Only results go through here; failures reach the ErrorListener handed to the base Request.
     */
    override fun deliverResponse(response: List<Category>) {
        success.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<Category>> {
        try {
            // A null response decodes to an empty string, which parseCategoriesResponse then
            // receives.
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseCategoriesResponse(xml), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
