package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing responses from server to device
 */

/**
 *
 * @param url URL of response element
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class RubricRequest(url: String, private val success: Response.Listener<List<HelpRubric>>, error: Response.ErrorListener)
    : Request<List<HelpRubric>>(Method.GET, url, error)
{
    /**
     * Parsing runs on a Volley worker thread, so the rubric list is built off the main thread.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<HelpRubric>>
    {
        try
        {
            val responseString = String(
                    response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))

            // Cache headers from the response set how long Volley may reuse this rubric list
            // without a new request.
            return Response.success(
                    XmlParser().parseRubricResponse(responseString),
                    HttpHeaderParser.parseCacheHeaders(response))
        }
        catch (e: UnsupportedEncodingException)
        {
            return Response.error(ParseError(e))
        }
    }

    /**
     * Volley calls this on the main thread.
     */
    override fun deliverResponse(response: List<HelpRubric>)
    {
        return success.onResponse(response)
    }
}
