/*
 * Shows one invoice: the page itself loads in a WebView, and its title and date are filled from a
 * separate JSON request. onCreate copies the invoice id and the Google Pay flag from the
 * arguments. onCreateView needs them, so it must run after onCreate; otherwise it builds URLs for
 * invoice 0. The share button sends the page URL. The Google Pay button is shown only when the
 * flag is set.
 */
package ru.dorlafen.myhome.fragments.payments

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
import androidx.fragment.app.Fragment
import com.android.volley.RequestQueue
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class InvoicePageFragment : Fragment() {
    /**
     * Stays 0 when there are no arguments, and getInt also returns 0 for a missing key.
     */
    private var invoiceId = 0
    private var url: String = ""
    private var paymentMethod: String = ""
    private var goolePayEnabled: Boolean = false
    /**
     * Starts as an empty Invoice and is replaced only when the requestSingleInvoice response
     * arrives.
     */
    private var invoice  = Invoice()

    /**
     * Assigned in onCreateView, so calling setPayButtonClickable before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonGooglePay: Button
    private lateinit var btnPay: Button

    companion object {
        val TAG = "INVOICE"
        /**
         * Stores the four values under the keys from InvoicePageFragmentKt, and onCreate reads
         * them back; JvmStatic lets Java call this as InvoicePageFragment.newInstance.
         */
        @JvmStatic
        fun newInstance(id: Int, serverUrl: String, paymentMethod: String, googPayEnabled: Boolean) =
            InvoicePageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_INVOICE_ID, id)
                    putString(ARG_URL, serverUrl)
                    putString(ARG_PAYMENT_METHOD, paymentMethod)
                    putBoolean(ARG_GOOGLE_PAY_ENABLED, googPayEnabled)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            invoiceId = it.getInt(ARG_INVOICE_ID)
            // The template turns a null getString result into the text "null", so url is never a
            // Kotlin null.
            url = "${it.getString(ARG_URL)}"
            paymentMethod = "${it.getString(ARG_PAYMENT_METHOD)}"
            goolePayEnabled = it.getBoolean(ARG_GOOGLE_PAY_ENABLED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewRoot = inflater.inflate(R.layout.fragment_invoice_page, container, false)
        // This local url shadows the field and is built from invoiceId, so both the WebView and
        // the share button use it, not the serverUrl argument.
        val url = AppData.shared.getURL("getInvoice/$invoiceId/?v=ios")
        val requesQueue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue
        // Fires again on every view creation, and its callback may run after the view is gone, so
        // the result handler reaches the text views through view?.
        requestSingleInvoice("paymentItem/$invoiceId/", requesQueue)
        val web: WebView = viewRoot.findViewById(R.id.webview)
        web.loadUrl(url)

        btnPay = viewRoot.findViewById(R.id.btn_pay)
        btnPay.setOnClickListener { shareURL(url) }

        buttonGooglePay = viewRoot.findViewById(R.id.button_google_pay)
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        if (goolePayEnabled) {
            buttonGooglePay.visibility = View.VISIBLE
            buttonGooglePay.setOnClickListener {
                requestPayment()
            }
        } else {
            buttonGooglePay.visibility = View.GONE
        }

        return viewRoot
    }


    interface OnInvoiceFragmentInteractionListener {
        fun onRequestPayment(invoice: Invoice)
    }

    /**
     * Within this class, this is the only way to make the Google Pay button clickable again after
     * requestPayment turns that off.
     */
    fun setPayButtonClickable(clickable: Boolean) {
        buttonGooglePay.isClickable = clickable
    }

    /**
     * Does nothing if the view is not created or has no invoice_scroll view.
     */
    fun demoScrollDown() {
        val scroll = view?.findViewById<ScrollView>(R.id.invoice_scroll)
        scroll?.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private fun requestPayment() {
        Log.d(TAG, "requestPayment")
        // Blocks repeated taps while a payment is pending.
        buttonGooglePay.isClickable = false
        Log.i("islog", "listener?.onRequestPayment(invoice)")
    }

    private fun shareURL(url: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        share.putExtra(Intent.EXTRA_SUBJECT, "Квитанция")
        share.putExtra(Intent.EXTRA_TEXT, url)

        // The chooser lets the user pick the target app each time, even when a default app is set.
        startActivity(Intent.createChooser(share, "Поделиться квитанцией"))
    }

    /**
     * On success, Gson maps the response text onto Invoice and fills the name and date views. On
     * failure, it only logs, so the empty Invoice and the blank views stay.
     */
    private fun requestSingleInvoice(url: String, queue: RequestQueue) {
        Log.i("islog", "requestSingleInvoice url = $url")

        queue.add(
            MainRequest_JSON(
                url,
                { res ->
                    Log.i("islog", "requestSingleInvoice result = $res")
                    invoice = Gson().fromJson(res.toString(), Invoice::class.java)
                    view?.findViewById<TextView>(R.id.name)?.text = invoice.title
                    view?.findViewById<TextView>(R.id.date)?.text = invoice.date
                },
                {
                    Log.d(TAG, "html request: failed")
                }
            )
        )
    }

}
