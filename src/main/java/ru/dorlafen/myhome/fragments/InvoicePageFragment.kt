package ru.dorlafen.myhome.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.RequestQueue
import com.android.volley.Response

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.InvoicePageRequest
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue

private const val ARG_INVOICE_ID = "invoice_id"
private const val ARG_URL = "url"
private const val ARG_PAYMENT_METHOD = "payment_method"
private const val ARG_GOOGLE_PAY_ENABLED = "goole_pay_enabled"

/**
 * A simple [Fragment] subclass.
 * Use the [InvoicePageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InvoicePageFragment : Fragment() {
    private var invoiceId: Int = 0
    private var url: String = ""
    private var paymentMethod: String = ""
    private var goolePayEnabled: Boolean = false
    private var listener: OnInvoiceFragmentInteractionListener? = null
    private lateinit var btnPay : Button
    private lateinit var buttonGooglePay : Button
    /**
     * Stays an empty placeholder until the invoice request succeeds. A payment requested before
     * the reply receives this placeholder; after a failure the pay button is gone.
     */
    private var invoice : Invoice = Invoice()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            invoiceId = it.getInt(ARG_INVOICE_ID)
            // A missing argument becomes the text "null" here, not an empty string.
            url = it.getString(ARG_URL).toString()
            paymentMethod = it.getString(ARG_PAYMENT_METHOD).toString()
            goolePayEnabled = it.getBoolean(ARG_GOOGLE_PAY_ENABLED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_invoice_page, container, false)

        // The same invoice is loaded twice: the "android" variant as data for name and date, the
        // "ios" variant as the page shown and shared.
        val invoiceUrl =  NetRequest.getUrl("/fact/getInvoice/$invoiceId/?v=android")
        val htmlUrl =  NetRequest.getUrl("/fact/getInvoice/$invoiceId/?v=ios")
        // The application context is used so the request queue does not hold the activity.
        requestSingleInvoice(invoiceUrl, NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue)
        val wv = view.findViewById<WebView>(R.id.webview)
        wv.loadUrl(htmlUrl)
        btnPay  = view.findViewById(R.id.btn_pay)

        // This button shares the invoice page link; it does not start a payment.
        btnPay.setOnClickListener(){
            shareURL(htmlUrl)
        }
        buttonGooglePay = view.findViewById(R.id.button_google_pay)
        // The Google Pay button is shown and wired only when enabled in the arguments.
        if (goolePayEnabled) {
            buttonGooglePay.visibility = View.VISIBLE
            buttonGooglePay.setOnClickListener() {
                requestPayment()
            }
        }
        else {
            buttonGooglePay.visibility = View.GONE
        }
        return view
    }
    /**
     * Works only after onCreateView, since buttonGooglePay is lateinit. The host can use it to
     * re-enable the button after requestPayment disabled it.
     */
    fun setPayButtonClickable(clickable: Boolean){
        buttonGooglePay.isClickable = clickable;
    }

    /**
     * Does nothing while the fragment has no view.
     */
    fun demoScrollDown() {
        val sc: ScrollView? = view?.findViewById<ScrollView>(R.id.invoice_scroll)
        sc?.fullScroll(View.FOCUS_DOWN)
    }

    private fun requestPayment() {
        Log.d(TAG, "requestPayment")
        // Disabled before notifying the host so repeated taps do not start a second payment.
        buttonGooglePay.isClickable = false
        listener?.onRequestPayment(invoice)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnInvoiceFragmentInteractionListener; attaching to any
        // other host throws.
        if (context is OnInvoiceFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnInvoiceFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun shareURL(url:String) {
        // create the send intent
        val shareIntent =
            Intent(android.content.Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // Opens the share target as a separate document in recents.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // add the subject and the text
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Квитанция")
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)

        // start the chooser for sharing
        startActivity(
            Intent.createChooser(
                shareIntent,
                "Поделиться квитанцией"
            )
        )
    }



    private fun requestSingleInvoice(url: String, queue: RequestQueue) {
        val sessionToken = AppData.shared.sessionToken()
        // Replaces the placeholder invoice. Name and date are set only if the view still exists
        // when the response arrives.
        val listener = Response.Listener<Invoice> {
            invoice = it
            view?.findViewById<TextView>(R.id.name)?.setText(invoice.title)
            view?.findViewById<TextView>(R.id.date)?.setText(invoice.date)
        }
        // On failure name and date keep their layout values; with no invoice to pay the pay button
        // goes, and the user is told.
        val errorListener = Response.ErrorListener {
            Log.d(TAG, "html request: failed")
            if (view == null) return@ErrorListener
            buttonGooglePay.visibility = View.GONE
            Toast.makeText(requireContext(), "Не удалось загрузить счёт", Toast.LENGTH_LONG).show()
        }
        queue.add(InvoicePageRequest(sessionToken, url, listener, errorListener))
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnInvoiceFragmentInteractionListener {
        fun onRequestPayment(invoice: Invoice)
    }

    companion object {
        val TAG: String = "INVOICE"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment InvoicePageFragment.
         */
        @JvmStatic
        fun newInstance(id: Int, serverUrl:String, paymentMethod: String, googPayEnabled: Boolean) =
            InvoicePageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_INVOICE_ID, id )
                    putString(ARG_URL, serverUrl)
                    putString(ARG_PAYMENT_METHOD, paymentMethod)
                    putBoolean(ARG_GOOGLE_PAY_ENABLED, googPayEnabled)
                }
            }
    }
}
