/*
 * Lists help rubrics in a RecyclerView. The arguments set by newInstance give a rubric id and a
 * column count. onCreate looks the id up in HelpContent.ITEM_MAP. onCreateView picks a linear or
 * grid layout and hands the rubric to HelpRubricItemViewAdapter, together with the host activity's
 * click listener captured in onAttach. When no rubric matches, the adapter shows the top-level
 * list.
 */
package ru.dorlafen.myhome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.dorlafen.myhome.dummy.HelpContent
import ru.dorlafen.myhome.response.HelpRubric

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [OnListItemClickedListener] interface.
 */
class HelpItemFragment() : Fragment() {

    private var mColumnCount = 1
    private var mListener: OnListItemClickedListener? = null
    private var mHelpRubric: HelpRubric? = null

    enum class MenuItems(val id: String) {
        Route("1"),
        Help("2"),
        Advices("3"),
        Regulations("4"),
        Plan("5")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing column count reads as 0, which onCreateView treats like 1, giving a
            // single-column list.
            mColumnCount = it.getInt(ARG_COLUMN_COUNT)
            val menuItemId = it.getString(ARG_RUBRIC_ID)
            // A null or unknown id leaves mHelpRubric null.
            if (menuItemId != null && HelpContent.ITEM_MAP.containsKey(menuItemId))
                mHelpRubric = HelpContent.ITEM_MAP[menuItemId]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                // For example, a count of 3 gives a three-column grid, while 0 or 1 gives a
                // vertical list.
                layoutManager = when {
                    mColumnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, mColumnCount)
                }
                adapter = HelpRubricItemViewAdapter(mHelpRubric, mListener)
            }
        }
        return view
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the click interface; otherwise attaching fails with a
        // RuntimeException.
        if (context is OnListItemClickedListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnListItemClickedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnListItemClickedListener {
        fun onClick(item: HelpRubric)
    }

    companion object {

        private const val ARG_RUBRIC_ID = "rubric-id"

        private const val ARG_COLUMN_COUNT = "column-count"

        /**
         * A null rubricId is stored as is and makes the fragment show the top-level rubrics.
         */
        fun newInstance(rubricId: String?, columnCount: Int): HelpItemFragment {
            val fragment = HelpItemFragment()
            val args = Bundle()
            args.putString(ARG_RUBRIC_ID, rubricId)
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            fragment.arguments = args
            return fragment
        }
    }
}
