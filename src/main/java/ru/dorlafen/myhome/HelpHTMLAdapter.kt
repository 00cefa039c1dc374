/*
 * Feeds a RecyclerView with cards that render HTML strings, one card per array element; setHtml
 * swaps the whole array for a single string and tells the list to rebind.
 */
package ru.dorlafen.myhome

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class HelpHTMLAdapter(private var htmlArr: Array<String>)
    : RecyclerView.Adapter<HelpHTMLAdapter.ViewHolder>() {


    /**
     * Replaces any previous content, so after this call getItemCount is 1 whatever the earlier
     * array size was.
     */
    fun setHtml(text: String) {
        htmlArr = arrayOf(text)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.html_text)
        val cardView: CardView = view.findViewById(R.id.card_view)
        var htmlText: String = ""
        var caption: String = ""

        override fun toString(): String {
            return super.toString() + " '" + caption + "'"
        }
    }

    override fun getItemCount(): Int {
        return htmlArr.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.html_help_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.htmlText = htmlArr[position]
        // API 24 and above use the compact HTML mode, which separates block elements with single
        // line breaks; older devices use the deprecated one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textView.text = Html.fromHtml(htmlArr[position],
                    Html.FROM_HTML_MODE_COMPACT)
        else
            holder.textView.text = Html.fromHtml(htmlArr[position])
        holder.cardView.setOnClickListener {
        }
    }

    /**
     * Ids equal positions, so an item's id changes meaning whenever the array is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
