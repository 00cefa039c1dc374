/*
 * Shows a list of catalog items as RecyclerView rows, each with the item's title, its price and an
 * order button. setValues copies the given list into mValues and then into mViewValues, which
 * getItemCount and onBindViewHolder read, and redraws every row. A click on a row's button passes
 * that row's item to onItemClick, if it is set.
 */
package ru.dorlafen.myhome.fragments.catalogue

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.CatalogItem

class CatalogItemViewAdapter:RecyclerView.Adapter<CatalogItemViewAdapter.ViewHolder>() {

    /**
     * Copy of the last list given to setValues; onBindViewHolder only checks whether it is empty.
     */
    private var mValues:ArrayList<CatalogItem> = ArrayList()
    private var mViewValues:ArrayList<CatalogItem> = ArrayList() // items actually shown in the list
    var onItemClick: ((CatalogItem) -> Unit)? = null


    /**
     * Clearing first makes a repeat call replace the rows, not append to them; the caller's list
     * itself is not kept.
     */
    fun setValues(data: ArrayList<CatalogItem>){
        mValues.clear()
        mValues.addAll(data)
        mViewValues.clear()
        for(item in mValues){
            Log.i("islog", "CatalogItemViewAdapter -> add item = " + item.id)
            mViewValues.add(item)
        }
        Log.i("islog", "CatalogItemViewAdapter -> value size = " + mViewValues.size)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.catalog_items_item, parent, false)
        // The font is loaded from assets once per created holder, not on each bind.
        view.findViewById<TextView>(R.id.catalog_item_name).setTypeface(Typeface.createFromAsset(parent.context.assets,"fonts/DroidSans.ttf"))
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.i("islog","Binder")
        if(mValues.isEmpty()) {
            return
        }
        val item = mViewValues[position]

        holder.mName.text = item.title
        holder.mPrice.text = item.price
        holder.mItem = item

        // The listener reads holder.mItem when clicked, which the line above has set, so the !!
        // holds for bound rows.
        holder.mButton.setOnClickListener {
            Log.i("islog","on click zakaz")
            onItemClick?.invoke(holder.mItem!!)
        }
    }

    override fun getItemCount(): Int {
        return mViewValues.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val mName: TextView = mView.findViewById(R.id.catalog_item_name)
        val mPrice: TextView = mView.findViewById(R.id.catalog_item_price)
        var mItem: CatalogItem? = null
        var mButton: Button = mView.findViewById(R.id.catalog_item_zakaz)
        val cardItem: CardView = mView.findViewById(R.id.catalog_item_card_view)
    }
}
