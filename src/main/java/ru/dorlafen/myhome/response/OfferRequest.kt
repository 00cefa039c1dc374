package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing XML responsed as single offer object
 */

/**
 *
 * @param url URL of response element
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class OfferRequest(url: String, private val success: Response.Listener<Offer>, error: Response.ErrorListener)
    : Request<Offer>(Method.GET, url, error)
{
    /**
     * Runs on a Volley worker thread; the returned Response decides whether success or the error
     * listener gets called.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<Offer>
    {
        try
        {
            // A missing response or body decodes to an empty string; the charset comes from
            // Content-Type, and Volley defaults to ISO-8859-1.
            val responseString = String(
                    response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))

            return Response.success(
                    XmlParser().parseSingleOfferResponse(responseString),
                    HttpHeaderParser.parseCacheHeaders(response))
        }
        catch (e: UnsupportedEncodingException)
        {
            return Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: Offer)
    {
        return success.onResponse(response)
    }
}
