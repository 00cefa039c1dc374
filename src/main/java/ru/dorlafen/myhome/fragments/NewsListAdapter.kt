/*
 * Keeps a list of NewsItemsList entries for a RecyclerView and passes taps on each row's card to
 * an optional listener. setValues replaces the backing list, getItemCount reports its size, and
 * onBindViewHolder sets a click handler that captures the entry at the bound position. The handler
 * reads mListener when the tap happens, not when the row is bound, so a listener set later still
 * applies to rows already on screen.
 */
package ru.dorlafen.myhome.fragments

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.NewsItemsList

class NewsListAdapter : RecyclerView.Adapter<NewsListAdapter.ViewHolder>()
{
    private val mValues: MutableList<NewsItemsList> = ArrayList()

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen here; this call requests no redraw.
     */
    fun setValues(data : List<NewsItemsList>) {
        mValues.clear()
        mValues.addAll(data)
    }

    /**
     * Обработчик для нажатия на элементы списка
     */
    interface OnListItemClickedListener
    {
        fun onClick(item: NewsItemsList)
    }

    var mListener : OnListItemClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_newslist_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mValues.isEmpty()) return

        val list = mValues[position]
        
        // обработка нажатия на заголовок list'а для вызова активити или фрагмента list'а
        holder.cardView.setOnClickListener {
            if (mListener != null)
            {
                mListener?.onClick(list)
                Log.d("NLA", "on click (invoice)")
            }
        }
    }

    override fun getItemCount() = mValues.size

    // Класс холдера: поля отдельных view на экране
    inner class ViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val cardView: CardView = mView.findViewById(R.id.card_view)
    }

}
