/*
 * Shows catalogue sections as a list of cards, each with a title in the DroidSans font and an icon
 * picked by the section's icon id. setValues replaces the whole data set and redraws the list.
 * onBindViewHolder fills one card from mViewValues and passes taps on to onItemClick. Each row has
 * a rubric card and a page card; binding always shows the rubric card and hides the page card.
 */
package ru.dorlafen.myhome.fragments.catalogue

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.CatalogListItem

class CatalogueViewAdapter  : RecyclerView.Adapter<CatalogueViewAdapter.ViewHolder>() {

    /**
     * mValues holds the data given to setValues. mViewValues is what rows are bound from and
     * counted by, and it holds the same items in the same order.
     */
    private val mValues: ArrayList<CatalogListItem> = arrayListOf()
    private val mViewValues: ArrayList<CatalogListItem> = arrayListOf()

    var onItemClick: ((CatalogListItem) -> Unit)? = null

    /**
     * Both lists are cleared before they are refilled, so calling this twice with the same data
     * does not duplicate rows; notifyDataSetChanged then redraws every row.
     */
    fun setValues(data: List<CatalogListItem>) {
        mValues.clear()
        mValues.addAll(data)

        mViewValues.clear()
        for (item in mValues) {
            Log.i("islog", "CatalogueViewAdapter -> add item = ${item.sectionTitle}")
            mViewValues.add(item)
        }
        Log.i("islog", "CatalogueViewAdapter -> value size = ${mViewValues.size}")

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.catalogue_recycler_item, parent, false)

        // The font is loaded from assets once per created holder, not on each bind; if the asset
        // is missing, createFromAsset throws when the first row is created.
        view.findViewById<TextView>(R.id.catalogue_rubric_name)
            .apply { typeface = Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf") }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.i("islog", "Binder")

        // Guards against binding before setValues has filled the lists.
        if (mValues.isEmpty()) return

        val item = mViewValues[position]
        holder.mIdViewRubric.text = item.sectionTitle
        // Holders are recycled, so the visibility of both cards is set again on every bind.
        holder.cardRubric.visibility = View.VISIBLE
        holder.cardPage.visibility = View.GONE

        val titleIconView: ImageView = holder.cardIcon

        // Only "1" to "9" set an image. For any other id, the image is left empty.
        titleIconView.setImageDrawable(null)
        item.iconId?.let {
            when (it) {
                "1" -> titleIconView.setImageResource(R.drawable.catalog_icon_1)
                "2" -> titleIconView.setImageResource(R.drawable.catalog_icon_2)
                "3" -> titleIconView.setImageResource(R.drawable.catalog_icon_3)
                "4" -> titleIconView.setImageResource(R.drawable.catalog_icon_4)
                "5" -> titleIconView.setImageResource(R.drawable.catalog_icon_5)
                "6" -> titleIconView.setImageResource(R.drawable.catalog_icon_6)
                "7" -> titleIconView.setImageResource(R.drawable.catalog_icon_7)
                "8" -> titleIconView.setImageResource(R.drawable.catalog_icon_8)
                "9" -> titleIconView.setImageResource(R.drawable.catalog_icon_9)
            }
        }

        // The listener reads mItem when it is tapped, so it always acts on the item bound to this
        // holder last.
        holder.mItem = item

        holder.cardRubric.setOnClickListener {
            Log.i("islog", "on click rubric")
            // mItem is always assigned before this listener is set, so it is never null here.
            onItemClick?.invoke(holder.mItem!!);
        }

    }

    override fun getItemCount(): Int = mViewValues.size

    /**
     * Looks up all row views once, when the holder is created.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mIdViewRubric: TextView = mView.findViewById(R.id.catalogue_rubric_name)
        val mIdViewPage: TextView = mView.findViewById(R.id.catalogue_page_name)
        val cardRubric: CardView = mView.findViewById(R.id.catalogue_rubric_card_view)
        val cardPage: CardView = mView.findViewById(R.id.catalogue_page_card_view)
        val cardIcon: ImageView = mView.findViewById(R.id.catalogue_icon)

        var mItem: CatalogListItem? = null

    }
}
