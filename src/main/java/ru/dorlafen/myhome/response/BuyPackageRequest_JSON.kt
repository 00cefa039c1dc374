/*
 * Volley POST to buy a package, whose JSON body holds the token, accountId under key account and
 * packageId under key package.
 */
package ru.dorlafen.myhome.response

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

import ru.dorlafen.myhome.java.data.AppData

class BuyPackageRequest_JSON(url: String, packageId: Int, accountId: Int,
                          success: Response.Listener<JSONObject>,
                          error: Response.ErrorListener
):JsonObjectRequest(Method.POST, AppData.shared.getURL(url), JSONObject()
    .put("token", AppData.shared.sessionToken())
    .put("account", accountId)
    .put("package", packageId),
    success, error)
