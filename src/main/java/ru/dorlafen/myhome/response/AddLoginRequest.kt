/*
 * Posts a login form to the addLogin path, with the token in the query string, and turns the XML
 * reply into a user profile paired with a request result. Volley calls getParams to build the body
 * and parseNetworkResponse to decode and parse the reply. It then calls deliverResponse, which
 * hands the pair to the success listener.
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
 * Phone and password are posted form-encoded in the body, so the password stays out of the URL and
 * its logs; Volley encodes characters like '+' or '&' within their own values.
 */
class AddLoginRequest(private val phone: String, private val password: String, token: String, private val success: Listener<Pair<UserDataObject, RequestResult>>, error: ErrorListener) : Request<Pair<UserDataObject, RequestResult>>(Method.POST, NetRequest.getUrl("/fact/addLogin/?token=$token"), error) {
    /**
     * The phone value is sent under the key "login", not under "phone".
     */
    override fun getParams(): MutableMap<String, String> = hashMapOf("login" to phone, "password" to password)

    override fun deliverResponse(response: Pair<UserDataObject, RequestResult>) {
        success.onResponse(response)
    }


    /**
     * Only UnsupportedEncodingException is mapped to a ParseError here; whatever
     * parseExtendedUserProfileResponse returns for an odd body becomes the success result.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<Pair<UserDataObject, RequestResult>> {
        try {
            Log.i("islog", "AddLoginRequest() parse result")
            // A missing body decodes to an empty string, and that string still goes to the XML
            // parser.
            val xml = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(XmlParser().parseExtendedUserProfileResponse(xml), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }
}
