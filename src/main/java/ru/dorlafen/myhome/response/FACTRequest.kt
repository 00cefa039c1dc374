/*
 * Base GET request for token-authenticated calls: it attaches the token as a cookie and passes the
 * parsed result to the success listener, while subclasses supply parseNetworkResponse.
 */
package ru.dorlafen.myhome.response

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response

open class FACTRequest<T>(private val token: String, url: String, private val success: Response.Listener<T>, error: Response.ErrorListener): Request<T>(Method.GET, url, error) {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // A token "abc" yields the header Cookie: token=abc; an empty token sends the base headers
        // and no cookie.
        if(token.length > 0) {
            return mutableMapOf(Pair("Cookie", "token=$token"))
        }
        else {
            return super.getHeaders()
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        TODO("not implemented")
    }

    override fun deliverResponse(response: T) {
        success.onResponse(response)
    }
}
