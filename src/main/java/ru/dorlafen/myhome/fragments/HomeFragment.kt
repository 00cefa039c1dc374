/*
 * Shows a home screen of news items loaded through a view model, and passes clicks on news,
 * dialogs, invoices and the call button to the host activity, which must implement
 * OnNewsItemClickedListener. onCreateView wires the news RecyclerView to a NewsListAdapter that
 * reports back to this fragment, then subscribes to NewsItemsListViewModel. Each update refills
 * newsList and pushes it to the adapter. Similar observers refill dialogList and invoiceList.
 * setupTabHost builds three tabs and opens the index stored by setStartTab, so setStartTab has to
 * run first to take effect.
 */
package ru.dorlafen.myhome.fragments

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TabHost
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.CopyOnWriteArrayList

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.data.DemoSupporter
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.NewsItem
import ru.dorlafen.myhome.viewmodel.InvoicesListViewModel
import ru.dorlafen.myhome.viewmodel.NewsItemsListViewModel
import ru.dorlafen.myhome.viewmodel.RequestDialogListViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Use the [HomeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HomeFragment : Fragment(), NewsListAdapter.OnListItemClickedListener ,
    RequestsListAdapter.OnListItemClickedListener, InvoicesViewAdapter.OnListItemClickedListener {

    /**
     * Selects index 2, the invoices tab in the order setupTabHost adds them. Nothing happens if
     * the view or the tab host is missing.
     */
    fun demoShowInvoices() {
        val tabh: TabHost? = view?.findViewById<TabHost>(R.id.home_tabhost)
        tabh?.currentTab = 2
        Log.d(TAG, "demoShowInvoices: cur tab = ${tabh?.currentTab}")
    }

    /**
     * Only stores the index. It is applied when setupTabHost sets currentTab, so calling this
     * after the tabs are built does not switch tabs.
     */
    fun setStartTab(tabId: Int) {
        startTabId = tabId
        Log.d(TAG, "setStartTab: startTabId = ${tabId}")
    }

    /**
     * Selects index 1, the requests tab in setupTabHost's order, and does nothing without a view.
     */
    fun demoShowCorrespondence() {
        val tabh: TabHost? = view?.findViewById<TabHost>(R.id.home_tabhost)
        tabh?.currentTab = 1
    }

    override fun onClick(item: NewsItem) {
        mListener?.onClick(item)
    }

    override fun onClick(dlg: Dialog) {
        mListener?.onClick(dlg)
    }

    /**
     * Every invoice click reaches the activity with the fixed method string "payment".
     */
    override fun onClick(item: Invoice) {
        Log.i("islog", "payment invoice click ${item}")
        mListener?.onClick(item, "payment")
    }

    private var param1: String? = null
    private var param2: String? = null
    private var startTabId: Int = 0
    private var newsRecyclerView: RecyclerView? = null
    private var requestRecyclerView: RecyclerView? = null
    private var invoiceRecyclerView: RecyclerView? = null
    /**
     * Set in onAttach and cleared in onDetach, so clicks and button presses while detached are
     * dropped by the safe calls.
     */
    private var mListener: OnNewsItemClickedListener? = null

    /**
     * param1 and param2 stay null when the fragment was built without an arguments bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * setup() must come before any addTab call. activity!! throws if the fragment is not attached
     * to an activity.
     */
    private fun setupTabHost(tabhost: TabHost) {
        tabhost.setup()
        val wm = activity!!.windowManager
        val display = wm.defaultDisplay

        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val dpi = metrics.densityDpi
        // when(true) takes the first true branch. For example, dpi 420 gives 15f, 320 gives 13f
        // and 160 gives 11f; 300 to 309 also fall through to 11f.
        val tabTextSize: Float = when (true) {
            (dpi >= 400) -> 15f
            (dpi in 310..399) -> 13f
            else -> 11f
        }
        // Each tab gets its own indicator layout (left, center, right) holding a text view with
        // the shared size. The tab's tag is its label string, and the order of addTab calls fixes
        // the indices 0, 1 and 2.
        var tabIndicator = LayoutInflater.from(context).inflate(R.layout.tab_bg_left, null)
        val tabLText = tabIndicator.findViewById<View>(R.id.tabsText) as TextView
        tabLText.text = getString(R.string.home_menu_notification)
        tabLText.textSize = tabTextSize
        Log.d(
            TAG,
            "setupTabHost: ltText.textSize = ${tabLText.textSize} ts: ${tabTextSize} density: ${resources.displayMetrics.scaledDensity} dpi = $dpi"
        )
        var tabSpec = tabhost.newTabSpec(getString(R.string.home_menu_notification))
        tabSpec.setIndicator(tabIndicator)
        tabSpec.setContent(R.id.home_tab_notification)
        tabhost.addTab(tabSpec)
        tabIndicator = LayoutInflater.from(context).inflate(R.layout.tab_bg_center, null)
        val tabBText = tabIndicator.findViewById<View>(R.id.tabsText) as TextView
        tabBText.text = getString(R.string.home_menu_requests)
        tabBText.textSize = tabTextSize
        tabSpec = tabhost.newTabSpec(getString(R.string.home_menu_requests))
        tabSpec.setIndicator(tabIndicator)
        tabSpec.setContent(R.id.home_tab_requests)
        tabhost.addTab(tabSpec)
        tabIndicator = LayoutInflater.from(context).inflate(R.layout.tab_bg_right, null)
        val tabRText = tabIndicator.findViewById<View>(R.id.tabsText) as TextView
        tabRText.text = getString(R.string.payments_menu_invoices)
        tabRText.textSize = tabTextSize
        tabSpec = tabhost.newTabSpec(getString(R.string.payments_menu_invoices))
        tabSpec.setIndicator(tabIndicator)
        tabSpec.setContent(R.id.home_tab_invoices)
        tabhost.addTab(tabSpec)

        // With the default startTabId of 0, the notifications tab opens first.
        tabhost.currentTab = startTabId
        Log.d(TAG, "setupTabHost: tabhost.curTab: ${tabhost.currentTab} (tabhost: $tabhost) startTabId = ${startTabId}")
        tabhost.setOnTabChangedListener { tabId -> Log.d(TAG, "onTabChanged: tabId = ${tabId}") }
    }

    private var curView : View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the news list is wired here. The call button forwards to the activity through
        // ShowCallUsView.
        val v = inflater.inflate(R.layout.fragment_notifications_list, container, false)
        val mCallUsBtn: Button = v.findViewById<Button>(R.id.button_CallUs)
        mCallUsBtn.setOnClickListener { v ->
            ShowCallUsView()
        }
        newsRecyclerView = v.findViewById<RecyclerView>(R.id.active_news)
        val adapter = NewsListAdapter()
        // The adapter reports item clicks to this fragment, which relays them to mListener.
        adapter.setMListener(this)
        newsRecyclerView?.adapter = adapter
        newsRecyclerView?.layoutManager = LinearLayoutManager(context)
        newsRecyclerView?.isNestedScrollingEnabled = false
        requestNewsList()
        return v
    }

    private fun ShowCallUsView() {
        mListener?.onBtnCallUsClick()
    }

    private fun showVideo(){
        mListener?.onBtnShowVideoClick()
    }

    private fun onButtonAddRequestClicked() {}
    private fun requestNewsList() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls get the
        // same model. The observer is tied to the fragment's lifecycle and only receives updates
        // while it is active.
        val model = ViewModelProviders.of(this).get(NewsItemsListViewModel::class.java)
        model.newsList.observe(this, androidx.lifecycle.Observer { newslist ->
            run {
                Log.d("VM", "invoice list update")
                // Clearing before addAll replaces the contents instead of appending. newslist!!
                // throws if the LiveData value is null.
                newsList.clear()
                newsList.addAll(newslist!!)
                // DemoSupporter: set item with id
                DemoSupporter.getInstance().setTargetNewsItem(287)
                Log.d("VM", "requestNewsList: TargetNewsItem = ${DemoSupporter.getInstance().getTargetNewsItem()}")
                // view!! throws if an update arrives while the fragment has no view.
                val v = view!!.findViewById<View>(R.id.active_news) as RecyclerView
                val adapter = v.adapter as NewsListAdapter
                adapter.setValues(newsList)
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun requestDialogList() {
        val model = ViewModelProviders.of(this).get(RequestDialogListViewModel::class.java)
        model.dialogList.observe(this, androidx.lifecycle.Observer { dlglist ->
            run {
                Log.d("VM", "request dialogs update")
                dialogList.clear()
                dialogList.addAll(dlglist!!)
                // Unlike the news and invoice observers, this one skips the adapter when
                // requestRecyclerView is null. The data is still kept in dialogList.
                if (requestRecyclerView != null) {
                    val adapter2 = requestRecyclerView?.adapter as RequestsListAdapter
                    adapter2.setValues(dialogList)
                    adapter2.notifyDataSetChanged()
                }
            }
        })
    }

    private fun requestInvoices() {
        val model = ViewModelProviders.of(this).get(InvoicesListViewModel::class.java)
        model.invoiceList.observe(this, androidx.lifecycle.Observer { invoices ->
            run {
                Log.d("VM", "invoice list update")
                invoiceList.clear()
                invoiceList.addAll(invoices!!)
                // The RecyclerView is looked up from the current view on each update. view!!
                // throws without a view, and the cast fails if that list's adapter is not an
                // InvoicesViewAdapter.
                val v = view!!.findViewById<View>(R.id.home_active_invoices) as RecyclerView
                val adapter = v.adapter as InvoicesViewAdapter
                adapter.setValues(invoiceList)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any context that lacks the listener fails at once with a RuntimeException.
        if (context is OnNewsItemClickedListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnNewsItemClickedListener {
        fun onClick(page: NewsItem)
        fun onClick(dialog: Dialog)
        fun onClick(invoice: Invoice, paymentMethod: String)
        fun onBtnCallUsClick()
        fun onBtnShowVideoClick()
    }

    private val TAG = "HomeFragment"
    /**
     * Each observer refills its list in place, and the same instance is handed to the adapter on
     * every update.
     */
    private val newsList: CopyOnWriteArrayList<NewsItem> = CopyOnWriteArrayList()
    private val dialogList: CopyOnWriteArrayList<Dialog> = CopyOnWriteArrayList()
    private val invoiceList: CopyOnWriteArrayList<Invoice> = CopyOnWriteArrayList()



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): HomeFragment {
            // Values go into the fragment's arguments, which Android restores when it recreates
            // the fragment. onCreate reads them back.
            val fragment = HomeFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
