/*
 * Lists orders as cards showing text, status and time, with a tap on a card reported through
 * mListener. The status names and colours come from the constructor and are indexed by each
 * order's status. The order bound to a holder is kept on the holder, so a tap reports whatever
 * order that recycled card currently shows. setValues does not notify the RecyclerView; callers
 * refresh it themselves.
 */
package ru.dorlafen.myhome.fragments

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Order

/**
 * orderStatus and orderColor are indexed by Order.status, so both must hold an entry for every
 * status value used.
 */
class OrdersViewAdapter(private val orderStatus: Array<String>,
                        private val orderColor: Array<Int>
) : RecyclerView.Adapter<OrdersViewAdapter.ViewHolder>() {

    private val values = ArrayList<Order>()
    var mListener: OrdersViewAdapter.OnListItemClickedListener? = null

    /**
     * Replaces the list with a copy of data, without notifying the RecyclerView.
     */
    fun setValues(data: List<Order>) {
        values.clear()
        values.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.order_recycler_item, parent, false)
        // Loads the font from assets each time a new item view is inflated, and applies it only to
        // the name view.
        view.findViewById<TextView>(R.id.order_name).typeface =
                Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // values is never null, so this returns early only when the list is empty.
        if (values.isNullOrEmpty()) return
        // Stored on the holder so the click listener below reads the order currently bound rather
        // than a stale one.
        holder.order = values[position]
        val item = holder.order!!
        holder.offerNameView.text = item.text
        holder.offerStatusView.text = orderStatus[item.status]
        // Colour and name come from the same status index, so they always match.
        holder.offerStatusView.setTextColor(orderColor[item.status])
        holder.offerTimeView.text = item.time
        holder.cardView.setOnClickListener {
            // Both checks must pass. With no listener the tap is ignored.
            if (mListener != null && holder.order != null) {
                mListener?.onClick(holder.order!!)
                Log.d("OVA", "on click (offer)")
            }
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    interface OnListItemClickedListener {
        fun onClick(item: Order)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val offerNameView: TextView = view.findViewById(R.id.order_name)
        val offerStatusView: TextView = view.findViewById(R.id.order_status)
        val offerTimeView: TextView = view.findViewById(R.id.order_time)
        val cardView: CardView = view.findViewById(R.id.order_card_view)
        /**
         * Set on every bind and read by the card's click listener.
         */
        var order: Order? = null
    }
}
