/*
 * Binds a list of help rubrics to rows that show each title parsed as HTML in the DroidSans font;
 * tapping a row passes its rubric to the click listener.
 */
package ru.dorlafen.myhome

import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.dorlafen.myhome.dummy.HelpContent
import ru.dorlafen.myhome.response.HelpRubric

/**
 * [RecyclerView.Adapter] that can display a [HelpRubric].
 */
class HelpRubricItemViewAdapter(
        mRoot: HelpRubric?,
        private val mListener: HelpItemFragment.OnListItemClickedListener?)
    : RecyclerView.Adapter<HelpRubricItemViewAdapter.ViewHolder>() {

    /**
     * The child items of the given rubric, or the top-level HelpContent.ITEMS when no rubric is
     * given.
     */
    private val mValues:ArrayList<HelpRubric> = mRoot?.items ?: HelpContent.ITEMS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_item, parent, false)
        // The typeface is loaded from assets for every new holder, not for every bind.
        val typeface = Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf")
        view.findViewById<TextView>(R.id.content).typeface = typeface
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mValues.isEmpty()) return
        val item = mValues[position]
        holder.mItem = item
        holder.mContentView.text = Html.fromHtml(item.title)

        with(holder.mView) {
            // The listener reads holder.mItem when the tap happens, so a reused holder reports the
            // rubric it is bound to at that moment; nothing happens if no listener was given.
            setOnClickListener {
                mListener?.let {
                    holder.mItem?.let { item ->
                        it.onClick(item)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mContentView: TextView = mView.findViewById(R.id.content)
        var mItem: HelpRubric? = null

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }
}
