/*
 * Shows the current water meter reading for the current account and lets the user send either a
 * consumption delta or a new absolute reading. On view creation it builds one tab, wires the
 * widgets and requests the meter from the server. The JSON reply is parsed into a Meter and pushed
 * into waterMeter, whose observer fills the text views and sets which inputs are enabled. switchUI
 * picks delta or value mode and also reads waterMeter to lock everything when sending is not
 * allowed. A successful send clears its field and fetches the meter again, so the screen refreshes
 * itself.
 */
package ru.dorlafen.myhome.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TabHost
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.volley.Response
import com.google.gson.Gson

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.Meter
import ru.dorlafen.myhome.response.MeterRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.SendWaterCons_JSON
import ru.dorlafen.myhome.response.SendWaterRead_JSON

class DevicesFragment : Fragment() {

    /**
     * Latest meter from the server, null until the first reply arrives; switchUI reads it to
     * decide whether input must be locked.
     */
    private var waterMeter = MutableLiveData<Meter>()

    /**
     * Copy of the last observed meter, a default Meter until the observer first runs.
     */
    private var waterCons = Meter()

    private lateinit var textViewValue: TextView
    private lateinit var textViewTime: TextView
    private lateinit var textViewText: TextView
    private lateinit var textViewDeltaInfo: TextView
    private lateinit var textViewValueInfo: TextView
    private lateinit var buttonAddWater: Button
    private lateinit var editDeltaText: EditText
    private lateinit var editValueText: EditText
    private lateinit var switchType: SwitchCompat

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_devices, container, false)

        val tabHost = view.findViewById<TabHost>(R.id.devices_tabhost)

        tabHost.setup()

        // TabHost.setup() above must run before any tab is added.
        createTab(tabHost, R.string.devices_menu_water, R.layout.tab_bg_center, R.id.devices_tab_water)

        buttonAddWater = view.findViewById(R.id.button_add_value_water)
        // The listener reads switchType and the edit fields only when clicked, so it is safe that
        // they are assigned further down. Checked means absolute value mode and unchecked means
        // delta mode; an empty field sends nothing.
        buttonAddWater.setOnClickListener {
            if(switchType.isChecked) {
                if (editValueText.text.isNotEmpty()) {
                    val v = editValueText.text.toString().toInt()
                    Log.d("islog", "add water, value = $v")
                    sendWaterValue(v)
                }
            }
            else{
                if (editDeltaText.text.isNotEmpty()) {
                    val v = editDeltaText.text.toString().toInt()
                    Log.d("islog", "add water, delta = $v")
                    sendWaterDelta(v)
                }
            }
        }
        textViewDeltaInfo = view.findViewById(R.id.textViewDeltaInfo)
        textViewValueInfo = view.findViewById(R.id.textViewValueInfo)
        textViewTime = view.findViewById(R.id.textView_time)
        textViewValue = view.findViewById(R.id.textView_value)
        editDeltaText = view.findViewById(R.id.devices_devlta_value)
        editValueText = view.findViewById(R.id.devices_new_value)
        editValueText.isEnabled = false
        switchType = view.findViewById(R.id.devices_type_switch)

        textViewText = view.findViewById(R.id.textView_text)
        val custom_font = Typeface.createFromAsset(resources.assets, "fonts/DroidSans.ttf")
        textViewText.typeface = custom_font

        // Runs before initObserver registers the switch listener and before any reply, so
        // waterMeter is still null and only the mode layout is applied.
        switchUI(switchType.isChecked)

        initObserver()

        updateWaterCons()

        return view
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so updates stop reaching the views once the view is
        // destroyed.
        waterMeter.observe(viewLifecycleOwner, Observer { v ->
            Log.d("islog", "water value update = ${v.toString()}")
            waterCons = v
            textViewTime.text = "показания на\n${waterCons.date}"
            textViewValue.text = "${waterCons.count}"
            textViewText.text = waterCons.text

            // canSend 0 blocks submission by disabling the delta field and the button; any other
            // value re-enables them.
            if(waterCons.canSend == 0){
                editValueText.setText("")
                editDeltaText.isEnabled = false
                buttonAddWater.isEnabled = false
            }
            else{
                editValueText.setText("- - -")
                editDeltaText.isEnabled = true
                buttonAddWater.isEnabled = true
            }
        })

        // Fires only when the checked state actually changes, including changes made in code by
        // switchUI.
        switchType.setOnCheckedChangeListener { _, v ->
            switchUI(v)
        }

    }

    /**
     * When v differs from the current state, setting isChecked fires the listener, which calls
     * switchUI again with the same value; that nested call changes nothing, so the recursion stops
     * after one level. Whichever field is inactive shows a placeholder, and its label is shown in
     * normal weight rather than bold.
     */
    private fun switchUI(v: Boolean) {
        switchType.isChecked = v
        if(waterMeter.value != null){
            // When the server forbids sending, all inputs, including the switch, are locked. The
            // method returns early, so the mode layout below is not applied.
            if(waterMeter.value!!.canSend == 0){
                editDeltaText.isEnabled = false
                editValueText.isEnabled = false
                switchType.isEnabled = false
                return
            }
        }
        switchType.isEnabled = true
        if(v){
            editDeltaText.isEnabled = false
            editValueText.isEnabled = true
            textViewValueInfo.setTypeface(null, Typeface.BOLD)
            textViewDeltaInfo.setTypeface(null, Typeface.NORMAL)
            editDeltaText.setText("- - -")
            editValueText.setText("")
        }
        else{
            editDeltaText.isEnabled = true
            editValueText.isEnabled = false
            textViewValueInfo.setTypeface(null, Typeface.NORMAL)
            textViewDeltaInfo.setTypeface(null, Typeface.BOLD)
            editDeltaText.setText("")
            editValueText.setText("- - -")
        }
    }

    /**
     * Fetches the meter for the current account; the result reaches the UI only through waterMeter
     * and switchUI.
     */
    private fun updateWaterCons() {
        var waterHttp = MeterRequest_JSON(
            AppData.shared.currentAccountId(),
            "getWaterCons/",
            Response.Listener { response ->
                Log.i("islog", "water result = $response")
                var mObj = Gson().fromJson(response.toString(), Meter::class.java)
                // Set before switchUI so its canSend check sees the new reply.
                waterMeter.value = mObj

                // The server's delta flag chooses the mode: delta true gives switchUI(false),
                // which enables the delta field and disables the value field.
                switchUI(!(mObj.delta))

            },
            Response.ErrorListener {
                Log.d("Repository", "meter request: failed")
                context?.let { Toast.makeText(it, "Ошибка запроса.", Toast.LENGTH_SHORT).show() }
            })
        // The request goes on the shared queue, which is built from the application context.
        NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue.add(waterHttp)
    }

    private fun sendWaterDelta(delta: Int) {
        var waterHttp = SendWaterCons_JSON(
            delta,
            AppData.shared.currentAccountId(),
            "sendWaterCons/",
            Response.Listener { response ->
                // A reply that comes after the screen was left is dropped.
                if (context == null) return@Listener
                var mObj = Gson().fromJson(response.toString(), ResultObject::class.java)
                // Only success equal to 1 counts as accepted; on acceptance the field is cleared
                // and the meter is fetched again to show the new count.
                if (mObj.success == 1){
                    Toast.makeText(context, "Спасибо! Показания приняты.", Toast.LENGTH_SHORT).show()
                    editDeltaText.text.clear()
                    updateWaterCons()
                }
                else{
                    Toast.makeText(context, "Ошибка отправки данных.", Toast.LENGTH_SHORT).show()
                }

            },
            Response.ErrorListener {
                context?.let { Toast.makeText(it, "Ошибка запроса.", Toast.LENGTH_SHORT).show() }
            })
        NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue.add(waterHttp)
    }

    private fun sendWaterValue(value: Int) {
        var waterHttp = SendWaterRead_JSON(
            value,
            AppData.shared.currentAccountId(),
            "sendWaterCons/",
            Response.Listener { response ->
                // A reply that comes after the screen was left is dropped.
                if (context == null) return@Listener
                var mObj = Gson().fromJson(response.toString(), ResultObject::class.java)
                if (mObj.success == 1){
                    Toast.makeText(context, "Спасибо! Показания приняты.", Toast.LENGTH_SHORT).show()
                    editValueText.text.clear()
                    updateWaterCons()
                }
                else{
                    Toast.makeText(context, "Ошибка отправки данных.", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener {
                context?.let { Toast.makeText(it, "Ошибка запроса.", Toast.LENGTH_SHORT).show() }
            })
        NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue.add(waterHttp)
    }

    /**
     * Inflates a custom indicator view, labels it with tabText and adds a tab whose tag is the
     * same string. The tab's content is the view with id content inside the TabHost.
     */
    private fun createTab(
        tabHost: TabHost,
        tabText: Int,
        tabViewId: Int,
        content: Int
    ) {
        val tabView = LayoutInflater.from(requireContext()).inflate(tabViewId, null)
        val textView = tabView.findViewById<TextView>(R.id.tabsText)
        textView.text = getString(tabText)
        val tabSpec = tabHost.newTabSpec(getString(tabText))
        tabSpec.setIndicator(tabView).setContent(content)
        tabHost.addTab(tabSpec)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Public hook to refetch the meter. It needs the view to have been created, because the reply
     * updates the lateinit views.
     */
    fun reloadPage(){
        updateWaterCons()
    }


}
