/*
 * Fetches a single news item with the token cookie and parses the decoded body into one NewsItem
 * through XmlParser.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class NewsItemsPageRequest(token: String, url: String, success: Response.Listener<NewsItem>, error: Response.ErrorListener): FACTRequest<NewsItem>(token, url, success, error) {
    override fun parseNetworkResponse(response: NetworkResponse?): Response<NewsItem> {
        try {
            // A null response or body gives an empty string; the charset comes from the response
            // headers, with Volley's default otherwise.
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseGetNewsItemResponce(s), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
