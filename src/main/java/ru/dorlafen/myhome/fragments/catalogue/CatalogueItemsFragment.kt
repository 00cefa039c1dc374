/*
 * Shows the items of one catalogue category and lets the user place an order for any of them.
 * newInstance packs the category id, title and icon id into the arguments, and onCreate reads them
 * back. onCreateView then builds the header and the list, takes the shared Volley queue and starts
 * the item request. A tap on an item comes back through onClickItem to sendOrder, which posts the
 * order and reports the result in a toast. Both requests show the progress overlay while they run
 * and hide it on success or on error.
 */
package ru.dorlafen.myhome.fragments.catalogue

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.CatalogItem
import ru.dorlafen.myhome.response.CategoryItemsRequest_JSON
import ru.dorlafen.myhome.response.CategoryOrderRequest_JSON
import ru.dorlafen.myhome.response.GetCatalogItems
import ru.dorlafen.myhome.response.NetRequestQueue

/**
 * Bundle keys shared by newInstance and onCreate; both must use the same keys, or the values read
 * back as null or 0.
 */
private const val ITEM_ID = "item_id"
private const val ITEM_TITLE = "title"
private const val ICON_ID = "icon_id"

class CatalogueItemsFragment : Fragment() {

    private var catalogRecyclerView: RecyclerView? = null
    private var progressBar: ConstraintLayout? = null

    private var queue: RequestQueue? = null

    private var iconId: String? = null
    private var title: String? = null
    private var itemId: Int? = null

    /**
     * The whole object is replaced by each parsed response; the adapter gets only its data list
     * through setValues.
     */
    private var items = GetCatalogItems()

    /**
     * Set as the adapter's onItemClick in onCreateView, so each tap on a row sends one order for
     * that item's id.
     */
    fun onClickItem(item: CatalogItem) {
        Log.d("islog", "onClick, category item ${item.id}")
        sendOrder(item.id)
    }

    private fun sendOrder(id: Int) {

        showProgress()

        // The item id goes into the path, so id 42 gives "sendOrder/42/". The reply is parsed into
        // a ResultObject: success equal to 1 shows the confirmation toast, and any other value
        // shows the server's error text.
        val request = CategoryOrderRequest_JSON("sendOrder/$id/",
            Response.Listener { response ->

                hideProgress()
                Log.i("islog", "sendOrder result = $response")
                val res = Gson().fromJson(response.toString(), ResultObject::class.java)
                if (res.success == 1) {
                    // context is null once the fragment is detached, so a late reply skips the
                    // toast instead of failing.
                    context?.let { Toast.makeText(it, "Ваша заявка принята.\nМы с Вами свяжемся\nв ближайшее время.", Toast.LENGTH_LONG).show() }
                } else {
                    context?.let { Toast.makeText(it, res.error, Toast.LENGTH_LONG).show() }
                }
            },
            Response.ErrorListener { error ->
                hideProgress()
                context?.let { Toast.makeText(it, "Ошибка запроса", Toast.LENGTH_LONG).show() }
                Log.d("islog", "html request error:  $error")
                Log.d("islog", "html request msg:  ${error.localizedMessage}")
                Log.d("islog", "html request response:  ${error.networkResponse}")
            }
        )

        // Each attempt waits up to 30 seconds, with Volley's default retry count and backoff
        // multiplier, rather than Volley's much shorter default timeout.
        request.retryPolicy = DefaultRetryPolicy(
            30000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // queue is set in onCreateView, which runs before any row can be tapped.
        queue?.add(request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            iconId = it.getString(ICON_ID)
            title = it.getString(ITEM_TITLE)
            // getInt returns 0 for a missing key, so the list request then asks for category 0.
            itemId = it.getInt(ITEM_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_catalogue_items, container, false)

        val catalogItemViewAdapter = CatalogItemViewAdapter()
        // A bound reference, so the adapter calls back into this fragment instance.
        catalogItemViewAdapter.onItemClick = ::onClickItem

        progressBar = view.findViewById(R.id.send_order_progress)

        catalogRecyclerView = view.findViewById(R.id.catalog_items_recycler)
        catalogRecyclerView?.adapter = catalogItemViewAdapter
        catalogRecyclerView?.layoutManager = LinearLayoutManager(context)
        catalogRecyclerView?.isNestedScrollingEnabled = false

        val titleIconView: ImageView = view.findViewById(R.id.catalog_items_icon)

        // Only "1" to "9" change the header icon; a null or any other id leaves the image from the
        // layout.
        iconId?.let {
            when (it) {
                "1" -> titleIconView.setImageResource(R.drawable.catalog_icon_1)
                "2" -> titleIconView.setImageResource(R.drawable.catalog_icon_2)
                "3" -> titleIconView.setImageResource(R.drawable.catalog_icon_3)
                "4" -> titleIconView.setImageResource(R.drawable.catalog_icon_4)
                "5" -> titleIconView.setImageResource(R.drawable.catalog_icon_5)
                "6" -> titleIconView.setImageResource(R.drawable.catalog_icon_6)
                "7" -> titleIconView.setImageResource(R.drawable.catalog_icon_7)
                "8" -> titleIconView.setImageResource(R.drawable.catalog_icon_8)
                "9" -> titleIconView.setImageResource(R.drawable.catalog_icon_9)
            }
        }

        val titleView: TextView = view.findViewById(R.id.catalog_items_title)

        titleView.text = title

        // The queue must be set before requestCatalogItems, which adds its request to it.
        queue = NetRequestQueue.getInstance(requireActivity().applicationContext).requestQueue

        // This runs on every view creation, so returning to the fragment loads the list again.
        requestCatalogItems()

        return view
    }

    private fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    private fun requestCatalogItems() {

        showProgress()

        // The old list is emptied first; the response then replaces items with a new object.
        items.data.clear()

        val request = CategoryItemsRequest_JSON("getCatItems/${itemId}/",
            Response.Listener { response ->

                hideProgress()

                Log.i("islog", "catalog items = $response")

                val itemsListType = object : TypeToken<ArrayList<CatalogItem>>() {}.type

                // The reply is parsed as a GetCatalogItems, and its data list feeds the adapter.
                items = Gson().fromJson(response.toString(), GetCatalogItems::class.java)

                // The cast holds because onCreateView always installs a CatalogItemViewAdapter.
                catalogRecyclerView?.let {
                    (it.adapter as CatalogItemViewAdapter).setValues(items.data)
                }
            },
            Response.ErrorListener { error ->
                hideProgress()
                // On failure the error is only logged: the list stays as it was and, unlike
                // sendOrder, no toast is shown.
                Log.d("islog", "html request: failed ${error}")
            }
        )

        queue?.add(request)
    }

    companion object {

        /**
         * Use this factory and not the constructor, because Android keeps fragment arguments when
         * it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(itemId: Int, title: String, iconId: String) =
            CatalogueItemsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ITEM_ID, itemId)
                    putString(ITEM_TITLE, title)
                    putString(ICON_ID, iconId)
                }
            }
    }
}
