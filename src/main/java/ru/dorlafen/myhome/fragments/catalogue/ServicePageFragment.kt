/*
 * Shows one catalogue item and lets the user send an order for it. onCreate reads the item id and
 * takes the shared Volley queue. onCreateView shows a progress bar in place of the content.
 * onStart posts getCatItem/<id>/, and its callback parses the JSON into category. initUI then
 * swaps progress for content and fills the views, and the button posts sendOrder/<serviceId>/ and
 * shows the result as a Toast.
 */
package ru.dorlafen.myhome.fragments.catalogue

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.LruCache
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import com.google.gson.Gson

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.CategoryPagesRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class ServicePageFragment : Fragment() {

    /**
     * Set in onCreateView; initUI finds every view through it, so it must run after onCreateView.
     */
    lateinit var root : View
    /**
     * Taken from the NetRequestQueue singleton in onCreate, before onStart adds the first request.
     */
    lateinit var queue: RequestQueue
    /**
     * Item id from the "item_id" argument; stays 0 when the fragment has no arguments.
     */
    private var id: Int = 0
    /**
     * Starts with empty-string defaults and is replaced by each parsed getCatItem response.
     */
    private var category = ServicesItemResult()

    private var name: String? = null
    private var text: String? = null
    private var imageUrl: String? = null
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var mImageLoader: ImageLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when the key is missing from the bundle.
        if (arguments != null) id = requireArguments().getInt("item_id")

        val act = requireActivity()
        queue = NetRequestQueue.getInstance(act.applicationContext).requestQueue
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_service_page, container, false)

        (root.findViewById<ProgressBar>(R.id.service_page_progress)).visibility = View.VISIBLE
        (root.findViewById<ScrollView>(R.id.service_page_content)).visibility = View.GONE

        return root
    }

    /**
     * Runs from the response callback; each call builds a new ImageLoader with a fresh cache.
     */
    fun initUI() {
        (root.findViewById<ProgressBar>(R.id.service_page_progress)).visibility = View.GONE
        (root.findViewById<ScrollView>(R.id.service_page_content)).visibility = View.VISIBLE

        (root.findViewById<TextView>(R.id.text_name)).text = category.title
        (root.findViewById<TextView>(R.id.text_description)).text = category.desc

        val textFeatures = root.findViewById<TextView>(R.id.text_features)
        val textWork = root.findViewById<TextView>(R.id.text_work)
        val textPrice = root.findViewById<TextView>(R.id.text_price)
        val textButton = root.findViewById<TextView>(R.id.button)
        val textContactText = root.findViewById<TextView>(R.id.text_contact_text)
        val textContact = root.findViewById<TextView>(R.id.text_contact)

        textFeatures.text = category.features
        textWork.text = category.works
        textPrice.text = category.price
        textButton.text = category.button
        textContactText.text = category.contactText
        textContact.text = category.contact

        mImageLoader = ImageLoader(queue, object : ImageLoader.ImageCache {
            // With no sizeOf override, LruCache counts entries, so it keeps at most 10 bitmaps and
            // evicts the least recently used one.
            var mCache = LruCache<String, Bitmap>(10)

            override fun putBitmap(url: String, bitmap: Bitmap) {
                mCache.put(url, bitmap)
            }

            override fun getBitmap(url: String): Bitmap? {
                return mCache[url]
            }
        })

        // The item's img is a full address or one relative to the server.
        imageUrl = if (category.img.isEmpty()) null else AppData.shared.getImageUrl(category.img)
        // An empty img gives a null URL, so no load starts and the NetworkImageView keeps its
        // current image.
        if (!imageUrl.isNullOrEmpty()) {
            (root.findViewById<NetworkImageView>(R.id.img)).setImageUrl(
                imageUrl,
                mImageLoader
            )
        }

        val am = resources.assets

        // The font is read from assets on every initUI call and is applied only to the title.
        val tf = Typeface.createFromAsset(am, "fonts/DroidSans.ttf")
        (root.findViewById<TextView>(R.id.text_name)).typeface = tf

        // Orders use the string serviceId from the response, not the numeric id used to fetch the
        // page.
        textButton.setOnClickListener { (sendOrder(category.serviceId)) }
    }

    /**
     * onStart runs each time the fragment becomes visible again, so returning to it refetches the
     * item and redraws the page.
     */
    override fun onStart() {
        super.onStart()
        requestSingleRubric(id)
    }

    /**
     * Gson fills a ServicesItemResult made with its no-argument constructor, so keys absent from
     * the JSON keep their defaults.
     */
    private fun requestSingleRubric(id: Int) {
        val request = CategoryPagesRequest_JSON("getCatItem/$id/", { response ->
            Log.i("islog", "CategoryPagesRequest_JSON: category = $response")

            val gson = Gson()
            category = gson.fromJson(response.toString(), ServicesItemResult::class.java)
            // Skips drawing if the fragment was detached while the request ran, because initUI
            // reads resources, which needs an attached context.
            if (isAdded) initUI()
        }, {
            // Only logged: the progress bar stays visible and the content stays hidden.
            Log.d("islog", "html request: failed")
        })
        queue.add(request)
    }

    private fun sendOrder(id: String) {
        val request = CategoryPagesRequest_JSON("sendOrder/$id/", { response ->
            Log.i("islog", "sendOrder = $response")

            val gson = Gson()
            val result = gson.fromJson(response.toString(), ResultObject::class.java)

            // The result is parsed first, but the Toast needs a context, which is null once the
            // fragment is detached.
            if (!isAdded) return@CategoryPagesRequest_JSON
            // Only success == 1 shows the fixed confirmation text; any other value shows the
            // server's error string.
            if(result.success == 1) {
                Toast.makeText(context, "Ваша заявка принята.\nМы с Вами свяжемся\nв ближайшее время.", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(context, result.error, Toast.LENGTH_LONG).show()
            }
        }, {
            Log.d("islog", "html request: failed")
        })
        queue.add(request)
    }
}
