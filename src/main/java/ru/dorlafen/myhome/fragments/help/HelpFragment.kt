/*
 * Shows the list of help rubrics in a RecyclerView and refills the shared HelpContent store from
 * getHelppages/ each time the view is created. The request goes through the app-wide
 * NetRequestQueue. Gson parses the JSON reply into HelpRubrics_DTO, the store is rebuilt and the
 * adapter redraws. Tapping a row sends that row's position to the help item screen, which looks
 * the rubric up in HelpContent.ITEMS by position, so the store's order must match the list shown.
 */
package ru.dorlafen.myhome.fragments.help

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.dummy.HelpContent
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.response.HelpRubric
import ru.dorlafen.myhome.response.HelpRubrics_DTO
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class HelpFragment : Fragment() {
    private var mHelpRubric : HelpRubric? = null
    private var helpItemsList = ArrayList<HelpRubric>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help, container, false) as RecyclerView
        with(view) {
            layoutManager = LinearLayoutManager(context)
            adapter = HelpRubricItemViewAdapter(mHelpRubric, this@HelpFragment::onHelpItemClick)
        }

        //fill content
        val queue = NetRequestQueue.getInstance(view.context.applicationContext).requestQueue
        val apiPath = "getHelppages/"
        queue.add(MainRequest_JSON(
            apiPath,
            { response ->
                Log.d("islog", "getHelppages html request success: $response")

                val myModel = Gson().fromJson(response.toString(), HelpRubrics_DTO::class.java)
                // Clearing first means a repeated response replaces the rubrics instead of
                // appending duplicates.
                HelpContent.clear()
                for (rubric in myModel.data) {
                    HelpContent.addItem(rubric)
                }
                // The adapter was set in the with block above, so this non-null assertion holds,
                // and the full refresh redraws every row.
                view.adapter!!.notifyDataSetChanged()
            },
            { error ->
                Log.d("RUBRICS", "html request: failed $error")
            }
        ))
        return view
    }

    fun onHelpItemClick(item: HelpRubric, index: Int) {
        Log.i("islog", "click rubric ${item.id}")

        val toArgs = Bundle()
        // HelpItemFragment reads "rubric-id" as an Int position in HelpContent.ITEMS.
        toArgs.putInt("rubric-id", index)
        (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_help_item, toArgs)
    }
}
