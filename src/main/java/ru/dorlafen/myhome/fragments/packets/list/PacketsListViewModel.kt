/*
 * Holds the list of available packages for PacketsListFragment and fills it from the
 * getAvailablePackages/ endpoint.
 */
package ru.dorlafen.myhome.fragments.packets.list

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import ru.dorlafen.myhome.fragments.packets.list.objects.PacketsListItem
import ru.dorlafen.myhome.java.objects.PacketsListResult
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class PacketsListViewModel : ViewModel() {

    /**
     * Written only here; the fragment sees it only through the read-only packetsList.
     */
    private val _packetsList = MutableLiveData<List<PacketsListItem>>()
    val packetsList: LiveData<List<PacketsListItem>> = _packetsList

    fun loadPacketsList(context: Context){
        // создание запроса к серверу
        val queue = NetRequestQueue.getInstance(context.applicationContext).requestQueue
        // Runs on every onViewCreated, so each recreated view sends another request.
        val request = MainRequest_JSON("getAvailablePackages/", { response ->
            Log.d("islog", "getMyPackages html request success: $response")
            // The JSON response is parsed again as PacketsListResult, and only its data list is
            // published.
            val responseMyPackages = Gson().fromJson(response.toString(), PacketsListResult::class.java)


            // postValue hands the list to the main thread, where the observer replaces the
            // adapter's contents.
            _packetsList.postValue(responseMyPackages.data)
        }, {
                // A failure is only logged, so any list posted earlier stays on screen.
                error -> Log.d("PACKETS", "getMyPackages html request: failed $error")
        })


        queue.add(request)
    }
}
