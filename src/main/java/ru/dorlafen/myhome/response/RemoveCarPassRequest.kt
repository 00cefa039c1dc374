package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing responsed string ang getting answers from server
 */

/**
 *
 * @param token User Security Token
 * @param url URL of response element
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class RemoveCarPassRequest(token: String, url: String, success: Response.Listener<String>, error: Response.ErrorListener)
    : FACTRequest<String>(token, url, success, error)
{
    /**
     * The body is returned as raw text without XML parsing, so the caller interprets the server's
     * answer itself.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>
    {
        try
        {
            // Decoding uses the Content-Type charset, or ISO-8859-1 by Volley's default when none
            // is named.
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
