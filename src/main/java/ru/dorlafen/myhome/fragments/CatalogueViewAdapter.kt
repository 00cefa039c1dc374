/*
 * Turns a list of categories into one flat list of rows, each category's rubric header followed by
 * its pages, and shows each row with either the rubric card or the page card of the same item
 * layout. setValues rebuilds both lists but does not notify the RecyclerView, so the caller must
 * call a notify method afterwards. Clicks on page rows are passed to mListener with the row's
 * CategoryPage.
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
import ru.dorlafen.myhome.response.Category
import ru.dorlafen.myhome.response.CategoryPage

class CatalogueViewAdapter:
        RecyclerView.Adapter<CatalogueViewAdapter.ViewHolder>() {

    interface OnListItemClickedListener {
        fun onClick(item: CategoryPage)
    }
    private var mValues:ArrayList<Category> = ArrayList()
    /**
     * One display row: catPage is null for rubric rows and set for page rows.
     */
    data class Element(val name: String, val isRubric: Boolean, val catPage: CategoryPage? = null)
    private var mViewValues:ArrayList<Element> = ArrayList()
    var mListener: OnListItemClickedListener? = null

    /**
     * Example: categories A with pages p1 and p2, and B with no pages, give four rows: A, p1, p2,
     * B.
     */
    fun setValues(data: List<Category>) {
        mValues.clear()
        mValues.addAll(data)
        mViewValues.clear()
        for (rubric in mValues) {
            mViewValues.add(Element(rubric.name, true))
            for (page in rubric.pages) {
                mViewValues.add(Element(page.name, false, page))
            }
        }
        Log.d("CVA", "value size = ${mViewValues.size}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogueViewAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.catalogue_recycler_item, parent, false)
        // The font is loaded from assets again for every view holder created.
        view.findViewById<TextView>(R.id.catalogue_rubric_name).typeface =
            Typeface.createFromAsset(parent.context.assets, "fonts/DroidSans.ttf")

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CatalogueViewAdapter.ViewHolder, position: Int) {
        // Rows are built only from mValues, so this guard skips binding when no categories are
        // set.
        if (mValues.isEmpty()) {
            return
        }
        val item = mViewValues[position]
        if (item.isRubric) {
            holder.mIdViewRubric.text = item.name
            holder.cardRubric.visibility = View.VISIBLE
            holder.cardPage.visibility = View.GONE
        }
        else {
            holder.mIdViewPage.text = item.name
            holder.cardRubric.visibility = View.GONE
            holder.cardPage.visibility = View.VISIBLE
        }
        holder.mItem = item
        // The handler reads holder.mItem when the click happens rather than capturing item, so a
        // recycled holder reports its current row. Rubric rows hide cardPage, and the isRubric
        // check means catPage is set when the !! is applied.
        holder.cardPage.setOnClickListener {
            if (mListener != null) {
                holder.mItem?.let {
                    if (!it.isRubric)  {
                        mListener?.onClick(it.catPage!!)
                       Log.d("CVA", "on click")
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The count includes the rubric header rows as well as the pages.
        return mViewValues.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mIdViewRubric: TextView = mView.findViewById(R.id.catalogue_rubric_name)
        val mIdViewPage : TextView = mView.findViewById(R.id.catalogue_page_name)
        val cardRubric  : CardView = mView.findViewById(R.id.catalogue_rubric_card_view)
        val cardPage    : CardView = mView.findViewById(R.id.catalogue_page_card_view)
        var mItem: Element? = null
    }
}
