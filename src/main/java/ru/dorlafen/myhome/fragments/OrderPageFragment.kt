/*
 * Shows one order: its text, date, time and a status name in the status colour. newInstance copies
 * the Order fields into the argument bundle. onCreate copies them back into a private Order, and
 * onCreateView fills the layout from it. The status value indexes two resource arrays, one of
 * names and one of colours.
 */
package ru.dorlafen.myhome.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Order

class OrderPageFragment : Fragment() {
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Starts as a default Order. onCreate overwrites its fields from the arguments and leaves the
     * defaults when there are none.
     */
    private val order: Order = Order()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            order.id = it.getInt(ARG_ID)
            // The string template turns a missing string argument into the text "null" rather than
            // a null field.
            order.text = "${it.getString(ARG_TEXT)}"
            // getInt gives 0 when the key is absent.
            order.status = it.getInt(ARG_STATUS)
            order.date = "${it.getString(ARG_DATE)}"
            order.time = "${it.getString(ARG_TIME)}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        view.findViewById<TextView>(R.id.textView_text).text = order.text
        view.findViewById<TextView>(R.id.textView_date).text = order.date
        view.findViewById<TextView>(R.id.textView_time).text = order.time
        // Both arrays are indexed by order.status, so the status must be a valid index into each.
        // For example, status 1 takes the second name and the second colour.
        val status = resources.getStringArray(R.array.order_status_name)
        val statusColor = resources.getIntArray(R.array.order_status_color)
        view.findViewById<TextView>(R.id.textView_status).apply {
            text = status[order.status]
            setTextColor(statusColor[order.status])
        }
        return view
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface, so onButtonPressed does
        // nothing otherwise.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment OrderPageFragment.
         */
        @JvmStatic
        fun newInstance(order: Order) =
                OrderPageFragment().apply {
                    // The keys written here are the ones onCreate reads; a field added to one side
                    // has to be added to the other.
                    arguments = Bundle().apply {
                        putInt(ARG_ID, order.id)
                        putString(ARG_TEXT, order.text)
                        putInt(ARG_STATUS, order.status)
                        putString(ARG_DATE, order.date)
                        putString(ARG_TIME, order.time)
                    }
                }

        /**
         * Bundle keys shared by newInstance and onCreate.
         */
        private const val ARG_ID = "id"
        private const val ARG_TEXT = "text"
        private const val ARG_STATUS = "status"
        private const val ARG_DATE = "date"
        private const val ARG_TIME = "time"
    }
}
