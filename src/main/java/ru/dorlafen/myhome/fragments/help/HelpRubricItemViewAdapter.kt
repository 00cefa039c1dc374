/*
 * Shows help rubrics as a list of clickable rows, using the list chosen once at construction: the
 * children of the given root, or the top-level rubrics when the root is null. Each new row holder
 * gets a font loaded from the app assets. Binding shows the rubric title as HTML and stores the
 * rubric and its position in the holder. The click listener reads those values back and passes
 * them to the callback.
 */
package ru.dorlafen.myhome.fragments.help

import android.graphics.Typeface
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.dummy.HelpContent
import ru.dorlafen.myhome.response.HelpRubric

/**
 * [RecyclerView.Adapter] that lists help rubrics: the children of [mRoot],
 * or the top-level [HelpContent.ITEMS] when no root is given.
 */
class HelpRubricItemViewAdapter(
    mRoot: HelpRubric?,
    val onClickHelpItem: (HelpRubric, Int) -> Unit
) :

    RecyclerView.Adapter<HelpRubricItemViewAdapter.ViewHolder>() {
    /**
     * Chosen once at construction. getItemCount and onBindViewHolder both read this same list.
     */
    private val mValues: ArrayList<HelpRubric> = if (mRoot == null) HelpContent.ITEMS else mRoot.items

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mContentView: TextView
        var mItem: HelpRubric? = null
        /**
         * Set on each bind. The click listener reads it at click time, so it reports the position
         * from the holder's latest bind.
         */
        var index: Int = 0;

        init {
            mContentView = mView.findViewById(R.id.content)
        }

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_item, parent, false)
        val text = view.findViewById<TextView>(R.id.content);
        // The font is requested from assets every time a holder is created, not once for the whole
        // adapter.
        val typeface: Typeface = Typeface.createFromAsset(
            parent.context.assets,
            "fonts/DroidSans.ttf"
        )
        text.typeface = typeface;
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mValues.size == 0) return
        val rubric = mValues[position];
        holder.mItem = rubric;
        // The title is parsed as HTML, so any markup in it is shown as styled text rather than as
        // literal tags.
        holder.mContentView.text =
            Html.fromHtml(rubric.title)
        holder.index = position;
        // A recycled holder that is rebound from position 2 to position 7 reports 7 on click,
        // because the values are read from the holder and not captured at bind time.
        holder.mView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val item = holder.mItem
                if (item != null) {
                    onClickHelpItem(item, holder.index)
                    Log.d("islog","on click help item id = {${holder.index}}");
                }
            }
        })
    }

    override fun getItemCount(): Int = mValues.size

}
