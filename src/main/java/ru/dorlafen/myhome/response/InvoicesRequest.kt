/*
 * Fetches the invoice list with the token cookie, decodes the body and parses it through XmlParser
 * into an unsorted list of Invoice.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class InvoicesRequest(token: String, url: String, success: Response.Listener<List<Invoice>>, error: Response.ErrorListener): FACTRequest<List<Invoice>>(token, url, success, error){
    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<Invoice>> {
        try {
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            // An UnsupportedEncodingException ends as a ParseError at the error listener, and the
            // success listener is not called then.
            return Response.success(XmlParser().parseInvoicesResponse(s), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
