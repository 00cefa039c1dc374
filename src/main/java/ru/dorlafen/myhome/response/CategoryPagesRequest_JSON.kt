/*
 * Volley JSON request that sends an empty JSON object with method code 1, which Volley defines as
 * POST, to the address AppData.shared.getURL builds from the path.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class CategoryPagesRequest_JSON : JsonObjectRequest {
    constructor(url: String, success: Response.Listener<JSONObject>, error: Response.ErrorListener) : super(1, AppData.shared.getURL(url), JSONObject(), success, error)
}
