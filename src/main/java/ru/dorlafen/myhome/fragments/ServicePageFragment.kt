/*
 * Shows one service category page. newInstance turns a CategoryPage, plus a full image URL built
 * from serverUrl, into argument strings and ints. onCreate rebuilds a CategoryPage from those
 * arguments. onCreateView then copies each field into its TextView, starts the image load through
 * Volley's NetworkImageView, and sets a font from the app's assets on the title. As in the profile
 * screen, the host must implement this fragment's OnFragmentInteractionListener or onAttach
 * throws.
 */
package ru.dorlafen.myhome.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.CategoryPage
import ru.dorlafen.myhome.response.NetRequestQueue

class ServicePageFragment : Fragment() {

    /**
     * Filled only from the arguments in onCreate. It is never the object that was passed to
     * newInstance.
     */
    private var category = CategoryPage()
    private var name: String? = null
    private var text: String? = null
    private var imageUrl: String? = null
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    /**
     * A new loader with its own cache is created on every onCreateView call.
     */
    private var mImageLoader: ImageLoader? = null

    private var listener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each text field goes through a string template, so a missing key becomes the text "null"
        // instead of a Kotlin null. The image URL is read as-is and can stay null.
        arguments?.let { args ->
            category.name = "${args.getString(ARG_NAME)}"
            category.desc = "${args.getString(ARG_TEXT)}"
            category.features = "${args.getString(ARG_FEATURES)}"
            category.works = "${args.getString(ARG_WORK)}"
            category.price = "${args.getString(ARG_PRICE)}"
            category.options = "${args.getString(ARG_OPTIONS)}"
            category.button = "${args.getString(ARG_BUTTON)}"
            category.contact_text = "${args.getString(ARG_CONTACT_TEXT)}"
            category.contact = "${args.getString(ARG_CONTACT)}"
            imageUrl = args.getString(ARG_IMAGE_URL)
            // getInt returns 0 when the key is absent.
            imageWidth = args.getInt(ARG_IMAGE_WIDTH)
            imageHeight = args.getInt(ARG_IMAGE_HEIGHT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All text comes from category, so onCreate must have run before this.
        val view = inflater.inflate(R.layout.fragment_service_page, container, false)
        view.findViewById<TextView>(R.id.text_name).text = category.name
        view.findViewById<TextView>(R.id.text_description).text = category.desc
        val tFeatures = view.findViewById<TextView>(R.id.text_features)
        val tWork = view.findViewById<TextView>(R.id.text_work)
        val tPrice = view.findViewById<TextView>(R.id.text_price)
        val tOptions = view.findViewById<TextView>(R.id.text_options)
        val tButton = view.findViewById<TextView>(R.id.button)
        val tContactText = view.findViewById<TextView>(R.id.text_contact_text)
        val tContact = view.findViewById<TextView>(R.id.text_contact)

        tFeatures.text = category.features
        tWork.text = category.works
        tPrice.text = category.price
        tOptions.text = category.options
        tButton.text = category.button
        tContactText.text = category.contact_text
        tContact.text = category.contact

        // Image loader on the shared request queue, with an in-memory cache of up to 10 bitmaps.
        val queue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue
        mImageLoader = ImageLoader(queue,
            object : ImageLoader.ImageCache {
                // With LruCache's default entry sizing, the maximum of 10 counts entries. Adding
                // an 11th bitmap evicts the least recently used one. The cache lives only as long
                // as this loader.
                var mCache: LruCache<String, Bitmap> = LruCache<String, Bitmap>(10)
                override fun putBitmap(url: String, bitmap: Bitmap) {
                    mCache.put(url, bitmap)
                }

                override fun getBitmap(url: String): Bitmap? {
                    return mCache.get(url)
                }
            })

        // Set the URL of the image that should be loaded into this view, and
        // specify the ImageLoader that will be used to make the request.
        if (!imageUrl.isNullOrEmpty()) {
            // This call is skipped for a null or empty URL, so the image view keeps whatever its
            // layout shows.
            view.findViewById<NetworkImageView>(R.id.img).setImageUrl(imageUrl, mImageLoader)
        }

        val assets = resources.assets
        // The font file is loaded on every view creation, and only text_name receives it.
        // createFromAsset throws if the asset is missing.
        var tf = Typeface.createFromAsset(assets, "fonts/DroidSans.ttf")
        view.findViewById<TextView>(R.id.text_name).typeface = tf
        return view
    }

    /**
     * Does nothing when no listener is set, for example after onDetach.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Argument keys, private so that newInstance and onCreate are the only code that reads or
     * writes them.
     */
    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_TEXT = "text"
        private const val ARG_FEATURES = "features"
        private const val ARG_WORK = "work"
        private const val ARG_PRICE = "price"
        private const val ARG_OPTIONS = "options"
        private const val ARG_BUTTON = "button"
        private const val ARG_CONTACT_TEXT = "contact_text"
        private const val ARG_CONTACT = "contact"
        private const val ARG_IMAGE_URL = "img_url"
        private const val ARG_IMAGE_WIDTH = "img_width"
        private const val ARG_IMAGE_HEIGHT = "img_height"

        /**
         * The image URL is plain concatenation with no separator added. serverUrl "S" and path
         * "/p.png" give "S/p.png", but "S" and "p.png" give "Sp.png".
         */
        @JvmStatic
        fun newInstance(page: CategoryPage, serverUrl: String) =
                ServicePageFragment().apply {
                    arguments = Bundle().apply {
                        // The page description is stored under ARG_TEXT, and onCreate reads it
                        // back into desc.
                        putString(ARG_TEXT, page.desc)
                        putString(ARG_NAME, page.name)
                        putString(ARG_FEATURES, page.features)
                        putString(ARG_WORK, page.works)
                        putString(ARG_PRICE, page.price)
                        putString(ARG_OPTIONS, page.options)
                        putString(ARG_BUTTON, page.button)
                        putString(ARG_CONTACT_TEXT, page.contact_text)
                        putString(ARG_CONTACT, page.contact)
                        putString(ARG_IMAGE_URL, serverUrl + page.image.path)
                        putInt(ARG_IMAGE_WIDTH, page.image.width)
                        putInt(ARG_IMAGE_HEIGHT, page.image.height)
                    }
                }
    }
}
