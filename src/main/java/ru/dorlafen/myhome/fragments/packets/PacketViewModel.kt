package ru.dorlafen.myhome.fragments.packets

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import ru.dorlafen.myhome.fragments.packets.objects.MyPackageOrder
import ru.dorlafen.myhome.fragments.packets.objects.MyPackageOrderInterface
import ru.dorlafen.myhome.java.objects.PacketsOrdersListResult
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class PacketViewModel : ViewModel() {

    private val _packets = MutableLiveData<List<MyPackageOrderInterface>>()
    val packets: LiveData<List<MyPackageOrderInterface>> = _packets

    fun loadPackets(context: Context) {
        val queue = NetRequestQueue.getInstance(context.applicationContext).requestQueue

        // On failure the error is only logged, so packets keeps its previous value and observers
        // are not notified.
        queue.add(MainRequest_JSON("getMyPackages/", { response ->
            Log.d("islog", "getMyPackages html request success: $response")
            val result = Gson().fromJson(response.toString(), PacketsOrdersListResult::class.java)
            // postValue can be called from any thread; if several posts land before dispatch, only
            // the last list is delivered.
            _packets.postValue(flattenOrderList(result.data))
        }, { error ->
            Log.d("PACKETS", "getMyPackages html request: failed $error")
        }))
    }

    // Each order is followed by its services, each service by its booking, in one flat list
    fun flattenOrderList(orders: List<MyPackageOrder>): List<MyPackageOrderInterface> {
        // Orders A (services s1, s2) and B (none) give [A, s1, b1, s2, b2, B]. An empty order list
        // gives an empty result.
        val list = mutableListOf<MyPackageOrderInterface>()
        for (order in orders) {
            list.add(order)
            for (service in order.services) {
                list.add(service)
                list.add(service.booking)
            }
        }
        return list
    }
}
