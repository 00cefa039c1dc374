/*
 * Shows one offer: its name in a bundled font, its description rendered from HTML, and an image
 * loaded over the network. newInstance puts the offer's fields and the image URL (serverUrl
 * followed by the image path) into the arguments Bundle, onCreate reads them back, and
 * onCreateView builds the views from those fields. The hosting Context must implement
 * OnFragmentInteractionListener, or onAttach throws, and onDetach clears that reference. Each call
 * to onCreateView creates a new ImageLoader with its own small in-memory cache.
 */
package ru.dorlafen.myhome.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.Offer

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them; a key that
 * differs between the two leaves the field at its default.
 */
private const val ARG_NAME = "name"
private const val ARG_TEXT = "text"
private const val ARG_IMAGE_URL = "img_url"
private const val ARG_IMAGE_WIDTH = "img_width"
private const val ARG_IMAGE_HEIGHT = "img_height"

class OfferPageFragment : Fragment() {
    private var name: String? = null
    private var text: String? = null
    private var imageUrl: String? = null
    /**
     * Default to 0 when the argument is absent, because Bundle.getInt returns 0 for a missing key.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var listener: OnFragmentInteractionListener? = null
    private var mImageLoader: ImageLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when arguments were set; a fragment built without newInstance keeps null
        // strings and zero sizes.
        arguments?.let {
            name = it.getString(ARG_NAME)
            text = it.getString(ARG_TEXT)
            imageUrl = it.getString(ARG_IMAGE_URL)
            imageWidth = it.getInt(ARG_IMAGE_WIDTH)
            imageHeight = it.getInt(ARG_IMAGE_HEIGHT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_offer_page, container, false)

        val tvName = view.findViewById<TextView>(R.id.name)
        tvName.text = name
        // Loads the typeface from the app assets on every view creation, so the file must be
        // present under assets/fonts.
        tvName.typeface = Typeface.createFromAsset(resources.assets, "fonts/DroidSans.ttf")

        val tvText = view.findViewById<TextView>(R.id.text)
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
        // single-argument fromHtml.
        tvText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(text)

        val requestQueue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue

        mImageLoader = ImageLoader(requestQueue, object : ImageLoader.ImageCache
        {
            // Without an overridden sizeOf, LruCache counts entries rather than bytes, so it holds
            // at most 10 bitmaps under the keys the ImageLoader supplies.
            var mCache = LruCache<String, Bitmap>(10)
            override fun putBitmap(url: String, bitmap: Bitmap)
            {
                mCache.put(url, bitmap)
            }

            override fun getBitmap(url: String): Bitmap? {
                return mCache[url]
            }
        })

        val offerImage = view.findViewById<NetworkImageView>(R.id.img)
        // The loader first asks the cache through getBitmap, and on a miss it fetches through the
        // request queue and stores the result with putBitmap.
        offerImage.setImageUrl(imageUrl, mImageLoader)

        return view
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a Context without the interface fails at once with a RuntimeException
        // instead of leaving listener null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, onButtonPressed does nothing because listener is null.
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     *
     *
     * See the Android Training lesson [Communicating with Other Fragments]
     * (http://developer.android.com/training/basics/fragments/communicating.html)
     * for more information.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param offer Offer to show.
         * @param serverUrl Server address prepended to the image path.
         * @return A new instance of fragment OfferPageFragment.
         */
        @JvmStatic
        fun newInstance(offer: Offer, serverUrl: String) =
            OfferPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, offer.desc)
                    putString(ARG_NAME, offer.name)
                    // No separator is added: serverUrl "S/" with path "p.png" gives "S/p.png", but
                    // "S" with "p.png" gives "Sp.png".
                    putString(ARG_IMAGE_URL, serverUrl + offer.image.path)
                    putInt(ARG_IMAGE_WIDTH, offer.image.width)
                    putInt(ARG_IMAGE_HEIGHT, offer.image.height)
                }
            }
    }
}
