/*
 * Lists help rubrics by title in a RecyclerView and passes the tapped rubric to the
 * onClickHelpItem callback. Each row is inflated from help_list_item, and its text uses a font
 * loaded from the app assets.
 */
package ru.dorlafen.myhome

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.dorlafen.myhome.response.HelpRubric

class HelpRubricItemViewAdapter_new(items: ArrayList<HelpRubric>, private val onClickHelpItem:(HelpRubric) -> Unit)
    : RecyclerView.Adapter<HelpRubricItemViewAdapter_new.ViewHolder>()
{
    /**
     * Keeps the caller's list itself, so the rows reflect that list's contents when they are
     * bound.
     */
    private val mValues: ArrayList<HelpRubric> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.help_list_item, parent, false)

        val text = view.findViewById<TextView>(R.id.content)
        // The font is loaded from the assets again for every new row view.
        text.typeface = Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf")

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mValues.isEmpty()) return

        val item = mValues[position]
        holder.mItem = item
        holder.mContentView.text = item.title

        // The listener reads holder.mItem when the row is tapped, so a recycled holder reports the
        // rubric it was bound to most recently.
        holder.mView.setOnClickListener {
            Log.d("islog", "HelpRubricItemViewAdapter on item click $it")
            holder.mItem?.let {
                onClickHelpItem(it)
                Log.d("islog", "HelpRubricItemViewAdapter on item click $it")
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mContentView: TextView = mView.findViewById(R.id.content)
        var mItem: HelpRubric? = null
        var isRazdel = true
        var isOpened = false

        override fun toString(): String {
            // Appends the shown title to the default string so log output identifies the row.
            return super.toString() + " '" + mContentView.text + "'"
        }
    }
}
