/*
 * Requests the statements list: loadFiles sends a MainRequest_JSON for the getTechspec/ path
 * through the NetRequestQueue's request queue, which calls back with the response or the error.
 */
package ru.dorlafen.myhome.fragments.documents

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import ru.dorlafen.myhome.java.objects.SuccessResult
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class StatementsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetched with the application context, so no activity is held by the view model.
     */
    val queue = NetRequestQueue.getInstance(application.applicationContext).requestQueue
    /**
     * Holds the statements as Dialog entries; null until a value is set.
     */
    val statementsList = MutableLiveData<ArrayList<Dialog>>()

    fun loadFiles(){
        Log.i("islog", "statement loadFiles")
        val request = MainRequest_JSON("getTechspec/",
                { response ->
                    Log.i("islog", "statement=$response")
                    // Parses the response text into SuccessResult with Gson, and this throws on
                    // malformed JSON.
                    val result = Gson().fromJson(response.toString(), SuccessResult::class.java)
                },
                { _ ->
                    Log.d("islog", "statement requst: failed")
                })
        queue.add(request)
    }

}
