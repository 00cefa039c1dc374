package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing response of sending vote on server
 */

/**
 *
 * @param token User Security Token
 * @param url URL of resource
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class SendVoteRequest(token: String, url: String, success: Response.Listener<String>, error: Response.ErrorListener)
    : FACTRequest<String>(token, url, success, error)
{
    /**
     * The vote reply is delivered as unparsed text, and callers read the result from its content.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>
    {
        try
        {
            // Cache headers are attached as in every request here, so Volley's caching follows the
            // server's HTTP headers.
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
