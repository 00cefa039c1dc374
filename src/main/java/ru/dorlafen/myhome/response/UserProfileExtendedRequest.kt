/*
 * Loads an extended user profile with a Volley GET. Volley calls parseNetworkResponse off the main
 * thread, where the body is decoded and given to XmlParser. It then calls deliverResponse with the
 * resulting pair of UserDataObject and RequestResult, which goes to the success listener.
 */
package ru.dorlafen.myhome.response

import android.util.Log

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class UserProfileExtendedRequest(url: String, private val success: Response.Listener<Pair<UserDataObject, RequestResult>>, error: Response.ErrorListener)
    : Request<Pair<UserDataObject, RequestResult>>(Request.Method.GET, url, error) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Pair<UserDataObject, RequestResult>> {
        try {
            Log.i("islog", "UserProfileExtendedRequest() parse result")
            // The charset comes from the Content-Type header, or Volley's default when that header
            // names none. A null response gives an empty string.
            val xml: String = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers ?: null)))
            val parsed: Pair<UserDataObject, RequestResult> = XmlParser().parseExtendedUserProfileResponse(xml)
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }

    /**
     * Passes the pair on unchanged. Network errors go to the ErrorListener that was handed to
     * Request, not to this method.
     */
    override fun deliverResponse(response: Pair<UserDataObject, RequestResult>) {
        success.onResponse(response)
    }
}
