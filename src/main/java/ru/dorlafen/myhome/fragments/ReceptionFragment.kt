/*
 * Lets the user pick a department, then one of its dates, then a time slot, and send an
 * appointment request over the network. Data comes from the appts LiveData of ApptsViewModel. Its
 * observer rebuilds the department list and fills the date and time spinners from the first
 * department. Choosing a department or a date refills the spinners that depend on it, by indexing
 * appts with the selected positions, so each adapter's order must match its list's order. The
 * button reads all three positions and queues a JSON request, and a toast reports the result.
 */
package ru.dorlafen.myhome.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.volley.Response
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.Department
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.SetApptRequest_JSON
import ru.dorlafen.myhome.viewmodel.ApptsViewModel

class ReceptionFragment : Fragment() {

    /**
     * Names for the department spinner, rebuilt from appts on every update in the same order, so a
     * spinner position is also an index into appts.
     */
    private val departments = ArrayList<String>()
    /**
     * Latest list from the view model. Spinner positions index into it, then into an entry's days,
     * then into that day's time slots.
     */
    private var appts = ArrayList<Department>()

    private lateinit var spinnerDepartment : Spinner
    private lateinit var spinnerDepartmentAdapter : ArrayAdapter<String>

    private lateinit var buttonAppointment : Button

    private lateinit var spinnerDate : Spinner
    private lateinit var spinnerDateAdapter : ArrayAdapter<String>

    private lateinit var spinnerTime : Spinner
    private lateinit var spinnerTimeAdapter : ArrayAdapter<String>

    /**
     * Host set in onAttach and cleared in onDetach, so it is null whenever the fragment is
     * detached.
     */
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var textViewText1 : TextView
    private lateinit var textViewText2 : TextView

    private lateinit var textViewChooseDate : TextView
    private lateinit var textViewChooseTime : TextView

    var DIALOG_DATE = 1
    /**
     * Overwritten by myCallBack when a date is set. The month follows DatePicker's zero-based
     * month numbering.
     */
    var myYear = 2011
    var myMonth = 2
    var myDay = 3

    private lateinit var apptsViewModel: ApptsViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_reception, container, false)

        // Департамент

        spinnerDepartment = view.findViewById(R.id.spinner_department)

        // Without a context no adapter can be built, so the inflated view is returned with no
        // spinners, button or observer wired up.
        if (context==null) return view
        spinnerDepartmentAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item)
        spinnerDepartmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerDepartment.adapter = spinnerDepartmentAdapter


        spinnerDepartment.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                Log.d("RCPT", "department spinner, onItemSelected id=" + id)
                if (spinnerDepartment.selectedItemPosition != AdapterView.INVALID_POSITION) {
                    // The position maps directly onto appts because the observer adds names to the
                    // adapter in list order.
                    val dep = appts[spinnerDepartment.selectedItemPosition]

                    // An empty text clears the label, so text from the previously chosen
                    // department does not linger.
                    if (dep.text1.length > 0) textViewText1.setText(dep.text1) else textViewText1.setText("")
                    if (dep.text2.length > 0) textViewText2.setText(dep.text2) else textViewText2.setText("")

                    // Both dependent adapters are emptied before refilling, so dates or times from
                    // the previous department never mix in.
                    spinnerDateAdapter.clear()
                    spinnerTimeAdapter.clear()

                    // A department with no days hides the date and time pickers and the button, so
                    // no request can be made for it. showControls undoes this once a department
                    // with days is chosen.
                    if (dep.days.isEmpty()) {
                        hideControls()
                        return
                    }

                    // The time spinner starts with the slots of the first day to match the date
                    // spinner's first position. For example, days A (9:00, 10:00) and B (11:00)
                    // give dates A, B and times 9:00, 10:00.
                    val currentDay = dep.days.first()
                    for (d in dep.days) spinnerDateAdapter.add(d.date)
                    for (t in currentDay.time) spinnerTimeAdapter.add(t)

                    showControls()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d("RCPT", "onNothingSelected")
            }

        }

        // Дата
        spinnerDate = view.findViewById(R.id.spinner_date)
        spinnerDateAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item)
        spinnerDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerDate.adapter = spinnerDateAdapter

        spinnerDate.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Log.d("RCPT", "date spinner, onItemSelected id=" + id)

                // Both a department and a date must be selected, or the nested lookup below has
                // nothing to index.
                if (spinnerDepartment.selectedItemPosition == AdapterView.INVALID_POSITION) return
                if (spinnerDate.selectedItemPosition == AdapterView.INVALID_POSITION) return

                val dep = appts[spinnerDepartment.selectedItemPosition]
                // The date position indexes the selected department's days, in the order they were
                // added to the date adapter.
                val d = dep.days[spinnerDate.selectedItemPosition]

                spinnerTimeAdapter.clear()
                for (dt in d.time) spinnerTimeAdapter.add(dt)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.d("RCPT", "onNothingSelected")
            }

        }

        // Время
        spinnerTime = view.findViewById(R.id.spinner_time)
        spinnerTimeAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item)
        spinnerTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerTime.adapter = spinnerTimeAdapter

        buttonAppointment = view.findViewById(R.id.button_make_appointment)

        buttonAppointment.setOnClickListener( {
            Log.d("RCPT", "button clicked")

            try {
                // If any of the three spinners has no selection, the click does nothing and no
                // request is sent.
                if (spinnerDepartment.selectedItemPosition == AdapterView.INVALID_POSITION) return@setOnClickListener
                if (spinnerDate.selectedItemPosition == AdapterView.INVALID_POSITION) return@setOnClickListener
                if (spinnerTime.selectedItemPosition == AdapterView.INVALID_POSITION) return@setOnClickListener

                // Positions chain from department to day to time slot. A stale position after an
                // update lands in the catch blocks below.
                val dep = appts[spinnerDepartment.selectedItemPosition]
                val d = dep.days[spinnerDate.selectedItemPosition]
                val t = d.time[spinnerTime.selectedItemPosition]

                sendAppt(dep.id, d.date, t)
            }
            catch(e: ArrayIndexOutOfBoundsException)
            {
                // A mismatch is only logged. No request is sent and the user sees nothing.
                Log.d("RCPT", "index out of bounds exception: ${e} ")
            }
            catch(e: Exception)
            {
                Log.d("RCPT", "exception: ${e}")
            }
        } )

        // dynamic texts
        textViewText1 = view.findViewById<TextView>(R.id.textView_text1)
        textViewText2 = view.findViewById<TextView>(R.id.textView_text2)
        textViewChooseDate = view.findViewById<TextView>(R.id.textView_chooseDate)
        textViewChooseTime = view.findViewById<TextView>(R.id.textView_chooseTime)


        // View Model
        apptsViewModel = ViewModelProviders.of(this).get(ApptsViewModel::class.java)

        // изменение значения
        apptsViewModel.appts.observe(viewLifecycleOwner, Observer<ArrayList<Department>>{ apts ->
            Log.d("RCPT", "appts value update")
            // The reference is replaced rather than copied into, so the selection listeners read
            // the new list from now on.
            appts = apts
            departments.clear()
            for (d in apts)
            {
                departments.add(d.name)
            }
            // The observer refills the adapters but never calls showControls or hideControls.
            // Control visibility changes only through the department listener.
            spinnerDepartmentAdapter.clear()
            spinnerDepartmentAdapter.addAll(departments)

            spinnerDateAdapter.clear()
            spinnerTimeAdapter.clear()
            // With an empty list, all three spinners are left empty and the update stops here.
            val dep = appts.firstOrNull() ?: return@Observer
            for (d in dep.days)
            {
                spinnerDateAdapter.add(d.date)
            }
            // Only the first day's slots are loaded, which matches the date spinner's default
            // first position.
            if (dep.days.isNotEmpty()) {
                val d = dep.days.first()
                for (t in d.time) {
                    spinnerTimeAdapter.add(t)
                }
            }

        })

        return view
    }

    /**
     * Hides the date and time pickers, their labels and the button together, leaving the
     * department spinner and its texts visible.
     */
    private fun hideControls()
    {
        spinnerDate.visibility = View.GONE
        spinnerTime.visibility = View.GONE
        buttonAppointment.visibility = View.GONE
        textViewChooseDate.visibility = View.GONE
        textViewChooseTime.visibility = View.GONE
    }

    private fun showControls()
    {
        spinnerDate.visibility = View.VISIBLE
        spinnerTime.visibility = View.VISIBLE
        buttonAppointment.visibility = View.VISIBLE
        textViewChooseDate.visibility = View.VISIBLE
        textViewChooseTime.visibility = View.VISIBLE
    }

    /**
     * Sends one appointment request for the current account to the sendAppt/ path. The outcome is
     * reported only through toasts and logs.
     */
    private fun sendAppt(dep: Int, date: String, time: String)
    {

        val request = SetApptRequest_JSON(dep, date, time, AppData.shared.currentAccountId(), "sendAppt/",
                Response.Listener { response ->
                    Log.d("RCPT", "sendAppt response: " + response)
                    // The response is reparsed from its string form. A success value of 1 counts
                    // as success, and any other value is logged with its error field.
                    val result = Gson().fromJson(response.toString(), ResultObject::class.java)
                    // This return also skips the success and failure logging below, so a late
                    // response to a detached fragment is dropped silently.
                    val ctx = context?.applicationContext ?: return@Listener
                    if (result.success == 1) {
                        Log.d("RCPT", "sendAppt succeeded")
                        // No toast is shown if the fragment has been detached by the time
                        // the response arrives.
                        Toast.makeText(ctx, "Запрос отправлен",
                                Toast.LENGTH_LONG).show()
                    } else {
                        Log.d("RCPT", "sendAppt failed "+result.error)
                        Toast.makeText(ctx, "Ошибка",
                                Toast.LENGTH_LONG).show()
                    }
                }, Response.ErrorListener {
            // A transport failure is logged and, while the fragment is attached, shown as a toast.
            Log.d("RCPT", "sendAppt request failed")
            // A transport failure is reported the same way as a server-side failure, with the same
            // toast text.
            context?.let { Toast.makeText(it.applicationContext, "Ошибка", Toast.LENGTH_LONG).show() }
        })

        // requireContext throws if the fragment is detached. Clicks only happen while its view is
        // shown, which keeps this call attached in practice.
        val requestQueue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue

        requestQueue.add(request)

    }

    /**
     * The uri is ignored. The call just forwards to the host if one is attached.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onReceptionFragmentInteraction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the interface fails immediately with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun onReceptionFragmentInteraction()
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle. No state is passed in.
         */
        @JvmStatic
        fun newInstance() =
                ReceptionFragment().apply {
                    arguments = Bundle().apply {
                    }
                }
    }

    /**
     * Copies a picked date into myYear, myMonth and myDay and does nothing else.
     */
    var myCallBack: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            myYear = year
            myMonth = month
            myDay = dayOfMonth
        }
    }
}
