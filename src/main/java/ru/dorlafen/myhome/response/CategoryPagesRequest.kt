/*
 * Sends a GET to the given URL with no token, outside FACTRequest, and parses the XML reply into a
 * list of CategoryPage objects. Volley decodes and parses the reply in parseNetworkResponse, then
 * calls deliverResponse to pass the list to the success listener.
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

class CategoryPagesRequest(url: String, private val success: Listener<List<CategoryPage>>, error: ErrorListener) : Request<List<CategoryPage>>(Method.GET, url, error) {
    /**
     * Failures never arrive here; Volley routes them to the ErrorListener given to the base
     * Request.
     */
    override fun deliverResponse(response: List<CategoryPage>) {
        success.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<CategoryPage>> {
        try {
            // The charset comes from the Content-Type header; a null response gives an empty
            // string for the parser.
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseCategoryPageResponse(xml), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
