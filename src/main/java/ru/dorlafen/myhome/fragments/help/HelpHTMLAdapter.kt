/*
 * Shows each HTML string in its array as formatted text in its own card, one row per string.
 * setHtml replaces the contents with one string and forces a full rebind, so the list then holds
 * exactly one row.
 */
package ru.dorlafen.myhome.fragments.help

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R

class HelpHTMLAdapter(private var htmlArr: Array<String>) : RecyclerView.Adapter<HelpHTMLAdapter.ViewHolder>() {

    fun setHtml(text: String) {
        htmlArr = arrayOf(text)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return htmlArr.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cv = LayoutInflater.from(parent.context)
            .inflate(R.layout.html_help_item, parent, false)
        return ViewHolder(cv)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.htmlText = htmlArr[position]
        // Html.fromHtml with flags exists from API 24 (N) on. Older releases have only the
        // one-argument form, which is deprecated on newer ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textView.text =
                Html.fromHtml(htmlArr[position], Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            holder.textView.text = Html.fromHtml(htmlArr[position])
        }
        // Setting a listener makes the card clickable, so the card takes the tap even though the
        // handler is empty.
        holder.cardView.setOnClickListener {
            // clicks on the card do nothing
        }
    }
    
    /**
     * The id is just the position, so an item's id changes whenever its position does.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.html_text)
        val cardView: CardView = view.findViewById(R.id.card_view)
        /**
         * htmlText keeps the raw source of the bound row, and caption is read only by toString.
         */
        var htmlText: String = ""
        var caption: String = ""
        override fun toString(): String {
            return super.toString() + " '" + caption + "'"
        }
    }
}
