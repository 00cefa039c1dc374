/*
 * Lists gates fetched from the server in a spinner and sends an open request for the chosen one,
 * flashing the button green or red by the result. onStart registers an observer on gatesList and
 * then calls getGatesList, whose response is parsed with Gson and posted to that LiveData. The
 * observer rebuilds the spinner from it, while the spinner listener keeps selectedIndex current.
 * The open button calls openGate, which reads both values to build the request. Requests go to
 * NetRequestQueue only while the fragment has a context.
 */
package ru.dorlafen.myhome.fragments.gates

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.gson.Gson

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.databinding.FragmentGateOpenerBinding
import ru.dorlafen.myhome.gateswidget.GateItem
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.GatesRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class GateOpenerFragment : Fragment() {
    lateinit var root: View
    lateinit var binding: FragmentGateOpenerBinding

    /**
     * Runs the delayed revert of the button colour; onDestroyView clears its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper()) // Handler on the main thread

    /**
     * Latest gate list from the server; spinner positions match indices into this list.
     */
    private val gatesList: MutableLiveData<ArrayList<GateItem>> =
        MutableLiveData<ArrayList<GateItem>>()

    /**
     * Spinner position of the chosen gate, or -1 when nothing is selected. It is kept across
     * adapter rebuilds so the observer can restore the selection.
     */
    var selectedIndex = -1

    lateinit var gatesListArray: ArrayList<String>


    override fun onStart() {
        super.onStart()

        // Removing first keeps a second onStart on the same view from adding a duplicate observer.
        gatesList.removeObservers(viewLifecycleOwner)
        gatesList.observe(viewLifecycleOwner, Observer { gatesListX->
            gatesListArray = ArrayList()
            for (gate in gatesListX) {
                gatesListArray.add(gate.name)
            }

            // Names are added in list order, so spinner position i is gatesListX[i].
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, gatesListArray!!)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.gatesKppSpinner.adapter = adapter
            // Restores the earlier choice only if it still exists. For example, index 2 with a new
            // list of two gates is skipped.
            if (selectedIndex in gatesListArray.indices) binding.gatesKppSpinner.setSelection(selectedIndex)

            Log.i("islog", "set data observer "+gatesListArray.size)
        })

        // Called after the observer is registered, so each start refreshes the spinner.
        getGatesList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentGateOpenerBinding.inflate(inflater, container, false)

        binding.gateOpenButton.setOnClickListener {
            Log.i("islgo", "open gate")
            openGate()
        }

        binding.gatesKppSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d("islog", "error")
                selectedIndex = -1
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Log.d("islog", "OnItemSelected: $position")
                selectedIndex = position
            }
        }

        return binding.root
    }


    /**
     * Drops any pending one-second revert so it cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun getColor(colorRes: Int):Int {
        val theme= requireContext().theme
        return resources.getColor(colorRes, theme)
    }

    /**
     * Tints the button background by multiplying it with the colour. Grey is the idle look and
     * gets black text and icon; any other colour gets white.
     */
    private fun setButtonColor(colorRes: Int) {
        val color = getColor(colorRes)

        // Apply the color filter based on API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.gateOpenButton.background.setColorFilter(
                BlendModeColorFilter(
                    color,
                    BlendMode.MULTIPLY
                )
            )
        } else {
            binding.gateOpenButton.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }

        if (colorRes==R.color.gate_button_grey) {
            binding.gateOpenButton.setTextColor(getColor(R.color.black))
            binding.gateOpenButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.gate_button_black,
                    requireContext().theme
                ),
                null,
                null
            )
        } else {
            binding.gateOpenButton.setTextColor(getColor(R.color.white))
            binding.gateOpenButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.open_gate_white,
                    requireContext().theme
                ),
                null,
                null
            )
        }
    }

    /**
     * Shows the colour for 1000 ms, then returns to grey. Returns early if the fragment is no
     * longer added, since responses can arrive after detach.
     */
    fun gateButtonBlink(color: Int) {
        if (!isAdded) return
        setButtonColor(color)

        handler.postDelayed({
            setButtonColor(R.color.gate_button_grey)
        }, 1000)
    }

    fun openGate() {
        // Clears the previous server message before a new attempt.
        binding.gatesServerInfo.text = ""

        // getOrNull yields null for -1, an out-of-range index or a list not yet loaded, so no
        // request is sent in those cases.
        gatesList.value?.getOrNull(selectedIndex)?.id?.let {
            if (selectedIndex >= 0 ) {
                // Builds the path "openGate/<id>/" for the current account.
                val html_request = GatesRequest_JSON("openGate/" + it +"/", AppData.shared.currentAccountId(),
                    { response ->
                        val resObj:ResultObject = Gson().fromJson(response.toString(), ResultObject::class.java)
                        // A success value of 1 shows "Открыто" with green; any other value shows
                        // the server's error text with red. Network failures are only logged.
                        if (resObj.success == 1) {
                            binding.gatesServerInfo.text = "Открыто"
                            gateButtonBlink(R.color.gate_button_green)
                        } else {
                            binding.gatesServerInfo.text = resObj.error
                            gateButtonBlink(R.color.gate_button_red)
                        }
                    },
                    { error ->
                        Log.e("islog","html request: failed "+error)
                })
                // Without a context the request is never queued and is silently dropped.
                val context = context
                context?.let {
                    NetRequestQueue.getInstance(
                        it.applicationContext
                    ).requestQueue
                }?.add(html_request)
            }
        }

    }

    fun getGatesList() {
            val html_request =
                GatesRequest_JSON("getGates/", AppData.shared.currentAccountId(),
                    { response ->
                        Log.i("islog", "acc.id=" + AppData.shared.currentAccountId() + ", getGatesList=" + response)
                        // Only data is passed on; the success and error fields are not checked
                        // here.
                        val _gatesDTO = Gson().fromJson(response.toString(), Gates_DTO::class.java)

                        gatesList.postValue(_gatesDTO.data)
                    },
                    { error ->
                        Log.e("islog", "html request: failed " + error)
                    })
            val context = context
            context?.let {
                NetRequestQueue.getInstance(
                    it.applicationContext
                ).requestQueue
            }?.add(html_request)
    }

    /**
     * Shape of the getGates response that Gson fills. Defaults apply to fields that are absent
     * from the JSON.
     */
    class Gates_DTO {
        var success: Int = 0
        var data: ArrayList<GateItem> = ArrayList<GateItem>()
        var error: String = ""
    }

}
