/*
 * Binds gate passing entries to the rows of a RecyclerView. The fragment pushes each new list
 * through setValues, which replaces the adapter's own copy and redraws all rows. Each row shows
 * the number and name in one text view and the time in another.
 */
package ru.dorlafen.myhome.fragments.gates

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R

class GatesHistoryViewAdapter : RecyclerView.Adapter<GatesHistoryViewAdapter.ViewHolder>() {

    private val mValues: ArrayList<GatesHistoryItem> = ArrayList()

    /**
     * Copies into mValues, so later changes to the caller's list do not reach the adapter until
     * setValues is called again.
     */
    fun setValues(data: ArrayList<GatesHistoryItem>) {
        mValues.clear()
        mValues.addAll(data)
        Log.d("islog", "value size = " + mValues.size.toString())
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gates_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // не забыть проверить, что values не пусто
        if (mValues.isEmpty())
            return
        holder.carPass = mValues[position]
        // Number and name are joined with a comma; for example, num "A1" and name "B" give "A1,
        // B".
        holder.textView.text = holder.carPass?.num + ", " + holder.carPass?.name
        holder.textViewTime.text = holder.carPass?.time
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.gates_history_text)
        val textViewTime: TextView = mView.findViewById(R.id.gates_history_name)
        var carPass: GatesHistoryItem? = null

    }
}
