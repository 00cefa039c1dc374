/*
 * Shows payment history items as clickable cards with a name, a due date and an amount due. The
 * due-date color is chosen from paymentStatus. setValues swaps in a new list and redraws
 * everything. Each card tap passes its bound item to onClickEvent, which PaymentsFragment assigns
 * to open the invoice page.
 */
package ru.dorlafen.myhome.fragments.payments

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.PaymentHistoryItem

class InvoicesViewAdapter: RecyclerView.Adapter<InvoicesViewAdapter.ViewHolder>() {

    /**
     * While null, card taps are ignored, because the click handler only runs through a safe call.
     */
    var onClickEvent: ((PaymentHistoryItem) -> Unit)? = null
    private val mValues = mutableListOf<PaymentHistoryItem>()

    fun setValues(data: List<PaymentHistoryItem>) {
        mValues.clear()
        mValues.addAll(data)
        // Redraws every row, since no finer-grained change is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_invoices_short_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: InvoicesViewAdapter.ViewHolder,
        position: Int
    ) {
        Log.i("islog", "onbind")
        // Guards against a bind arriving while the list is empty.
        if (mValues.isEmpty()) return
        val item = mValues[position]
        holder.nameView.text = item.itemName
        holder.dueDateView.text = "Оплатить до: ${item.dueDate}"
        holder.toPayView.text = "К оплате: ${item.invoiceAmount}"

        // для непросроченного
        holder.dueDateView.setTextColor(Color.parseColor("#9ad4cf"))
        // The default color is set first on every bind, because holders are reused. Without that
        // reset, a recycled card could keep the previous item's color. Status "2" or "1" overrides
        // it. Any other value, for example "0", keeps the default.
        if (item.paymentStatus == "2") { // к оплате
            // просроченный
            holder.dueDateView.setTextColor(Color.parseColor("#e64270"))
        }

        if (item.paymentStatus == "1") { // скоро к оплате
            holder.dueDateView.setTextColor(Color.parseColor("#F9CB06"))
        }

        // The listener is set again on each bind, so a recycled card reports the item it now
        // shows, not the one it was first created for.
        holder.cardView.setOnClickListener {
            onClickEvent?.let {
                it(item)
                Log.d("islog", "invoices on click (invoice) $item")
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val toPayView = mView.findViewById<TextView>(R.id.textview_to_pay)
        val nameView = mView.findViewById<TextView>(R.id.textview_name)
        val dueDateView = mView.findViewById<TextView>(R.id.textview_duedate)
        val cardView = mView.findViewById<CardView>(R.id.card_view)
    }
}
