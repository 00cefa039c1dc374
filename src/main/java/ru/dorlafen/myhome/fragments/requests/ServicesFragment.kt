/*
 * Shows the user's service requests (dialogs) as a list, with pull-to-refresh and a contact
 * button. The view model, scoped to this fragment, owns the list as LiveData. onResume subscribes
 * to it and asks for a fresh download. Each emission is copied into dialogList, handed to the
 * adapter, then checked against a pending push-notification target. Tapping a row, or a matching
 * notification target, makes the hosting MainActivityJava navigate to the dialog screen with that
 * row's id, status and date.
 */
package ru.dorlafen.myhome.fragments.requests

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.concurrent.CopyOnWriteArrayList
import ru.dorlafen.myhome.FCMGoToPageData
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.fragments.RequestsListAdapter
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.response.CategoryPage
import ru.dorlafen.myhome.response.Dialog

/**
 * Must be hosted by MainActivityJava: both navigation paths cast activity to it, so any other host
 * throws ClassCastException.
 */
class ServicesFragment : Fragment(), RequestsListAdapter.OnListItemClickedListener {

    /**
     * Fragment-side copy of the last emitted list; it is cleared and refilled on each LiveData
     * update, and this same list object is given to the adapter.
     */
    private val dialogList = CopyOnWriteArrayList<Dialog>()
    /**
     * Running sum of the oldScrollY values reported by the list's scroll listener; pull-to-refresh
     * is enabled only while the sum is 0.
     */
    private var scrollY: Int = 0

    private var listener: OnServiceItemClickedListener? = null

    private var demoPage: CategoryPage? = null

    private lateinit var requestRecyclerView: RecyclerView
    /**
     * Bundle keys under which onClick passes the tapped dialog's id, date and status to the dialog
     * destination.
     */
    val ARG_DIALOG_ID = "dialog_id"
    val ARG_DIALOG_DATE = "dialog_date"
    val ARG_DIALOG_STATE = "dialog_state"

    /**
     * Called by the adapter on a row tap and by checkFCM; id and status go in as ints and date as
     * a string.
     */
    override fun onClick(item: Dialog) {
        Log.d("islog", "SEVICES dialog item clicked, item " + item.id)
        val args = Bundle().apply {
            putInt(ARG_DIALOG_ID, item.id)
            putInt(ARG_DIALOG_STATE, item.status)
            putString(ARG_DIALOG_DATE, item.date)
        }
        (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_dialog, args)
    }

    // Opens the dialog a push notification pointed at, then clears the pending target
    private fun checkFCM(dataItems: ArrayList<Dialog>) {
        Log.i("islog", "dialogs.checkFCM -> FCMgotoPage.getScreen() = " + AppData.shared.FCMgotoPage.screen)
        // Only a pending target whose screen equals 2 is handled here; any other value is left in
        // AppData untouched.
        if(AppData.shared.FCMgotoPage.screen == 2) {
            for (item in dataItems) {
                if (item.id == AppData.shared.FCMgotoPage.id) {
                    onClick(item)
                    break
                }
            }
            // The reset happens even when no listed dialog had the target id, so a target is tried
            // against one list update only.
            AppData.shared.FCMgotoPage = FCMGoToPageData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_services, container, false)

        val swipeRefresh: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.home_tab_requests)

        val categoryList = resources.getStringArray(R.array.order_status_name)
        val colorList = resources.getIntArray(R.array.order_status_color)
        // Status names and colors come from parallel resource arrays; the int colors are boxed
        // with toTypedArray for the adapter.
        val adapter = RequestsListAdapter(categoryList, colorList.toTypedArray())
        adapter.mListener = this

        requestRecyclerView = root.findViewById<RecyclerView>(R.id.active_requests)
        requestRecyclerView.adapter = adapter
        requestRecyclerView.layoutManager = LinearLayoutManager(context)
        requestRecyclerView.isNestedScrollingEnabled = false

        val service = root.findViewById<Button>(R.id.contact_us_button_2)
        service.setOnClickListener{
            actionCallUs()
        }

        // Each callback adds oldScrollY to the total, e.g. reports of 0 and 0 keep refresh
        // enabled, but a report of 15 disables it until the sum returns to 0.
        requestRecyclerView.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
            scrollY += oldScrollY
            swipeRefresh.isEnabled = scrollY == 0
        }

        swipeRefresh.setOnRefreshListener {
            Log.d("islog", "on refresh (swipe)")
            swipeRefresh.isRefreshing = true
            // ViewModelProvider(this) returns the same fragment-scoped instance that
            // requestDialogList observes, so the refreshed list reaches the existing observer.
            val viewModel: ServicesViewModel = ViewModelProvider(this).get(ServicesViewModel::class.java)
            viewModel.updateRequestDialogs()

            // The spinner is hidden after a fixed 1000 ms whether or not the request has finished.
            swipeRefresh.postDelayed({ swipeRefresh.isRefreshing = false }, 1000)
        }

        return root
    }

    /**
     * Runs on every return to the foreground, so the list is subscribed to and re-downloaded each
     * time the screen is shown.
     */
    override fun onResume() {
        super.onResume()
        requestDialogList()
    }

    private fun actionCallUs() {
        (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_call_us)
    }

    private fun requestDialogList() {
        var viewModel: ServicesViewModel = ViewModelProvider(this).get(ServicesViewModel::class.java)

            val dialogbserver = Observer<ArrayList<Dialog>> { requests ->
                dialogList.clear()
                dialogList.addAll(requests)
                val adapter = requestRecyclerView.adapter as RequestsListAdapter
                adapter.setValues(dialogList)
                adapter.notifyDataSetChanged()
                // checkFCM receives the emitted list itself, after the adapter has already been
                // updated.
                checkFCM(requests)
            }
            // Tied to the view lifecycle, so updates stop once the fragment's view is destroyed.
            viewModel.getDialogList().observe(viewLifecycleOwner, dialogbserver)
        // Sent after subscribing; the result arrives asynchronously through the observer above.
        viewModel.updateRequestDialogs()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnServiceItemClickedListener {
        fun onClick(item: Dialog)
    }

    /**
     * Builds a fixed sample CategoryPage on the first call and returns the cached instance
     * afterwards; no network data is used.
     */
    fun getDemoPage(): CategoryPage {
        if (demoPage != null)
            return demoPage as CategoryPage

        demoPage = CategoryPage()

        demoPage!!.name = "Дом под ключ"
        demoPage!!.desc = "Проектирование индивидуальных и адаптация готовых проектов домов\n" +
                "Подбор оптимальных материалов для строительства под бюджет\n" +
                "Строительство домов, коммуникаций, заборов и т.д.\n" +
                "Помощь в составлении и согласовании документов на строительство и подключение коммуникаций"
        demoPage!!.id = 1
        demoPage!!.price = "Рассчитывается индивидуально"
        demoPage!!.works = "БЕСПЛАТНО в течение 30 дней после обращения в службу домостроения при заказе любых подрядных работ:\n" +
                "оформим документы для разрешения на строительство и подключения к сетям электроснабжения;\n" +
                "просчитаем строительство дома по вашему проекту или подготовим проект со скидкой 50%"
        demoPage!!.add = "Приблизим ваше новоселье!\n"
        demoPage!!.button = "Свяжитесь с нами"
        demoPage!!.date = "17.05.2018"

        return demoPage as CategoryPage
    }
}
