/*
 * Shows invoice rows, each row's name and cost, in a RecyclerView backed by a private list.
 * setValues copies the given rows into that list. It sends no change notification, so the caller
 * has to notify the adapter afterwards. getItemCount and onBindViewHolder read the same list by
 * position.
 */
package ru.dorlafen.myhome.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.InvoiceRow

class InvoicesRowViewAdapter : RecyclerView.Adapter<InvoicesRowViewAdapter.ViewHolder>() {
    private val mValues = ArrayList<InvoiceRow>()
    var mListener: OnListItemClickedListener? = null

    /**
     * Clears the list and then copies the rows in, so later changes to the caller's list do not
     * reach the adapter. It does not refresh the RecyclerView.
     */
    fun setValues(data: List<InvoiceRow>) {
        mValues.clear()
        mValues.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_invoice_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns early and leaves the holder's old text in place when the list is empty.
        if (mValues.isEmpty()) return
        val invoiceRow = mValues[position]
        holder.name.text = invoiceRow.name
        holder.value.text = invoiceRow.cost
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Looks up both text views once per inflated row, so each bind only sets text.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val name: TextView = mView.findViewById(R.id.name)
        val value: TextView = mView.findViewById(R.id.value)

    }

    interface OnListItemClickedListener {
        fun onClick(item: Invoice)
    }
}
