/*
 * Shows short invoice cards with title, due date and amount to pay, and colours the due date by
 * payment status. setValues fills a private list, and onBindViewHolder reads it by position. A tap
 * on a card goes to mListener with the bound invoice, and PaymentsFragment registers itself as
 * that listener. setValues sends no notification, so callers refresh the adapter themselves;
 * PaymentsFragment calls notifyDataSetChanged after setValues.
 */
package ru.dorlafen.myhome.fragments

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Invoice

class InvoicesViewAdapter : RecyclerView.Adapter<InvoicesViewAdapter.ViewHolder>() {

    private val mValues = ArrayList<Invoice>()
    var mListener: OnListItemClickedListener? = null

    /**
     * Replaces the contents with a copy of data; the RecyclerView is refreshed only when the
     * caller notifies the adapter.
     */
    fun setValues(data: List<Invoice>) {
        mValues.clear()
        mValues.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_invoices_short_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns early when no invoices are held, so no view is bound.
        if (mValues.isEmpty()) return
            val invoice = mValues[position]
            holder.nameView.text = invoice.title
            // Both texts are a fixed label followed by the invoice field, so the due date and sum
            // show as the invoice holds them.
            holder.dueDateView.text = "Оплатить до: ${invoice.duedate}"
            holder.toPayView.text = "К оплате: ${invoice.sum}"
            // Sets the default colour first and then lets paystatus 2 or 1 override it. Holders
            // are reused, so without this reset a card would keep the colour of the invoice it
            // showed before.
            holder.dueDateView.setTextColor(Color.parseColor("#9ad4cf"))
            if (invoice.paystatus == 2) holder.dueDateView.setTextColor(Color.parseColor("#e64270"))
            if (invoice.paystatus == 1) holder.dueDateView.setTextColor(Color.parseColor("#F9CB06"))
            // Sets a new click listener on every bind, capturing this position's invoice. It
            // replaces the listener left by the holder's previous invoice. When mListener is null
            // the tap does nothing.
            holder.cardView.setOnClickListener {
                if (mListener != null) {
                    mListener?.onClick(invoice)
                    Log.d("OVA", "invoices on click (invoice) $invoice")
                }
            }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Receives the invoice whose card was tapped.
     */
    interface OnListItemClickedListener {
        fun onClick(item: Invoice)
    }

    /**
     * Looks up the three text views and the tappable card once per inflated item.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val toPayView: TextView = mView.findViewById(R.id.textview_to_pay)
        val nameView: TextView = mView.findViewById(R.id.textview_name )
        val dueDateView: TextView = mView.findViewById(R.id.textview_duedate )
        val cardView: CardView = mView.findViewById(R.id.card_view)
    }
}
