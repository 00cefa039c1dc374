/*
 * Holds the dialog list for ServicesFragment as LiveData and refreshes it from the server.
 * updateRequestDialogs posts a getDialogs/ request on the shared Volley queue. A successful JSON
 * reply is parsed with Gson into Dialogs_DTO, and its data replaces the LiveData value; a failure
 * is only logged and the previous list stays.
 */
package ru.dorlafen.myhome.fragments.requests

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.Dialogs_DTO
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class ServicesViewModel(application: Application) : AndroidViewModel(application) {
    private val dialogList = MutableLiveData<ArrayList<Dialog>>()
    private val queue: RequestQueue

    init{
        // Obtained with the application context, so the queue is not tied to any activity.
        queue = NetRequestQueue.getInstance(application.applicationContext).requestQueue
    }

    fun getDialogList(): MutableLiveData<ArrayList<Dialog>> {
        return dialogList
    }

    fun updateRequestDialogs() {
        Log.i("islog", "updateRequestDialogs")

        val stringRequest = MainRequest_JSON("getDialogs/", Response.Listener<org.json.JSONObject> { response ->
            Log.i("islog", "dialogs=" + response.toString())

            val dialogs_dto = Gson().fromJson<Dialogs_DTO>(response.toString(), Dialogs_DTO::class.java)
            // Assigning value directly works here because Volley delivers responses on the main
            // thread.
            dialogList.value = dialogs_dto.data
        }) { error -> Log.d("Repository", "dialogs requst: failed") }

        queue.add(stringRequest)
    }
}
