/*
 * Posts phone and password to the login endpoint and parses the reply into a Login; it does not
 * extend FACTRequest, so no token cookie is sent.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * The URL is fixed through NetRequest.getUrl, giving the portal base plus /fact/login/.
 */
class LoginRequest(private val phone: String, private val password: String, private val success: Response.Listener<Login>, error: Response.ErrorListener) :
    Request<Login>(Method.POST, NetRequest.getUrl("/fact/login/"), error){

    // Sent form-encoded in the body, so the password stays out of the URL and its logs.
    override fun getParams(): MutableMap<String, String> = hashMapOf("login" to phone, "password" to password)

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Login> {
        try {
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            // A null response or body is parsed as empty text; the parser's Login carries the
            // success flag, error text and token.
            return Response.success(XmlParser().parseLoginResponse(s), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: Login) {
        success.onResponse(response)
    }
}
