/*
 * Loads a help page into a WebView from the URL passed under the "url" argument, with a caption
 * text view that uses a font from the app assets. The URL is read in onCreate so it is ready when
 * onCreateView calls loadUrl, and it is read again in onViewCreated. A listener can receive a Uri
 * through onButtonPressed and is dropped on detach.
 */
package ru.dorlafen.myhome.fragments.help

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.dorlafen.myhome.R

class HelpHTMLFragment : Fragment() {
    private var caption: String? = null
    private var htmlArr: Array<String>? = null
    private var mListener: OnFragmentInteractionListener? = null

    private var urlStr = ""
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both the arguments bundle and the "url" key are required; if either is missing, the
        // non-null assertion throws when the fragment is created.
        urlStr = arguments?.getString("url")!!

        Log.i("islog", "url1 = $urlStr")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_help_html, container, false)

        Log.i("islog", "start help url = {$urlStr}")

        webView = view.findViewById(R.id.web_view) as WebView

        val tmpText = view.findViewById(R.id.tmp_text) as TextView
        tmpText.text = caption
        // createFromAsset throws if the font file is not in the assets, so this path must match
        // the packaged file.
        val typeface = Typeface.createFromAsset(resources.assets, "fonts/DroidSans.ttf")
        tmpText.typeface = typeface

        if (webView != null) {
            webView!!.loadUrl(urlStr)
        }

        return view
    }

    /**
     * Does nothing when no listener is set.
     */
    fun onButtonPressed(uri: Uri) {
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * This runs after onCreateView has already passed urlStr to loadUrl, so reading it again does
     * not change the page being loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        urlStr = arguments?.getString("url")!!

        Log.i("islog", "url 2 =$urlStr")
    }
}
