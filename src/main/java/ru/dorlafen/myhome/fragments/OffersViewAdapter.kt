/*
 * Lists Offer entries in a RecyclerView, showing each offer's name on a card and passing taps on
 * that card to an optional listener. setValues replaces the backing list. onBindViewHolder writes
 * the name and stores the offer in the holder, and the click handler reads the stored offer when
 * the tap happens. Because holders are reused, a tap reports the offer from the latest bind of
 * that holder.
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
import ru.dorlafen.myhome.response.Offer

class OffersViewAdapter : RecyclerView.Adapter<OffersViewAdapter.ViewHolder>() {
    private val mValues: MutableList<Offer> = ArrayList()

    fun setValues(data : List<Offer>)
    {
        mValues.clear()
        mValues.addAll(data)
    }
    /**
     * Обработчик для нажатия на элементы списка
     */
    interface OnListItemClickedListener
    {
        fun onClick(item: Offer)
    }

    var mListener : OnListItemClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.offer_recycler_item, parent, false)

        val offerNameView = view.findViewById<TextView>(R.id.offer_name)
        // The typeface is set once per inflated row, when the holder is created, so a recycled
        // holder keeps it on rebind without loading the font again.
        offerNameView.typeface = Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf")

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mValues.isEmpty()) return

        val offer = mValues[position]
        holder.offerNameView.setText(offer.name)
        holder.offer = offer

        // обработка нажатия на заголовок item'а для вызов активити или фрагмента item'ов списка
        holder.cardView.setOnClickListener {

            if (mListener != null)
            {
                holder.offer?.let { offer ->
                    mListener?.onClick(offer)
                    Log.d("OVA", "on click (offer)")
                }
            }
        }
    }

    override fun getItemCount(): Int = mValues.size
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val offerNameView: TextView = mView.findViewById(R.id.offer_name)
        val cardView: CardView = mView.findViewById(R.id.offer_card_view)
        var offer: Offer? = null
    }
}
