/*
 * Fetches the news list with the token cookie, parses it into NewsItem objects and delivers them
 * sorted oldest first, as DialogListRequest does for dialogs.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class NewsRequest(token: String, url: String, success: Response.Listener<ArrayList<NewsItem>>, error: Response.ErrorListener): FACTRequest<ArrayList<NewsItem>>(token, url, success, error){
    override fun parseNetworkResponse(response: NetworkResponse?): Response<ArrayList<NewsItem>> {
        try {
            // A null response or body is decoded as empty text before parsing.
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            val news = XmlParser().parseGetNewsResponce(s)
            // Sorts in place by date_time ascending: an item whose date_time is before another's
            // compares as -1 and comes first.
            news.sortWith(Comparator<NewsItem> { left: NewsItem, right: NewsItem ->
                if (left.date_time.after(right.date_time)) 1 else if (left.date_time.before(right.date_time)) -1 else 0
            })
            return Response.success(news, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
