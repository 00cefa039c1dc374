/*
 * Requests the document list from the server: loadFiles builds a MainRequest_JSON for the getDocs/
 * path with success and failure callbacks, then adds it to the NetRequestQueue's request queue,
 * which sends it and calls back with the response.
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

class DocumentsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetched with the application context, so the view model keeps no activity reference.
     */
    val queue = NetRequestQueue.getInstance(application.applicationContext).requestQueue
    val documentsList = MutableLiveData<ArrayList<Dialog>>()

    fun loadFiles(){
        Log.i("islog", "perdata loadFiles")
        val request = MainRequest_JSON("getDocs/",
                { response ->
                    Log.i("islog", "docs=$response")
                    // Gson parses the response text into SuccessResult, and a body that is not
                    // matching JSON throws here.
                    val result = Gson().fromJson(response.toString(), SuccessResult::class.java)
                },
                { _ ->
                    Log.d("islog", "dialogs requst: failed")
                })
        queue.add(request)
    }

}
