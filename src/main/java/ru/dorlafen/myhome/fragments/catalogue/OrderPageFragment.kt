/*
 * Shows one order's text, date, time and status, with the status also choosing the text colour.
 * onCreate copies the fragment arguments into an Order, and onCreateView writes its fields to the
 * views.
 */
package ru.dorlafen.myhome.fragments.catalogue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Order

/**
 * Argument keys read in onCreate; the status is stored as a string, not an int.
 */
private const val ARG_ID = "id"
private const val ARG_TEXT = "text"
private const val ARG_STATUS = "status"
private const val ARG_DATE = "date"

class OrderPageFragment : Fragment() {

    private val order = Order()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            order.id = it.getInt(ARG_ID)
            // toString turns a missing value into the text "null".
            order.text = it.getString(ARG_TEXT).toString()
            // A missing status falls back to "0"; a value that is not a number makes toInt throw
            // NumberFormatException.
            order.status = it.getString(ARG_STATUS, "0").toInt()
            order.date = it.getString(ARG_DATE).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        view.findViewById<TextView>(R.id.textView_text).text = order.text
        view.findViewById<TextView>(R.id.textView_date).text = order.date
        view.findViewById<TextView>(R.id.textView_time).text = order.time
        val statusNames = resources.getStringArray(R.array.order_status_name)
        val colors = resources.getIntArray(R.array.order_status_color)
        val statusView = view.findViewById<TextView>(R.id.textView_status)
        // The status is used as an index into both arrays, so the names and colours must be in the
        // same order. For example, status 2 picks the third name and the third colour.
        statusView.text = statusNames[order.status]
        statusView.setTextColor(colors[order.status])

        return view
    }

}
