/*
 * Holds a list of InvoiceRow entries and binds each one's name and cost into a row layout with two
 * text views. setValues replaces the whole list but does not notify the RecyclerView, so the
 * caller has to request a refresh afterwards for the change to show.
 */
package ru.dorlafen.myhome.fragments.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.InvoiceRow

class InvoicesRowViewAdapter: RecyclerView.Adapter<InvoicesRowViewAdapter.ViewHolder>() {

    interface OnListItemClickedListener {
        fun onClick(item: Invoice)
    }

    /**
     * Owned by the adapter; its contents are copied in by setValues, so later changes to the
     * caller's list do not reach it.
     */
    private val mValues = mutableListOf<InvoiceRow>()
    var mListener: OnListItemClickedListener? = null

    fun setValues(data: List<InvoiceRow>) {
        mValues.clear()
        mValues.addAll(data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_invoice_row_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: InvoicesRowViewAdapter.ViewHolder,
        position: Int
    ) {
        // Guards against a bind arriving while the list is empty.
        if (mValues.isEmpty()) return
        val item = mValues[position]
        holder.name.text = item.name
        holder.value.text = item.cost
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val name = mView.findViewById<TextView>(R.id.name)
        val value = mView.findViewById<TextView>(R.id.value)
    }
}
