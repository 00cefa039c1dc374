/*
 * Shows the contents of one help rubric, chosen by the "rubric-id" position another screen passes
 * in. It also refreshes the shared HelpContent store from getHelppages/ in the same way as the
 * rubric list. The rubric is looked up once in onCreate, before the request runs, so it reflects
 * the store as it was at navigation time. Tapping an item of type "html" opens the HTML help
 * screen with a page URL built from the item id.
 */
package ru.dorlafen.myhome.fragments.help

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.response.HelpRubric
import ru.dorlafen.myhome.response.HelpRubrics_DTO
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class HelpItemFragment : Fragment() {
    private var mColumnCount = 1
    private var mHelpRubric : HelpRubric? = null
    /**
     * Holds the inflated list so the network callback can reach its adapter after onCreateView
     * returns.
     */
    lateinit var view: RecyclerView

    /**
     * Each entry carries a fixed string id, from "1" for Route to "5" for Plan.
     */
    enum class MenuItems(val id: String) {
        Route("1"),
        Help("2"),
        Advices("3"),
        Regulations("4"),
        Plan("5")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getInt returns 0 when the key is missing, and the index must lie inside
            // HelpContent.ITEMS or the lookup fails.
            val rubricID = requireArguments().getInt("rubric-id")
            mHelpRubric = ru.dorlafen.myhome.dummy.HelpContent.ITEMS[rubricID]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        // Set the adapter
        this.view = view as RecyclerView
        val context = view.getContext()
        // With mColumnCount at 1, the linear layout is used; any value above 1 gives a grid with
        // that many columns.
        if (mColumnCount <= 1) {
            view.layoutManager = LinearLayoutManager(context)
        } else {
            view.layoutManager = GridLayoutManager(context, mColumnCount)
        }
        view.adapter = HelpRubricItemViewAdapter(mHelpRubric, this@HelpItemFragment::onItemCLick)

        //fill content
        val queue = NetRequestQueue.getInstance(context.applicationContext).requestQueue
        val apiPath = "getHelppages/"
        queue.add(
            MainRequest_JSON(
            apiPath,
            { response ->
                Log.d("islog", "getHelppages html request success: $response")

                val myModel =
                    Gson().fromJson(response.toString(), HelpRubrics_DTO::class.java)

                //fill
                ru.dorlafen.myhome.dummy.HelpContent.clear()
                for (rubric in myModel.data) {
                    ru.dorlafen.myhome.dummy.HelpContent.addItem(rubric)
                }
                // The qualified name reaches this fragment's RecyclerView field from inside the
                // callback lambda.
                this@HelpItemFragment.view.adapter!!.notifyDataSetChanged()
            },{error->Log.d("RUBRICS","html request: failed $error")})
        )
        return this.view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun onItemCLick(item: HelpRubric, index: Int) {
        Log.i("islog", "click item " + item.id)

        val id = item.id

        // Only "html" items navigate; for any other type the tap is only logged.
        if (item.type == "html") {
            val toArgs = Bundle()
            // Passed under "url", the key HelpHTMLFragment reads in onCreate. For item id 7, the
            // path given to getURL is getHelppage/7/.
            toArgs.putString("url", AppData.shared.getURL("getHelppage/$id/"))
            (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_help_html, toArgs)
        }
    }
}
