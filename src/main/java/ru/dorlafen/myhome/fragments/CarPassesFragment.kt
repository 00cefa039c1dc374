/*
 * Shows the current account's car passes and lets the user order a car or cargo pass or remove
 * one, talking to the server through Volley requests. onCreateView wires the views, then
 * setButtons and getCarPasses fill them. Server replies land in the carPassesList LiveData, whose
 * observer switches between the list and the empty-state text and feeds the adapter. The main
 * panel and the add form share root and swap visibility: actionShowAddCarPass opens the form and
 * records cargoFlag, and hideZakaz closes it. A successful add reloads the whole list, while a
 * confirmed removal edits the local list in place.
 */
package ru.dorlafen.myhome.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson

import ru.dorlafen.myhome.FCMGoToPageData
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.SuccessResult
import ru.dorlafen.myhome.response.AddCarPassRequest_JSON
import ru.dorlafen.myhome.response.CarPass
import ru.dorlafen.myhome.response.CarPassesRequest_JSON
import ru.dorlafen.myhome.response.GetCarPass
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.RemoveCarPassRequest_JSON

class CarPassesFragment : Fragment() {

    /**
     * Used for the dialog and failure logs, while most other log lines use the "islog" tag.
     */
    val TAG = "CarPasses"
    private var nextPass = ""
    data class Result(var success: Boolean, var error: String)
    /**
     * Starts as an empty list, so the observer's first delivery shows the empty-state text until a
     * getCarPasses reply is posted.
     */
    private val carPassesList: MutableLiveData<ArrayList<CarPass>> = MutableLiveData(ArrayList())
    /**
     * Set by actionShowAddCarPass and read when the order button is pressed, to choose between
     * AddCargoPass and AddCarPass.
     */
    var cargoFlag = false
    /**
     * 0 = once, 1 = 24h, 2 = 48h, taken from the radio group. It stays 0 until a button is checked
     * and is not reset after an order, so the next order reuses the last choice.
     */
    var passType: Int = 0
    lateinit var root: View
    lateinit var buttonAddCargo: Button
    lateinit var infoText: TextView

    /**
     * Everything is wired before getCarPasses runs, so the reply reaches an observer and adapter
     * that already exist.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_car_passes, container, false)
        infoText = root.findViewById(R.id.no_carpass_info_text)
        val passesListView = root.findViewById(R.id.car_passes_view) as RecyclerView

        val adapter = CarPassesViewAdapter()
        // A tap on a row does not remove it directly; it opens the confirmation dialog in
        // onRemoveItemAction.
        adapter.mListener = object : CarPassesViewAdapter.OnListItemClickedListener{
            override fun onClick(item: CarPass) {
                onRemoveItemAction(item)
            }

        }
        passesListView.adapter = adapter
        passesListView.layoutManager = LinearLayoutManager(this.context)

        // Bound to viewLifecycleOwner, so it stops when the view is destroyed. An empty list only
        // hides the RecyclerView and never calls setValues, so the adapter keeps its old rows,
        // just out of sight.
        carPassesList.observe(viewLifecycleOwner, Observer { list ->
            Log.i("islog", "observer -> list count = "+list.count())
            if (list.count() == 0){
                passesListView.visibility = View.GONE
                infoText.visibility = View.VISIBLE
            } else{
                passesListView.visibility = View.VISIBLE
                infoText.visibility = View.GONE
                val adapter = passesListView.adapter as CarPassesViewAdapter
                adapter.setValues(list)
            }
        })

        val addCarPassBtn = root.findViewById<Button>(R.id.button_add_car_pass)
        addCarPassBtn.setOnClickListener {
            actionShowAddCarPass(false)
        }

        buttonAddCargo = root.findViewById<Button>(R.id.button_add_cargo_pass)
        buttonAddCargo.setOnClickListener {
            actionShowAddCarPass(true)
        }

        val zakazCancelBtn = root.findViewById<Button>(R.id.zakazCancelBtn)
        zakazCancelBtn.setOnClickListener {
            hideZakaz()
        }

        // Captured by the order button's listener below, which reads and clears it.
        val carPass = root.findViewById<EditText>(R.id.carNumberText)
        val carPassRadioGroup = root.findViewById<RadioGroup>(R.id.radioGroupCarPassType)
        // An id not listed below leaves passType unchanged.
        carPassRadioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioButtonOnce -> {
                    passType = 0
                }
                R.id.radioButton24h -> {
                    passType = 1
                }
                R.id.radioButton48h -> {
                    passType = 2
                }
            }
        })

        val zakazPassBtn= root.findViewById<Button>(R.id.zakazPassBtn)
        zakazPassBtn.setOnClickListener {
            Log.i("islog", "carPass.text.toString()="+carPass.text)
            // An empty field does nothing and the form stays open. Otherwise the field is cleared
            // and the form closed before the server answers. The error listeners put the number
            // back into the field, so the user finds it on reopening the form.
            if (carPass.text.toString() != "") {
                if (cargoFlag) AddCargoPass(carPass.text.toString(), passType) else AddCarPass(carPass.text.toString(), passType)
                carPass.setText("")
                hideZakaz()
            }
        }

        setButtons()

        getCarPasses()

        // A push for this screen (3) is handled once it has opened it, as the other targets do.
        if (AppData.shared.FCMgotoPage.screen == 3) AppData.shared.FCMgotoPage = FCMGoToPageData()

        return root
    }

    private fun hideZakaz(){
        val layoutAdd = root.findViewById<ScrollView>(R.id.carpasses_add_layout)
        layoutAdd.visibility = View.GONE
        val mainLayout = root.findViewById<ConstraintLayout>(R.id.carpasses_main_layout)
        mainLayout.visibility = View.VISIBLE

    }

    /**
     * Reads the current account on each call. The cargo button is shown only for accounts with
     * cargoGate and is enabled by cargoEnabled. INVISIBLE keeps its space in the layout, whereas
     * the info text uses GONE and appears only when passInfo is non-empty.
     */
    private fun setButtons(){
        val passInfoView = root.findViewById<TextView>(R.id.pass_info_text)
        // CargoGate
        if (AppData.shared.currentAccount().cargoGate){
            // Rebuild panel for Cargo
            buttonAddCargo.visibility = View.VISIBLE
            buttonAddCargo.isEnabled = AppData.shared.currentAccount().cargoEnabled
            if (AppData.shared.currentAccount().passInfo.count()>0){
                passInfoView.text = AppData.shared.currentAccount().passInfo
                passInfoView.visibility = View.VISIBLE
            } else {
                passInfoView.visibility = View.GONE
            }
        } else {
            // Set invisible
            buttonAddCargo.visibility = View.INVISIBLE
            passInfoView.visibility = View.GONE
        }
    }

    /**
     * Uses root and buttonAddCargo, so it may only be called after onCreateView has set them;
     * before that, the lateinit fields throw.
     */
    fun reloadPage(){
        Log.i("islog", "+++++ CARPASSES fragment RELOAD")
        getCarPasses()
        setButtons()
    }

    /**
     * Only swaps visibility and focus. The field keeps whatever text it had, such as a number
     * restored after a failed request.
     */
    private fun actionShowAddCarPass(cargo: Boolean){
        cargoFlag = cargo
        val layoutMain = root.findViewById<ConstraintLayout>(R.id.carpasses_main_layout)
        layoutMain.visibility = View.GONE
        val layoutAdd = root.findViewById<ScrollView>(R.id.carpasses_add_layout)
        layoutAdd.visibility = View.VISIBLE
        val carPassText = root.findViewById<EditText>(R.id.carNumberText)
        carPassText.requestFocus()
    }

    /**
     * The positive button reuses the title string. The server request is sent only on that button;
     * cancel just closes the dialog.
     */
    private fun onRemoveItemAction(item: CarPass){
        val title = resources.getString(R.string.carpasses_remove_car_title)+" "+item.num
        val builder = AlertDialog.Builder(this.context)
        builder
            .setTitle(title)
            .setPositiveButton(R.string.carpasses_remove_car_title, DialogInterface.OnClickListener {
                    dialog,id ->
                Log.d(TAG, "dialog Ok")
                RemoveCarPass(item)
            })
            .setNegativeButton(R.string.carpasses_dlg_cancel,DialogInterface.OnClickListener {
                    dialog,id ->
                dialog.cancel()
                Log.d(TAG, "dialog: cancel")
            })
        builder.show()
    }

    private fun AddCarPass(num: String, type: Int){
        hideKbd()  //скрываем клавиатуру
        // Differs from AddCargoPass only in passing 0 here instead of 1.
        val json = AddCarPassRequest_JSON(num,AppData.shared.currentAccountId(),0, type, "addCarPass/",
            { response ->
                Log.i("islog", "addCarPass response = "+response)
                // The reply is parsed as SuccessResult. When success is false, the server's error
                // text is shown in a dialog and the list is not reloaded.
                val result = Gson().fromJson(response.toString(), SuccessResult::class.java)
                if (result.success){
                    carpassAdd(num)
                }
                else {
                    val builder = AlertDialog.Builder(this.context)
                    builder
                        .setTitle("Ошибка")
                        .setMessage(result.error)
                        .setPositiveButton("ОК",DialogInterface.OnClickListener {
                                dialog,id ->
                            dialog.cancel()
                        } )
                    builder.show()
                }
                nextPass = ""
            },
            { error ->
                Log.d(TAG, "add car pass request failed")
                // Runs only on a network or HTTP failure. It restores the number that was cleared
                // when the form closed.
                root.findViewById<EditText>(R.id.carNumberText).setText(num)
                context?.let { Toast.makeText(it, "Не удалось добавить пропуск", Toast.LENGTH_LONG).show() }
            })
        // The shared queue is built from the application context. requireContext throws if the
        // fragment is detached when the order is placed.
        val queue: RequestQueue = NetRequestQueue.getInstance(this.requireContext().applicationContext).requestQueue
        queue.add(json)
    }

    /**
     * requireActivity and requireView throw without an attached view. It is only called from the
     * order button's handler, while the view exists.
     */
    fun hideKbd(){
        val imm = this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((requireView()).windowToken, 0)
    }

    private fun AddCargoPass(num: String, type: Int){
        hideKbd()  //скрываем клавиатуру
        // Same flow as AddCarPass, but it passes 1 and reports success through carpassAdd with
        // cargo = true.
        val json = AddCarPassRequest_JSON(num,AppData.shared.currentAccountId(),1, type, "addCarPass/",
        { response ->
            Log.i("islog", "addCarPass response = "+response)
            val result = Gson().fromJson(response.toString(), SuccessResult::class.java)
            if (result.success){
                carpassAdd(num, true)
            }
            else {
                val builder = AlertDialog.Builder(this.context)
                builder
                    .setTitle("Ошибка")
                    .setMessage(result.error)
                    .setPositiveButton("ОК",DialogInterface.OnClickListener {
                            dialog,id ->
                        dialog.cancel()
                    } )
                builder.show()
            }
            nextPass = ""
            },
            { error ->
                Log.d(TAG, "add cargo pass request failed")
                root.findViewById<EditText>(R.id.carNumberText).setText(num)
                context?.let { Toast.makeText(it, "Не удалось добавить пропуск", Toast.LENGTH_LONG).show() }
            })
        val queue: RequestQueue = NetRequestQueue.getInstance(this.requireContext().applicationContext).requestQueue
        queue.add(json)
    }

    /**
     * Reloads the list from the server, so the new pass comes with the id that removing it sends.
     */
    fun carpassAdd(num: String, cargo: Boolean = false){
        // The cargo argument is not read here; both kinds of pass get the same message and reload.
        Toast.makeText(context, "Пропуск успешно добавлен", Toast.LENGTH_LONG).show()
        //обновляем список
        getCarPasses()
    }

    /**
     * Sends only the pass id and account id. A failed request is logged but the user sees nothing,
     * and the row stays.
     */
    private fun RemoveCarPass(item: CarPass){
        val json = RemoveCarPassRequest_JSON(item.id,AppData.shared.currentAccountId(), "removeCarPass/",
            Response.Listener { response ->
                val result = Gson().fromJson(response.toString(), SuccessResult::class.java)
                if (result.success){
                    // Reached only when the server reports success. A false result leaves the list
                    // untouched without a message.
                    val list = root.findViewById(R.id.car_passes_view) as RecyclerView
                    val adapter = list.adapter as CarPassesViewAdapter
                    // The pass leaves both the adapter and carPassesList.
                    carPassesList.value?.remove(item)
                    adapter.removeValue(item)
                    // remove changes the list in place, which LiveData cannot detect, so
                    // reassigning the same object is what makes the observer run. For example,
                    // with 3 passes one is removed, and the observer gets the same list, now
                    // holding 2. At 0 it shows the empty-state text.
                    carPassesList.value = carPassesList.value
                }
            },
            Response.ErrorListener { error ->
                Log.d(TAG, "RemoveCarPassRequest_JSON request failed")
            })

        val queue: RequestQueue = NetRequestQueue.getInstance(this.requireContext().applicationContext).requestQueue
        queue.add(json)
    }

    /**
     * Called on open, from reloadPage and after each successful add, so the list always reflects
     * the server after those events.
     */
    fun getCarPasses() {
        val uri = "getCarPasses/"
        val json = CarPassesRequest_JSON(uri, AppData.shared.currentAccountId(),
            Response.Listener { response ->
                Log.i("islog", "getCarPasses() -> acc.id="+AppData.shared.currentAccountId()+", carpasses="+response)
                // The response is parsed as GetCarPass, and its carpasses list becomes the new
                // value.
                val carPasses = Gson().fromJson(response.toString(), GetCarPass::class.java)
                // Replaces the whole list with the server's copy.
                carPassesList.postValue(carPasses.carpasses)
            },
            Response.ErrorListener { error ->
                Log.e("islog", "html request: failed "+error)
            })
        // When the fragment has no context, the queue is null and the request is silently skipped,
        // unlike the add and remove paths, which throw through requireContext.
        val queue = context?.let { NetRequestQueue.getInstance(it.applicationContext).requestQueue }
        if (queue != null) {
            queue.add(json)
        }
    }

}
