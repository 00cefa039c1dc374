/*
 * Downloads a page with a plain GET and no token cookie, then wraps the decoded body text in an
 * HTMLPage without parsing it further.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class HTMLPageRequest(url: String, private val success: Response.Listener<HTMLPage>, error: Response.ErrorListener) : Request<HTMLPage>(Method.GET, url, error) {
    override fun parseNetworkResponse(response: NetworkResponse?): Response<HTMLPage> {
        try {
            // A null response or body gives an empty html string; the charset comes from the
            // Content-Type header, else Volley's default.
            val page = HTMLPage().apply { html = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers))) }
            return Response.success(page, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }

    /**
     * Volley calls this on the main thread after parsing succeeds.
     */
    override fun deliverResponse(response: HTMLPage) {
        success.onResponse(response)
    }
}
