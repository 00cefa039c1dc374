/*
 * Shows a list of orders, each with its header, date and a status label. setValues swaps in a new
 * list and redraws every row. onBindViewHolder turns the order's status into an index into the two
 * constructor arrays, one for the label text and one for its color. Tapping a card passes the
 * order bound to that holder to onItemClick.
 */
package ru.dorlafen.myhome.fragments.catalogue

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.OrderData

/**
 * orderStatus and orderColor are indexed by the same status number, so both need an entry for
 * every status that can arrive. For example, status "2" reads orderStatus[2] and orderColor[2].
 */
class OrdersViewAdapter(private val orderStatus: Array<String>, private val orderColor:  Array<Int>) :
    RecyclerView.Adapter<OrdersViewAdapter.ViewHolder>() {
    private val values  = mutableListOf<OrderData>()
    var onItemClick: ((OrderData) -> Unit)? = null

    /**
     * There is no diffing: the whole list is replaced and every row is rebound.
     */
    fun setValues(data: List<OrderData>){
        values.clear()
        values.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context).inflate(R.layout.order_recycler_item, parent, false)
        // The font is loaded from the assets once per created holder, and only the name view gets
        // it.
        adapterLayout.findViewById<TextView>(R.id.order_name).typeface = Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf")
        return ViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(values.isEmpty()) return
        val orderData = values[position]
        holder.offerNameView.text = orderData.header
        holder.offerStatusView.text = orderStatus[orderData.status.toInt()]
        holder.offerStatusView.setTextColor(orderColor[orderData.status.toInt()])
        holder.offerTimeView.text = orderData.date
        // The order is kept on the holder because holders are recycled. A click then reports the
        // order bound last, not the one at creation.
        holder.order = orderData
        holder.cardView.setOnClickListener {
            val orderId = holder.order
            // A click does nothing while no callback is set.
            if(onItemClick!=null && orderId!=null) onItemClick?.invoke(orderId)
        }
    }

    override fun getItemCount() = values.size

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view){
        var order: OrderData? = null
        val offerNameView: TextView = view.findViewById(R.id.order_name)
        val offerStatusView: TextView = view.findViewById(R.id.order_status)
        val offerTimeView: TextView = view.findViewById(R.id.order_time)
        val cardView = view.findViewById<CardView>(R.id.order_card_view);
    }
}
