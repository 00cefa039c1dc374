/*
 * Shows a dialog's replies as rows of message text and time. setValues copies the given list into
 * the adapter but does not notify the RecyclerView, so the caller must call notifyDataSetChanged
 * afterwards, as setDialog in DialogItemFragment does.
 */
package ru.dorlafen.myhome.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.DialogReply

class DlgRepliesListAdapter: RecyclerView.Adapter<DlgRepliesListAdapter.ViewHolder>() {

    interface OnListItemClickedListener {
        fun onClick(item: Dialog)
    }
    private var mValues:ArrayList<DialogReply> = ArrayList()
    var mListener: DlgRepliesListAdapter.OnListItemClickedListener? = null

    /**
     * addAll copies the elements, so later changes to the caller's list do not change the rows.
     */
    fun setValues(data: List<DialogReply>) {
        mValues.clear()
        mValues.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_dialog_reply_item, parent, false)


        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guards binding when the reply list has been cleared.
        if (mValues.isEmpty()) {
            return
        }
        val item = mValues[position]
        holder.textView.text = item.text
        holder.dateView.text = item.time
    }

    override fun getItemCount(): Int {
        return mValues.size
    }


    inner class ViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.text_message)
        val dateView: TextView = mView.findViewById(R.id.text_date)
    }
}
