/*
 * Turns a FACTRequest response body into a list of Camera objects. parseNetworkResponse decodes
 * the bytes with the header charset, and parseJSON reads them as a JSON array of objects with id,
 * name, video and preview. A malformed body gives a shorter or empty list, not a Volley error.
 */
package ru.dorlafen.myhome.response

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException

class CamerasListRequest(token: String, url: String, success: Listener<ArrayList<Camera>>, error: ErrorListener) : FACTRequest<ArrayList<Camera>>(token, url, success, error){
    override fun parseNetworkResponse (response: NetworkResponse?): Response<ArrayList<Camera>> {
        try {
            val jsonString = String(response?.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response?.headers)))
            return Response.success(parseJSON(jsonString), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
    }

    /**
     * This stops at the first JSONException and returns the cameras built before it. So if the
     * third entry lacks "preview", the list holds two cameras, and a body that is not an array
     * gives an empty list.
     */
    private fun parseJSON (json: String): ArrayList<Camera> {
        val camerasList = ArrayList<Camera>()
        try {
            val jsonArray = JSONArray(json)
            val size = jsonArray.length()
            for (i in 0 until size){
                val cameraJSONObject = jsonArray.getJSONObject(i)
                val camera = Camera()
                // getString also accepts a numeric value, so both 7 and "7" end up as id 7.
                camera.id = cameraJSONObject.getString("id").toInt()
                camera.name = cameraJSONObject.getString("name")
                camera.video = cameraJSONObject.getString("video")
                camera.preview = cameraJSONObject.getString("preview")
                camerasList.add(camera)
            }
        } catch (e: JSONException) {
            Log.d("FACT", "json exception: $e")
        }
        return camerasList
    }
}
