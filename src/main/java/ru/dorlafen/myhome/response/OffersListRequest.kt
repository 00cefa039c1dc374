package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing XML responsed as offers list object
 */

/**
 *
 * @param url URL of response element
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class OffersListRequest(url: String, private val success: Response.Listener<List<Offer>>, error: Response.ErrorListener)
    : Request<List<Offer>>(Method.GET, url, error)
{
    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<Offer>>
    {
        try
        {
            val responseString = String(
                    response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))

            // Cache headers are attached so Volley can serve the parsed list from its cache for as
            // long as the HTTP headers allow.
            return Response.success(
                    XmlParser().parseOffersResponse(responseString),
                    HttpHeaderParser.parseCacheHeaders(response))
        }
        catch (e: UnsupportedEncodingException)
        {
            // An UnsupportedEncodingException is reported to the error listener as a ParseError
            // instead of reaching success.
            return Response.error(ParseError(e))
        }
    }

    /**
     * Volley calls this on the main thread with the list parsed above.
     */
    override fun deliverResponse(response: List<Offer>)
    {
        return success.onResponse(response)
    }
}
