/*
 * Fetches the password-reminder reply for a phone number, sent URL-encoded as the login query
 * parameter, and turns it into a pair of a success flag and a message. parseNetworkResponse
 * decodes the body, walks the module element with a pull parser collecting the success and error
 * texts, and wraps the result with cache headers. deliverResponse then hands that pair to the
 * listener.
 */
package ru.dorlafen.myhome.response

import android.util.Xml

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

import org.xmlpull.v1.XmlPullParser

/**
 * Class for checking responsed string ang getting responses from server
 */

/**
 *
 * @param phone submited phone string
 * @param success response of volley library in case of success
 * @param error response of volley library in case of fail
 */
class RemindPasswordRequest(phone: String, private val success: Response.Listener<Pair<Boolean, String>>, error: Response.ErrorListener)
    : Request<Pair<Boolean, String>>(Method.GET, "https://app.homeservice.example/service/remindPass/?login=${URLEncoder.encode(phone, "UTF-8")}", error)
{
    override fun parseNetworkResponse(response: NetworkResponse?): Response<Pair<Boolean, String>>
    {
        try
        {
            // A null response or body decodes as an empty string; the charset comes from the
            // headers, with Volley's default when none is named.
            val responseString = String(
                    response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))

            val parser = Xml.newPullParser()

            parser.setInput(StringReader(responseString))

            //Message
            var errorMessage = ""
            //Success code
            var success = "0"

            // nextTag skips the XML declaration and whitespace; the first tag must be module with
            // an empty namespace, or require throws.
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, "", "module")

            // Unknown tags are passed over, and a repeated success or error element overwrites the
            // earlier value.
            while (true)
            {
                parser.next()

                when (parser.eventType)
                {
                    XmlPullParser.START_TAG -> when (parser.name)
                    {
                        "success" ->
                        {
                            parser.require(XmlPullParser.START_TAG, "", "success")

                            // An empty element such as <success/> gives END_TAG at once, so the
                            // default value stays.
                            if (parser.next() == XmlPullParser.TEXT)
                            {
                                success = parser.text

                                // Moves past the text to the closing tag that require checks
                                // below.
                                parser.nextTag()
                            }

                            parser.require(XmlPullParser.END_TAG, "", "success")
                        }
                        "error" ->
                        {
                            parser.require(XmlPullParser.START_TAG, "", "error")

                            if (parser.next() == XmlPullParser.TEXT)
                            {
                                errorMessage = parser.text

                                parser.nextTag()
                            }

                            parser.require(XmlPullParser.END_TAG, "", "error")
                        }
                    }
                    // Closing tags of other elements are ignored; only the closing module tag ends
                    // the loop.
                    XmlPullParser.END_TAG -> if (parser.name == "module")
                    {
                        break
                    }
                }
            }

            parser.require(XmlPullParser.END_TAG, "", "module")

            // "1" gives true; "0", "yes" or an empty text give false, because toIntOrNull returns
            // null for non-numbers.
            return Response.success(
                    Pair(success.toIntOrNull() == 1, errorMessage),
                    HttpHeaderParser.parseCacheHeaders(response))
        }
        catch (e: UnsupportedEncodingException)
        {
            return Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: Pair<Boolean, String>)
    {
        // Passes the parsed pair to the listener given to the constructor.
        return success.onResponse(response)
    }
}
