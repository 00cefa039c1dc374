package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing response of sending device token
 */

/**
 *
 * @param token User Security Token
 * @param url URL of response element
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class SendDeviceTokenRequest(token: String, url: String, success: Response.Listener<String>, error: Response.ErrorListener)
    : FACTRequest<String>(token, url, success, error)
{
    /**
     * The server's reply is passed on as plain text without XML parsing, and a missing body
     * becomes an empty string.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>
    {
        try
        {
            return Response.success(
                    String(
                            response?.data ?: ByteArray(0),
                            Charset.forName(HttpHeaderParser.parseCharset(response?.headers))),
                    HttpHeaderParser.parseCacheHeaders(response))
        }
        catch (e: UnsupportedEncodingException)
        {
            // Only UnsupportedEncodingException is turned into a ParseError for the error
            // listener.
            return Response.error(ParseError(e))
        }
    }
}
