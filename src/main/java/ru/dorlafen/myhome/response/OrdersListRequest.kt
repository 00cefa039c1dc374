package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Class for parsing XML responsed as orders list object
 */

/**
 *
 * @param token User Security Token string
 * @param url URL of response element
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class OrdersListRequest(token: String, url: String, success: Response.Listener<List<Order>>, error: Response.ErrorListener)
    : FACTRequest<List<Order>>(token, url, success, error)
{
    /**
     * Only parsing is overridden here. Success goes to FACTRequest together with the token, and
     * delivery is not overridden in this class.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<Order>>
    {
        try
        {
            // A null response or body yields an empty string, which is still passed to the orders
            // parser.
            val responseString = String(
                    response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))

            return Response.success(
                    XmlParser().parseOrdersListResponce(responseString),
                    HttpHeaderParser.parseCacheHeaders(response))
        }
        catch (e: UnsupportedEncodingException)
        {
            return Response.error(ParseError(e))
        }
    }
}
