/*
 * Requests the personal files list: loadFiles sends a MainRequest_JSON for the getPersFiles/ path
 * through the NetRequestQueue's request queue, logging and parsing the response on success or
 * logging on failure. perdataList is the LiveData PerdataFragment observes.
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

class PerdataListViewModel(application: Application) : AndroidViewModel(application) {

    val queue = NetRequestQueue.getInstance(application.applicationContext).requestQueue
    /**
     * Holds the Dialog list; it stays null until a value is set, so observers see nothing at
     * first.
     */
    val perdataList = MutableLiveData<ArrayList<Dialog>>()

    fun loadFiles(){
        Log.i("islog", "perdata loadFiles")
        val request = MainRequest_JSON("getPersFiles/",
                { response ->
                    Log.i("islog", "loadFiles=$response")
                    // Gson maps the response text onto SuccessResult, and malformed JSON throws
                    // here.
                    val result = Gson().fromJson(response.toString(), SuccessResult::class.java)
                },
                { _ ->
                    Log.d("Repository", "dialogs requst: failed")
                })
        queue.add(request)
    }


}
