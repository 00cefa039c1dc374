/*
 * Builds the body from getParams and posts it to the addLogin path with the token in the query.
 * The decoded XML reply goes through parseLoginResponse, and deliverResponse forwards the
 * resulting Login to the success listener.
 */
package ru.dorlafen.myhome.response

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Sends the same request as AddLoginRequest, but the body is parsed into a single Login rather than
 * a profile and result pair.
 */
class AddLoginRequest_old(private val phone: String, private val password: String, token: String, private val success: Listener<Login>, error: ErrorListener) : Request<Login>(Method.POST, NetRequest.getUrl("/fact/addLogin/?token=$token"), error) {
    override fun getParams(): MutableMap<String, String> = hashMapOf("login" to phone, "password" to password)

    override fun deliverResponse(response: Login) {
        success.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Login> {
        try {
            // This logs the NetworkResponse object's own string form, not the decoded body, which
            // only exists after the next step.
            Log.i("islog", "add login response: $response")
            // With no response or no data the parser receives an empty string instead of failing.
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            // The parsed Login and a cache entry from the response headers make up the success
            // result.
            return Response.success(XmlParser().parseLoginResponse(xml), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
