package ru.dorlafen.myhome.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import java.util.concurrent.CopyOnWriteArrayList
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Account
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.viewmodel.InvoicesListViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [PaymentsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PaymentsFragment : Fragment(), InvoicesViewAdapter.OnListItemClickedListener {

    /**
     * Host callback that receives the tapped invoice together with the current paymentMethod.
     */
    interface OnFragmentInteractionListener {
        fun onClick(invoice: Invoice, paymentMethod: String)
    }

    private lateinit var valueView: TextView
    private lateinit var paymentView: TextView
    private var param1: String? = null
    private var param2: String? = null
    private val invoiceList = CopyOnWriteArrayList<Invoice>()
    private var queue: RequestQueue? = null
    private var paymentMethod = ""

    /**
     * Forwards a tap from the invoice list to the host, adding paymentMethod.
     */
    override fun onClick(invoice: Invoice) {
        Log.d("OVA", "payments on click (invoice)")
        listener?.onClick(invoice, paymentMethod)
    }

    private var listener: OnFragmentInteractionListener? = null
    private var valueViewTextColor = Color.BLACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_payments, container, false)
        // requestInvoices finds this adapter again through R.id.active_invoices and casts it, so
        // that view must keep an InvoicesViewAdapter.
        val list = root.findViewById<RecyclerView>(R.id.active_invoices)
        val listAdapter = InvoicesViewAdapter()
        listAdapter.mListener = this
        list.adapter = listAdapter
        list.layoutManager = LinearLayoutManager(context)
        return root
    }

    /**
     * создание табов (избавление от повторного кода):
     *  1. tabHost родительский
     *  2. TabsTittle - строка, которая будет отображена на табе и использована как идентификатор!
     *  3. идентификатор файла с разметкой
     *  4. идентификатор view, которое будет отображено при просмотре таба
     */
    private fun createTab(tabHost: TabHost, TabsTittle: Int,
                          layout: Int, content: Int){
        val tab = LayoutInflater
            .from(requireContext()).inflate(layout, null)
        tab.findViewById<TextView>(R.id.tabsText).text = getString(TabsTittle)
        // The title string doubles as the tab tag, so two tabs with the same title get the same
        // tag.
        tabHost.addTab(tabHost.newTabSpec(getString(TabsTittle))
            .setIndicator(tab).setContent(content))
    }

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener throws, so invoice
     * taps always have a receiver while attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Runs on every start; onCreateView has already run by then, so the observer can look up the
     * list view.
     */
    override fun onStart() {
        super.onStart()
        Log.i("islog", "GET Invoices >>>")
        requestInvoices()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun updateUserInfo(acc: Account) {
        val balance = acc.balanceStr
        val debt = acc.debt
        valueView.text = balance
        // A debt turns the balance red. No debt restores valueViewTextColor, so a cleared debt
        // does not leave it red.
        if (debt) {
            valueView.setTextColor(Color.RED)
        } else {
            valueView.setTextColor(valueViewTextColor)
        }
    }

    private fun requestInvoices() {
        // The model is scoped to this fragment, so it outlives configuration changes and is shared
        // by every requestInvoices call.
        val model = ViewModelProviders.of(this).get(InvoicesListViewModel::class.java)
        // The observer follows the fragment lifecycle and gets updates only while the fragment is
        // at least started.
        model.invoiceList.observe(this, Observer<List<Invoice>> { data ->
            Log.d("VM", "payment invoice list update")

            invoiceList.clear()
            invoiceList.addAll(data)

            val listAdapter = view!!.findViewById<RecyclerView>(R.id.active_invoices)
                .adapter as InvoicesViewAdapter
            listAdapter.setValues(invoiceList)
            // setValues does not notify, so a full refresh is triggered here.
            listAdapter.notifyDataSetChanged()

        })
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PaymentsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PaymentsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

        private val TAG = "Payments"
    }

}
