/*
 * Ends a session with a GET whose query carries the token and, when given, a user id; the reply is
 * parsed into a Login.
 */
package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class LogoutRequest(id: String, token: String, private val success: Response.Listener<Login>, error: Response.ErrorListener) :
    Request<Login>(Method.GET, NetRequest.getUrl("/fact/logout/?token=$token${if(id != "") "&user_id=$id" else ""}"), error){
    override fun parseNetworkResponse(response: NetworkResponse?): Response<Login> {
        try {
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            // Parsed by parseLogoutResponse and delivered to the success listener on the main
            // thread.
            return Response.success(XmlParser().parseLogoutResponse(s), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: Login) {
        success.onResponse(response)
    }
}
