package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing response of sending feedback
 */

/**
 *
 * @param token User Security Token
 * @param url URL of response element
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class SendFeedbackRequest(token: String, url: String, success: Response.Listener<String>, error: Response.ErrorListener)
    : FACTRequest<String>(token, url, success, error)
{
    /**
     * Returns the reply text unchanged for the caller to check; the token and listeners are passed
     * to FACTRequest.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>
    {
        try
        {
            // Decoded with the response charset from Content-Type, defaulting to ISO-8859-1 in
            // Volley; the cache entry comes from the same headers.
            return Response.success(
                    String(
                            response?.data ?: ByteArray(0),
                            Charset.forName(HttpHeaderParser.parseCharset(response?.headers))),
                    HttpHeaderParser.parseCacheHeaders(response))
        }
        catch (e: UnsupportedEncodingException)
        {
            return Response.error(ParseError(e))
        }
    }
}
