package ru.dorlafen.myhome

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.fragment.app.Fragment

/**
 * A simple [Fragment] subclass.
 * Use the [HelpHTMLFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class HelpHTMLFragment() : Fragment() {
    private var caption: String? = null
    private var htmlArr: Array<String>? = null
    private var urlStr: String = ""

    private var mListener: OnFragmentInteractionListener? = null
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            caption = it.getString(ARG_CAPTION)
            htmlArr = it.getStringArray(ARG_HTML_ARRAY)
            // If the argument is absent, toString on null yields the text "null", which loadUrl
            // then receives.
            urlStr = it.getString(ARG_URL).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_help_html, container, false)
        webView = view.findViewById(R.id.web_view)
        val tmpText = view.findViewById<TextView>(R.id.tmp_text)
        tmpText.text = caption
        // createFromAsset throws if the font file is missing from assets. The font is loaded again
        // for every view.
        val typeface = Typeface.createFromAsset(resources.assets, "fonts/DroidSans.ttf")
        tmpText.typeface = typeface

            webView?.run {
                // The page shown comes only from urlStr. The caption goes to the text view above.
                loadUrl(urlStr)
            }
        return view
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so a host without the interface cannot use this fragment.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host here stops a detached activity from being reached through this
        // fragment.
        mListener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        private const val ARG_HTML_ARRAY = "html-array"
        private const val ARG_CAPTION = "caption"
        private const val ARG_URL = "help-url"
        const val TAG = "html"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment HelpHTMLFragment.
         */
        fun newInstance(caption: String, htmlArr: Array<String>, url: String) =
            HelpHTMLFragment().apply {
                // Values travel in the arguments bundle so they are restored when the system
                // recreates the fragment through the no-argument constructor.
                arguments = Bundle().apply {
                    putString(ARG_CAPTION, caption)
                    putStringArray(ARG_HTML_ARRAY, htmlArr)
                    putString(ARG_URL, url)
                }
            }

        /**
         * Wraps a single HTML string in a one-element array.
         */
        fun newInstance(caption: String, htmlStr: String, url: String) =
                newInstance(caption, arrayOf(htmlStr), url)
    }
}
