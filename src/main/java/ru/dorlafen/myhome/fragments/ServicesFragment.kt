/*
 * Shows the services screen: a list of request dialogs fed by RequestDialogListViewModel, a
 * swipe-to-refresh that asks that view model to reload, and a button that swaps in CallUsFragment.
 * Item clicks from the offer, order and dialog adapters are passed on to the hosting activity,
 * which must implement OnServiceItemClickedListener or onAttach throws. Helper methods fetch
 * catalogue rubrics, offers and orders through Volley requests. Each clears its
 * CopyOnWriteArrayList first, fills it in the response listener, then pushes the list into the
 * matching RecyclerView adapter if that view exists.
 */
package ru.dorlafen.myhome.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TabHost
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.RequestQueue
import com.android.volley.Response
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.CategoriesRequest
import ru.dorlafen.myhome.response.Category
import ru.dorlafen.myhome.response.CategoryPage
import ru.dorlafen.myhome.response.CategoryPagesRequest
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.Offer
import ru.dorlafen.myhome.response.OffersListRequest
import ru.dorlafen.myhome.response.Order
import ru.dorlafen.myhome.response.OrdersListRequest
import ru.dorlafen.myhome.viewmodel.RequestDialogListViewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

 class ServicesFragment : Fragment(),
     OffersViewAdapter.OnListItemClickedListener,
     OrdersViewAdapter.OnListItemClickedListener,
     RequestsListAdapter.OnListItemClickedListener {
    /**
     * The three callbacks share the name onClick and differ only by parameter type; each passes
     * the item to the activity listener, and does nothing between onDetach and the next onAttach
     * because listener is null then.
     */
    override fun onClick(item: Offer) { listener?.onClick(item) }
    override fun onClick(item: Order) { listener?.onClick(item) }
    override fun onClick(dlg: Dialog) { listener?.onClick(dlg) }

    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnServiceItemClickedListener? = null


    private var myTabHost: TabHost? = null
    private var myView: View? = null
    private var offersRecyclerView: RecyclerView? = null
    private var ordersRecyclerView: RecyclerView? = null
    private var requestRecyclerView: RecyclerView? = null
    private var catalogRecyclerView: RecyclerView? = null
    private var queue: RequestQueue? = null
    private var startTabId = 0

    /**
     * These lists are filled from Volley response callbacks and handed by reference to adapters
     * through setValues; any iterator over a CopyOnWriteArrayList works on a snapshot, so a later
     * clear or addAll does not disturb an iteration already running.
     */
    private val rubricList = CopyOnWriteArrayList<Category>()
    private val offerstList = CopyOnWriteArrayList<Offer>()
    private val ordersList = CopyOnWriteArrayList<Order>()
    private val dialogList = CopyOnWriteArrayList<Dialog>()

    /**
     * Cached catalogue page, set by getDemoPage's fallback or replaced by a page named "Дом под
     * ключ" when a rubric's pages arrive.
     */
    private var demoPage: CategoryPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {

        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_services, container, false)
        // Set the adapter

        val statusArray = resources.getStringArray(R.array.order_status_name)
        // Status names and colors reach RequestsListAdapter as parallel arrays; getIntArray
        // returns an IntArray, so toTypedArray boxes it into Array<Int> for the adapter
        // constructor.
        val colorArray = resources.getIntArray(R.array.order_status_color)

        val myAdapter = RequestsListAdapter(statusArray, colorArray.toTypedArray())
        myAdapter.mListener = this
        requestRecyclerView = view.findViewById(R.id.active_requests)
        requestRecyclerView?.adapter = myAdapter
        requestRecyclerView?.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, this RecyclerView does not dispatch nested-scroll events to
        // its parents.
        requestRecyclerView?.isNestedScrollingEnabled = false

        view.findViewById<Button>(R.id.contact_us_button_2).setOnClickListener { actionCallUs() }

        view.findViewById<SwipeRefreshLayout>(R.id.home_tab_requests).apply {
            setOnRefreshListener {
                Log.d("HOME", "on refresh (swipe)")
                isRefreshing = true
                // ViewModelProviders.of(this) scopes the view model to this fragment, so update()
                // acts on the same instance whose dialogList requestDialogList observes.
                ViewModelProviders.of(this@ServicesFragment).get(RequestDialogListViewModel::class.java)
                    .update()
                // hide the refresh indicator after a fixed delay
                postDelayed({ isRefreshing = false} , 5000)
            }
        }

        // Registering against viewLifecycleOwner ties the observer to the view, so it stops when
        // the view is destroyed and a recreated view registers a fresh one.
        requestDialogList()

        return view

    }

    private fun actionCallUs() {
        // Without an attached activity there is no fragment manager to use, so the call returns
        // and nothing happens.
        val service = activity?:return
        val applicationContext = service.applicationContext
        // The current account id from the NetRequestQueue singleton is what CallUsFragment
        // receives.
        val clientId = NetRequestQueue.getInstance(applicationContext).currentAccount
        val myFragment = CallUsFragment.newInstance(clientId)
        val transaction = service.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, myFragment)
        // commitNow runs the replacement synchronously instead of posting it, and a transaction
        // committed this way cannot be added to the back stack.
        transaction.commitNow()
    }

    private fun requestDialogList() {
        ViewModelProviders.of(this)
            .get(RequestDialogListViewModel::class.java)
            .dialogList
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                Log.d("VM","request dialogs update")
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // object it got through setValues; notifyDataSetChanged then redraws every row.
                dialogList.clear()
                dialogList.addAll(it)
                requestRecyclerView?.run {
                    (adapter as RequestsListAdapter).apply {
                        setValues(dialogList)
                        notifyDataSetChanged()
                    }
                }
            })
    }

    fun setStartTab(id: Int) {
        startTabId = id
        Log.d("Services", "setStartTab: startTabId = " + id)
    }

    /**
     * The hosting context must implement OnServiceItemClickedListener; any other context fails
     * attachment with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ServicesFragment.OnServiceItemClickedListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the hosting activity, which receives the offer, order and dialog clicks
     * forwarded by this fragment.
     */
    interface OnServiceItemClickedListener {
        fun onClick(offer: Offer)
        fun onClick(order: Order)
        fun onClick(item: Dialog)
        fun onClick(page: CategoryPage)
    }


    /**
     * Arguments set here are kept by the fragment framework across re-creation, and onCreate reads
     * them back with the ARG_ keys.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ServicesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
            /**
             * Holds the same "Services" string used as the log tag in this class.
             */
            const val TAG = "Services"
    }

    fun showOrders() {
        // переключаем на таб ордера
        myTabHost?.currentTab = 1
        Log.d("Services", "showOrders: tab: " + myTabHost?.currentTab)
    }

    /**
     * The catalogue loads in two stages: this request fetches the rubric list, and its success
     * listener starts one requestSingleRubric call per rubric. Those responses arrive
     * independently, and each one refreshes the catalogue adapter. rubricList is cleared before
     * sending, so a failed request leaves it empty.
     */
    private fun requestCatalogueRubrics()
    {
        val url = NetRequest.getUrl("/fact/getCatRubrics/")
        rubricList.clear()

        val rubricsRequest = CategoriesRequest(url,
            Response.Listener { response ->
                Log.d("Services", "html request success: cat rubrics size = " + response.size)
                rubricList.addAll(response)

                for(r in rubricList)
                    requestSingleRubric(r.id)

            },
            Response.ErrorListener {
                Log.d("Services", "html request: failed")
            }
        )

        // queue?.add sends nothing while queue is null.
        queue?.add(rubricsRequest)
    }

    /**
     * Returns the cached page if there is one; otherwise it builds a fixed page with id 1, caches
     * it and returns it, so repeated calls give the same object until a rubric response replaces
     * demoPage.
     */
    fun getDemoPage(): CategoryPage {
        if(demoPage != null) return demoPage!!

        val myPage = CategoryPage()
        demoPage = myPage
        myPage.apply {
            name = "Дом под ключ"
            desc = "Проектирование индивидуальных и адаптация готовых проектов домов\nПодбор оптимальных материалов для строительства под бюджет\nСтроительство домов, коммуникаций, заборов и т.д.\nПомощь в составлении и согласовании документов на строительство и подключение коммуникаций"
            id = 1
            price = "Рассчитывается индивидуально"
            works = "БЕСПЛАТНО в течение 30 дней после обращения в службу домостроения при заказе любых подрядных работ:\nоформим документы для разрешения на строительство и подключения к сетям электроснабжения;\nпросчитаем строительство дома по вашему проекту или подготовим проект со скидкой 50%"
            add = "Приблизим ваше новоселье!\n"
            button = "Свяжитесь с нами"
            date = "17.05.2018"
        }
        return myPage
    }


    /**
     * Only the first page's p_id is checked, so the whole response goes to one rubric. For rubric
     * id 5 the URL is /fact/getCatItems/5/, and if the first page has p_id 5, every page is added
     * to that rubric's pages.
     */
    private fun requestSingleRubric(id: Int) {
        val url = NetRequest.getUrl("/fact/getCatItems/$id/")
        var ans: List<CategoryPage> ?= null

        val rubricPageRequest = CategoryPagesRequest(url,
            Response.Listener { response ->
                Log.d("Services", "html request success: categories = " + response.size)
                ans = response

                // An empty response adds nothing but still refreshes the adapter below.
                if(ans!!.isNotEmpty()) {
                    for (r in rubricList) {
                        if (r.id == ans!![0].p_id) {
                            r.pages.addAll(ans!!)
                            // сохраняем демо страничку в переменную
                            for(page in ans!!)
                            {
                                // If several pages carry this name, the last one wins, replacing
                                // any page built by getDemoPage.
                                if(page.name == "Дом под ключ")
                                    demoPage = page
                            }
                        }
                    }
                }

                // The whole rubricList is resent after each rubric response, so the catalogue
                // fills in rubric by rubric as responses arrive.
                catalogRecyclerView?.run {
                    (adapter as CatalogueViewAdapter).apply {
                        setValues(rubricList)
                        notifyDataSetChanged()
                    }


                }
            },
            Response.ErrorListener {
                Log.d("Services", "html request: failed")
            }
        )

        queue?.add(rubricPageRequest)
    }

    private fun requestOffersList()
    {
        val url = NetRequest.getUrl("/fact/getOffers/")

        // On failure only the URL is logged, so the list stays empty after this clear.
        offerstList.clear()

        val offerListRequest = OffersListRequest(url,
            Response.Listener { response ->
                Log.d("Services", "offest list request success: offest list size = " + response.size)
                offerstList.addAll(response)

                offersRecyclerView?.run {
                    (adapter as OffersViewAdapter).apply {
                        setValues(offerstList)
                        notifyDataSetChanged()
                    }
                }
            },

            Response.ErrorListener {
                Log.d("Services", "html request failed " + url)
            })

        queue?.add(offerListRequest)
    }

    private fun requestOrdersList()
    {
        ordersList.clear()

        // requireContext throws if the fragment is not attached; the session token from the
        // NetRequestQueue singleton is sent with OrdersListRequest, so the orders returned belong
        // to the current session.
        val applicationContext = requireContext().applicationContext
        val clientToken = NetRequestQueue.getInstance(applicationContext).sessionToken

        val url = NetRequest.getUrl("/fact/getOrders/")

        val ordersListRequest =
            OrdersListRequest(clientToken, url,
            Response.Listener { response ->
                Log.d("Services", "offest list request success: offest list size = " + response.size)
                ordersList.addAll(response)
                ordersRecyclerView?.run {
                    (adapter as OrdersViewAdapter).apply {
                        setValues(ordersList)
                        notifyDataSetChanged()
                    }
                }
            },
            Response.ErrorListener {
                Log.d("Services", "html request failed /fact/getOrders/")
            }
        )

        queue?.add(ordersListRequest)
    }


}
