/*
 * Binds a list of Dialog items to RecyclerView cards that show text, date and status. The int
 * status of each item indexes two parallel arrays, one for the status label and one for its text
 * colour. setValues replaces the backing list without notifying the RecyclerView, so the caller
 * must trigger the refresh. A tap on a card is passed to mListener when one is set.
 */
package ru.dorlafen.myhome.fragments

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Dialog

/**
 * Both arrays must have an entry for every status value that can occur.
 */
class RequestsListAdapter(private val orderStatus: Array<String>, private val orderColor: Array<Int>): RecyclerView.Adapter<RequestsListAdapter.ViewHolder>() {

    interface OnListItemClickedListener {
        fun onClick(item: Dialog)
    }

    var mListener: OnListItemClickedListener? = null
    private val mValues = ArrayList<Dialog>()

    /**
     * The data is copied into mValues, so later changes to the caller's list do not affect the
     * adapter.
     */
    fun setValues(data: List<Dialog>) {
        mValues.clear()
        mValues.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestsListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_request_dialog_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RequestsListAdapter.ViewHolder, position: Int) {
        if (mValues.isEmpty()) return
        val currentDialog = mValues[position]
        holder.textView.text = currentDialog.text
        holder.dateView.text = currentDialog.date
        // For status 2, the text is orderStatus[2] and the colour is orderColor[2]. A status
        // outside either array throws ArrayIndexOutOfBoundsException.
        holder.statusView.text = orderStatus[currentDialog.status]
        holder.statusView.setTextColor(orderColor[currentDialog.status])

        // mListener is read when the card is tapped, not when it is bound, so a listener set after
        // binding still receives clicks.
        holder.cardView.setOnClickListener {
            if (mListener != null) {
                mListener?.onClick(currentDialog)
                Log.d("RLA", "on click (dialog)")
            }
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    inner class ViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.text_message)
        val dateView: TextView = mView.findViewById(R.id.text_date)
        val statusView: TextView = mView.findViewById(R.id.text_status)
        val cardView: CardView = mView.findViewById(R.id.card_view)
    }
}
