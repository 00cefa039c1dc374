/*
 * Shows car passes in a RecyclerView, keeping the adapter's own copy of the items. setValues
 * replaces the whole list, and addValue and removeValue change it one item at a time; each of them
 * redraws every row. Each row shows the pass number in the app's font and a cargo icon. A long
 * click hands the row's pass to mListener.
 */
package ru.dorlafen.myhome.fragments

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.CarPass

/**
 * [RecyclerView.Adapter] that displays a list of [CarPass] items and reports long clicks
 * to the specified [OnListItemClickedListener].
 */
class CarPassesViewAdapter : RecyclerView.Adapter<CarPassesViewAdapter.ViewHolder>() {

    /**
     * Filled only by copying, so later changes to the caller's list do not reach the adapter until
     * setValues is called again.
     */
    private val mValues: ArrayList<CarPass> = ArrayList()

    fun setValues(data: ArrayList<CarPass>) {
        mValues.clear()
        mValues.addAll(data)
        Log.d("CVA", "value size = ${mValues.size}")
        notifyDataSetChanged()
    }
    fun removeValue(item: CarPass) {
        // Matches by equals and removes only the first match; an absent item changes nothing but
        // still triggers a full redraw.
        mValues.remove(item)
        notifyDataSetChanged()
    }
    fun addValue(item: CarPass) {
        mValues.add(item)
        notifyDataSetChanged()
    }

    /**
     * While null, long clicks are still consumed but go nowhere.
     */
    var mListener: OnListItemClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.car_passes_recycler_item, parent, false)
        val valueTV:TextView = view.findViewById(R.id.textView_car_pass)
        val imageView:ImageView = view.findViewById(R.id.cargo_image)
        /* собственный фонт приложения */
        valueTV.typeface = Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf")
        imageView.visibility=View.VISIBLE
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mValues.isEmpty()) return
        holder.carPass = mValues[position]
        holder.textView.text = holder.carPass?.num
        // INVISIBLE keeps the icon's space, so the text does not shift between cargo and non-cargo
        // rows.
        if(holder.carPass!!.cargo)
            holder.imageView.visibility = View.VISIBLE
        else holder.imageView.visibility = View.INVISIBLE



        // Set again on each bind so a recycled holder reports the pass it shows now; returning
        // true consumes the long click.
        holder.mView.setOnLongClickListener{
            Log.d("CarPassesItem", "long clicked ${holder.carPass}")
            mListener?.onClick(holder.carPass!!)
            true
        }
    }



    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.textView_car_pass)
        val imageView: ImageView = mView.findViewById(R.id.cargo_image)
        /**
         * Left null until onBindViewHolder assigns it.
         */
        var carPass: CarPass? = null
    }
    interface OnListItemClickedListener {
        /**
         * Called when an item has been long-clicked
         *
         * @param item the clicked item.
         */
        fun onClick(item: CarPass)
    }
}
