/*
 * Lists active invoices from the first PaymentData that PaymentDataViewModel emits, and opens the
 * invoice page on a tap or for a pending push-notification target. onCreateView attaches an
 * InvoicesViewAdapter and routes its clicks to onClickItem. Each onStart subscribes to the view
 * model. Each emission replaces paymentDataList, feeds the adapter and then runs checkFCM.
 * onClickItem navigates with the invoice id under ARG_INVOICE_ID, the key InvoicePageFragment
 * reads.
 */
package ru.dorlafen.myhome.fragments.payments

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import ru.dorlafen.myhome.FCMGoToPageData
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.response.PaymentData
import ru.dorlafen.myhome.response.PaymentHistoryItem
import ru.dorlafen.myhome.viewmodel.PaymentDataViewModel

class PaymentsFragment : Fragment() {

    private var valueView: TextView? = null
    private var valueViewTextColor = Color.BLACK
    
    private var paymentView: TextView? = null
    /**
     * Cleared and refilled on every emission, so it always mirrors the latest list from the view
     * model.
     */
    private val paymentDataList = CopyOnWriteArrayList<PaymentData>()

    /**
     * Casts the host activity to MainActivityJava, which throws ClassCastException if the fragment
     * is hosted elsewhere.
     */
    fun onClickItem(invoice: PaymentHistoryItem) {
        Log.d("islog", "PaymentsFragment payments on click (invoice) $invoice")
        val bundle = Bundle()
        bundle.putInt(ARG_INVOICE_ID, invoice.id)
        (activity as MainActivityJava).navigate(
            R.id.mob_nav_fragment_invoice_page,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewRoot = inflater.inflate(R.layout.fragment_payments, container, false)
        val activeInvoicesList: RecyclerView = viewRoot.findViewById(R.id.active_invoices)
        val adapter = InvoicesViewAdapter()
        activeInvoicesList.adapter = adapter
        activeInvoicesList.layoutManager = LinearLayoutManager(context)
        adapter.onClickEvent = { onClickItem(it) }

        return viewRoot
    }

    /**
     * Acts only when screen is 1. It navigates for each item whose id matches, then swaps in a
     * fresh FCMGoToPageData so the target is used once. Other screen values are left untouched.
     */
    private fun checkFCM(dataItems: ArrayList<PaymentHistoryItem>) {
        Log.i("islog", "payments.checkFCM -> FCMgotoPage.getScreen() = ${AppData.shared.FCMgotoPage.screen}")
        if (AppData.shared.FCMgotoPage.screen == 1) { // invoices
            for (invoice in dataItems) {
                if (invoice.id == AppData.shared.FCMgotoPage.id) {
                    onClickItem(invoice)
                }
            }
            AppData.shared.FCMgotoPage = FCMGoToPageData()
        }
    }

    override fun onStart() {
        super.onStart()
        Log.i("islog","GET payment data >>>")
        requestPaymentData()
    }

    private fun requestPaymentData() {
        // Scoped to this fragment, so the same view model is returned across onStart calls and
        // survives configuration changes.
        val paymentDataViewModel = ViewModelProvider(this).get(PaymentDataViewModel::class.java)
        // onStart can run many times, so old observers are removed first. Otherwise each restart
        // would add another callback and repeat the navigation.
        paymentDataViewModel.paymentData.removeObservers(this)
        paymentDataViewModel.paymentData.observe(this, { newData ->
            Log.d("VM", "payment invoice list update")
            paymentDataList.clear()
            paymentDataList.addAll(newData)

            val adapter = requireView().findViewById<RecyclerView>(R.id.active_invoices)
                .adapter as InvoicesViewAdapter
            // Expects at least one PaymentData in the emission; an empty list throws
            // IndexOutOfBoundsException here.
            adapter.setValues(paymentDataList[0].items)
            adapter.notifyDataSetChanged()
            // Runs after the adapter is filled, so a notification target opens only once the list
            // has its data.
            checkFCM(paymentDataList[0].items)
        })
    }

}
