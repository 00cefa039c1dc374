/*
 * Shows the gate passing history for the current account in a list. Every onStart sends a request
 * through NetRequestQueue with the account id. On success the JSON response is parsed by Gson into
 * GatesHistory_DTO, and its carpasses list is posted to a LiveData. onCreateView builds the
 * RecyclerView and observes that LiveData, handing each delivered list to the adapter. Failures
 * are only logged, so the list keeps whatever it last showed.
 */
package ru.dorlafen.myhome.fragments.gates

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.databinding.FragmentGatesHistoryBinding
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.response.GatesHistoryRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class GatesHistoryFragment : Fragment() {

    private val viewModel: GatesHistoryViewModel by viewModels()
    /**
     * Holds the latest fetched list and outlives the view, so a recreated view gets the last list
     * delivered again when it observes.
     */
    private val gatesHostoryList = MutableLiveData<ArrayList<GatesHistoryItem>>()
    lateinit var root: View
    lateinit var binding: FragmentGatesHistoryBinding

    fun getGatesHistory() {
        val jsonRequest = GatesHistoryRequest_JSON(
            "getPassing/",
            AppData.shared.currentAccountId(),
            success = { response ->
                Log.i(
                    "islog",
                    "acc.id=" + AppData.shared.currentAccountId() + ", getGatesHistory=" + response
                )
                val carPass: GatesHistory_DTO =
                    Gson().fromJson(response.toString(), GatesHistory_DTO::class.java)
                gatesHostoryList.postValue(carPass.carpasses)
            },
            error = { error ->
                Log.e("islog", "html request: failed $error")
            })
        // The request is only queued while the fragment has a context; if it is detached, nothing
        // is sent and no error is logged.
        context?.let { NetRequestQueue.getInstance(it.applicationContext).requestQueue }
            ?.add(jsonRequest);
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateView, so the observer is already attached when the response arrives,
        // and the list is fetched again each time the fragment starts.
        getGatesHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_gates_history, container, false)
        val listView: RecyclerView = root.findViewById<RecyclerView>(R.id.gates_history_list)
        listView.adapter = GatesHistoryViewAdapter()
        listView.layoutManager = LinearLayoutManager(getContext())

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and no stale
        // RecyclerView is touched.
        gatesHostoryList.observe(viewLifecycleOwner) {
            listView.visibility = View.VISIBLE
            (listView.adapter as GatesHistoryViewAdapter).setValues(it)
        }

        return root
    }

}
