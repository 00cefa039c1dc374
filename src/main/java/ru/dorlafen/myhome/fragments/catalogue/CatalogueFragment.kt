/*
 * Shows two lists on one screen, catalogue rubrics and orders, and two buttons toggle which
 * RecyclerView is visible. onCreateView wires each list to its adapter and click handler, takes
 * the shared Volley queue and starts both requests. Their listeners parse the JSON with Gson and
 * hand the results to the adapters only while the view still exists. Every request is tagged with
 * this fragment so onDestroyView can cancel whatever is still pending, and reloadPage repeats both
 * requests. A click on an item or an order packs that entry into a Bundle and passes it to the
 * hosting activity's navigate with a destination id.
 */
package ru.dorlafen.myhome.fragments.catalogue

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.response.CatalogListItem
import ru.dorlafen.myhome.response.CategoriesRequest_JSON
import ru.dorlafen.myhome.response.CategoryPage
import ru.dorlafen.myhome.response.GetCatalogList
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.OrderData
import ru.dorlafen.myhome.response.Orders_DTO

/**
 * These three keys are public, so the catalogue items screen can read back the id, icon id and
 * title under the same names; the order keys below are private to this file.
 */
const val ARG_ITEM_ID = "item_id"
const val ARG_ICON_ID = "icon_id"
const val ARG_TITLE = "title"
private const val ARG_ID = "id"
private const val ARG_TEXT = "text"
private const val ARG_STATUS = "status"
private const val ARG_DATE = "date"

class CatalogueFragment : Fragment() {

    /**
     * Both views are set to null in onDestroyView, so a response listener that fires later sees
     * null and skips the update instead of touching a discarded view.
     */
    private var catalogRecyclerView: RecyclerView? = null
    private var ordersRecyclerView: RecyclerView? = null
    /**
     * Created in onCreateView before requestOrdersList runs; the orders listener reaches it only
     * after checking that ordersRecyclerView is not null.
     */
    lateinit var ordersListViewAdapter: OrdersViewAdapter
    private var queue: RequestQueue? = null
    private val rubricList = CopyOnWriteArrayList<CatalogListItem>()
    /**
     * Holds the orders from the latest successful response; each answer replaces the whole
     * contents.
     */
    private val ordersList = CopyOnWriteArrayList<OrderData>()
    /**
     * Null until the first getDemoPage call fills it.
     */
    private var demoPage: CategoryPage? = null


    /**
     * Reached through the catalogue adapter's onItemClick; the host activity must be a
     * MainActivityJava for the cast and navigate call.
     */
    fun onClickItem(page: CatalogListItem) {
        Log.d("islog", "onClick, category " + page.sectionTitle)
        val bundle = Bundle()
        bundle.putInt(ARG_ITEM_ID, page.id)
        bundle.putString(ARG_ICON_ID, page.iconId)
        bundle.putString(ARG_TITLE, page.sectionTitle)
        (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_catalogue_items, bundle)
    }

    /**
     * Reached through the orders adapter's onItemClick; the id, header, status and date travel
     * under the private keys, and the bundle also becomes this fragment's own arguments.
     */
    fun onClickOrder(order: OrderData) {
        Log.d("islog", "onClick, order " + order.id)
        val bundle = Bundle()
        bundle.putInt(ARG_ID, order.id)
        bundle.putString(ARG_TEXT, order.header)
        bundle.putString(ARG_STATUS, order.status)
        bundle.putString(ARG_DATE, order.date)
        arguments = bundle
        (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_order, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_catalogue, container, false)

        // The two buttons switch between the catalogue list and the orders list
        view.findViewById<Button>(R.id.catalog_list_show_button).setOnClickListener {
            view.findViewById<RecyclerView>(R.id.catalogue_recycler).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.zakaz_recycler).visibility = View.GONE
        }

        view.findViewById<Button>(R.id.zakaz_list_show_button).setOnClickListener {
            view.findViewById<RecyclerView>(R.id.catalogue_recycler).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.zakaz_recycler).visibility = View.VISIBLE
        }

        val adapter = CatalogueViewAdapter()
        adapter.onItemClick = this::onClickItem
        catalogRecyclerView = view.findViewById(R.id.catalogue_recycler)
        catalogRecyclerView?.adapter = adapter
        catalogRecyclerView?.layoutManager = LinearLayoutManager(context)
        catalogRecyclerView?.isNestedScrollingEnabled = false

        // The colour ints are boxed into an Array<Int> to match the adapter constructor, which
        // takes them together with the status names.
        val colorArr = resources.getIntArray(R.array.order_status_color).toTypedArray()
        val nameArr = resources.getStringArray(R.array.order_status_name)
        ordersListViewAdapter = OrdersViewAdapter(nameArr, colorArr)
        ordersListViewAdapter.onItemClick = this::onClickOrder

        ordersRecyclerView = view.findViewById(R.id.zakaz_recycler)
        ordersRecyclerView?.layoutManager = LinearLayoutManager(context)
        ordersRecyclerView?.isNestedScrollingEnabled = false
        ordersRecyclerView?.adapter = ordersListViewAdapter

        // The queue comes from a singleton built on the application context, so it outlives this
        // fragment; the tags and cancelAll handle that.
        queue = NetRequestQueue.getInstance(requireActivity().applicationContext).requestQueue

        // Both requests start each time the view is created, so returning to this fragment fetches
        // both lists again.
        requestCatalogueRubrics()
        requestOrdersList()

        return view
    }

    override fun onDestroyView() {
        // Volley drops the responses of cancelled requests, so no listener runs for this fragment
        // after this point.
        queue?.cancelAll(this)
        catalogRecyclerView = null
        ordersRecyclerView = null
        super.onDestroyView()
    }

    private fun requestCatalogueRubrics() {
        rubricList.clear()
        val request_cat_rubrics = CategoriesRequest_JSON("getCatRubrics/", Response.Listener { response ->
            Log.i("islog", "ribrics = " + response)
            // The string form of the response goes through Gson; if the view is already gone, the
            // parsed services list is simply discarded.
            val dto = Gson().fromJson(response.toString(), GetCatalogList::class.java)
            Log.d("islog", "html request success: cat rubrics size = " + dto.services.size)
            catalogRecyclerView?.also {
                (it.adapter as CatalogueViewAdapter).setValues(dto.services)
            }
        }, Response.ErrorListener { error -> Log.d("islog", "html request: failed " + error) })

        // Uses the same tag that cancelAll(this) in onDestroyView looks for.
        request_cat_rubrics.setTag(this)
        queue?.add(request_cat_rubrics)
    }

    private fun requestOrdersList() {
        val orders_list_dr = MainRequest_JSON("getOrders/",
                Response.Listener { response ->
                    Log.i("islog", "getOrders result = " + response)
                    val dto = Gson().fromJson(response.toString(), Orders_DTO::class.java)
                    // Emptied when the answer comes, so two requests in flight don't both append.
                    ordersList.clear()
                    ordersList.addAll(dto.data)
                    // After onDestroyView this is null; ordersList still gets the new data, but
                    // the adapter is left untouched.
                    if (ordersRecyclerView != null) {
                        ordersListViewAdapter.setValues(ordersList)
                        ordersListViewAdapter.notifyDataSetChanged()
                    }
                },
                Response.ErrorListener { error -> Log.d("islog", "html request failed getOrders/") })
        orders_list_dr.setTag(this)
        queue?.add(orders_list_dr)
    }

    // Builds the demo category page once and returns the cached instance afterwards
    fun getDemoPage(): CategoryPage {
        if (demoPage != null) {
            return demoPage as CategoryPage
        }

        demoPage = CategoryPage()
        demoPage!!.name = "Дом под ключ"
        demoPage!!.desc = "Проектирование индивидуальных и адаптация готовых проектов домов\n" +
                "Подбор оптимальных материалов для строительства под бюджет\n" +
                "Строительство домов, коммуникаций, заборов и т.д.\n" +
                "Помощь в составлении и согласовании документов на строительство и подключение коммуникаций"
        demoPage!!.id = 1
        demoPage!!.price = "Рассчитывается индивидуально"

        // Every field is a fixed string or number set here; nothing on this page comes from the
        // network.
        demoPage!!.works = "БЕСПЛАТНО в течение 30 дней после обращения в службу домостроения при заказе любых подрядных работ:\n" +
                "оформим документы для разрешения на строительство и подключения к сетям электроснабжения;\n" +
                "просчитаем строительство дома по вашему проекту или подготовим проект со скидкой 50%"
        demoPage!!.add = "Приблизим ваше новоселье!\n"
        demoPage!!.button = "Свяжитесь с нами"
        demoPage!!.date = "17.05.2018"

        return demoPage as CategoryPage
    }

    /**
     * Starts both requests again; the catalogue call empties rubricList at once, while ordersList
     * keeps its old contents until the new answer arrives.
     */
    fun reloadPage() {
        requestCatalogueRubrics()
        requestOrdersList()
    }
}
