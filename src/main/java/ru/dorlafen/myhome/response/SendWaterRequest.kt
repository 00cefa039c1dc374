package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing answers from server on sending counters info
 */

/**
 *
 * @param token User Security Token
 * @param url URL of resource
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class SendWaterRequest(token: String, url: String, success: Response.Listener<String>, error: Response.ErrorListener)
    : FACTRequest<String>(token, url, success, error)
{
    /**
     * Returns the server's answer as text without parsing; the token and listeners go to
     * FACTRequest.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>
    {
        try
        {
            // A null response or null data gives an empty string. Otherwise the bytes are decoded
            // with the header charset, which Volley defaults to ISO-8859-1.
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
