/*
 * Loads the app's data from the server and hands the results to the UI through LiveData. Each
 * getter builds a request with a path and success and failure callbacks, adds it to the shared
 * queue, and returns its LiveData at once. The value arrives later, when the success callback
 * parses the JSON with Gson. Failures are only logged, so observers keep the previous value.
 * getInstance creates one shared instance, using double-checked locking.
 */
package ru.dorlafen.myhome.data

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import ru.dorlafen.myhome.fragments.techspec.TechSpecItem
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.response.ApptRequest_JSON
import ru.dorlafen.myhome.response.Balance
import ru.dorlafen.myhome.response.Department
import ru.dorlafen.myhome.response.GetNewsList
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.Invoices_DTO
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.Meter
import ru.dorlafen.myhome.response.MeterRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.NewsItemsList
import ru.dorlafen.myhome.response.PaymentData
import ru.dorlafen.myhome.response.PaymentData_DTO

class Repository(val application: Application) {

    /**
     * Requests from every getter go through this one queue, obtained for the application context.
     */
    private val queue = NetRequestQueue.getInstance(application.applicationContext).requestQueue
    /**
     * Each getter returns the same LiveData object on every call. Repeated calls update one
     * holder, so the response that arrives last sets the value.
     */
    private val techSpecList: MutableLiveData<List<TechSpecItem>> = MutableLiveData()
    private val paymentData = MutableLiveData<List<PaymentData>>()
    private val invoicesList = MutableLiveData<List<Invoice>>()
    private val invoice = MutableLiveData<Invoice>()
    private val balance = MutableLiveData<Balance>()
    private val newsList = MutableLiveData<ArrayList<NewsItemsList>>()
    private val waterMeter= MutableLiveData<Meter>()
    private val appts = MutableLiveData<ArrayList<Department>>()

    fun getInvoices(): LiveData<List<Invoice>>{
        val myReq = MainRequest_JSON("paymentHistory/", { response ->
            Log.i("islog", "paymentHistory invoices=$response")
            // The parsed result is kept only in this local variable.
            val invoicesDTO = Gson().fromJson(response.toString(), Invoices_DTO::class.java)
        },
                {
                    Log.d("REP", "html request: failed")
                }
        )
        queue.add(myReq)
        return invoicesList
    }

    fun getPaymentData(): LiveData<List<PaymentData>>{
        val myReq = MainRequest_JSON("paymentHistory/", { response ->
            Log.i("islog", "paymentHistory=$response")
            val paymentData_DTO = Gson().fromJson(response.toString(), PaymentData_DTO::class.java)
            // setValue must run on the main thread, unlike the postValue call in getAppt.
            paymentData.value = paymentData_DTO.data

        },
                {e -> Log.d("islog", "html request: failed ${e.message}")}
        )
        queue.add(myReq)
        return paymentData
    }

    fun getNews(): LiveData<ArrayList<NewsItemsList>> {
        Log.i("islog", "news get")
        val myReq = MainRequest_JSON("getNews/", { response ->
            Log.i("islog", "news result = $response")
            val news = Gson().fromJson(response.toString(), GetNewsList::class.java)
            // Only the data part of the parsed response is published, not the wrapper.
            newsList.value = news.data
        },
                {e ->
                    Log.d("islog", "ERROR new request stack: ${e.stackTrace}")
                    Log.d("islog", "ERROR new request: ${e.message} ")
                })

        queue.add(myReq)
        return newsList
    }

    fun getWaterCons():LiveData<Meter>{
        // This request carries the account that AppData reports as current when the call is made,
        // so changing the account later does not change a request already queued.
        val myReq = MeterRequest_JSON(AppData.shared.currentAccountId(), "getWaterCons/", { response ->
            Log.i("islog", "water result = $response")
            val result = Gson().fromJson(response.toString(), Meter::class.java)
            waterMeter.value = result
        },
                {Log.d("Repository", "meter request: failed")}
        )

        queue.add(myReq)
        return waterMeter
    }

    @Throws(JSONException::class)
    fun getAppt():LiveData<ArrayList<Department>> {
        val myReq = ApptRequest_JSON(AppData.shared.currentAccountId(), "getAppts/", { response ->
            val result: ArrayList<Department> = Gson().fromJson(response.toString(), object : TypeToken<ArrayList<Department>>() {}.type)
            // postValue hands the value to the main thread, so this line works from any thread.
            // Several posts before delivery keep only the last one.
            appts.postValue(result)
        },
        {
            Log.d("Repository", "Appt reqeust failed")
        })

        queue.add(myReq)
        return appts
    }

    fun getTechSpecList(account: Int): LiveData<List<TechSpecItem>> {
        val myReq = ApptRequest_JSON(account, "getTechSpecList/", { response ->
            val result = Gson().fromJson(response.getJSONArray("data").toString(), Array<TechSpecItem>::class.java)
            techSpecList.value = result.toList()
        },
        {
            Log.d("Repository", "techspec list request failed")
        })

        queue.add(myReq)
        return techSpecList
    }

    fun onAccountChanged() {
    }

    companion object {

        @Volatile private var instance: Repository? = null

        fun getInstance(application: Application) =
            instance ?: synchronized(this) {
                // This second check inside the lock stops two threads that both saw null from
                // creating two instances. The application argument is used only on the first call.
                instance ?: Repository(application).also { instance = it }
            }
    }
}
