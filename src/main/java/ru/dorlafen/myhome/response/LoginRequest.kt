package ru.dorlafen.myhome.response

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

class LoginRequest(phone: String, password: String, private val success: Response.Listener<Login>, error: Response.ErrorListener) :
    Request<Login>(Method.GET, NetRequest.getUrl("/fact/login/?login=${URLEncoder.encode(phone, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"), error){

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Login> {
        try {
            val s = String(response?.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseLoginResponse(s), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: Login) {
        success.onResponse(response)
    }
}
