/*
 * Loads a user profile with a Volley GET. The response body is decoded to a string and parsed by
 * XmlParser.parseUserProfileResponse into a UserInfo and RequestResult pair, and deliverResponse
 * hands that pair to the success listener.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class UserProfileRequest(url: String, private val success: Response.Listener<Pair<UserInfo, RequestResult>>, error: Response.ErrorListener)
    : Request<Pair<UserInfo, RequestResult>>(Request.Method.GET, url, error) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Pair<UserInfo, RequestResult>> {
        try {
            val xml: String = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers ?: null)))
            // A new XmlParser is built for each response, so no parser state carries over from one
            // request to the next.
            val parsed: Pair<UserInfo, RequestResult> = XmlParser().parseUserProfileResponse(xml)
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: Pair<UserInfo, RequestResult>) {
        success.onResponse(response)
    }
}
