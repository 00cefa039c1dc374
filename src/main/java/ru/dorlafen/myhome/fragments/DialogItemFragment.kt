/*
 * Shows one dialog loaded by id. onCreate reads the id from the arguments, and onCreateView builds
 * the views and sends a Volley request whose response fills the time, text and replies list. A
 * button opens a feedback dialog; its send button reads the typed text and the radio choice and
 * sends them as query parameters, and a successful reply shows a thank-you dialog. The views are
 * lateinit, so setDialog depends on onCreateView having run before any response arrives.
 */
package ru.dorlafen.myhome.fragments

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.RequestQueue
import com.android.volley.Response

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.DialogItemRequest
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.SendFeedbackRequest

/**
 * onCreate reads this key, and newInstance writes the same literal, so both must stay equal.
 */
private const val ARG_PARAM = "dialog_id"

class DialogItemFragment : Fragment() {
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var dialogId : Int = 0
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var repliesView: RecyclerView
    private lateinit var dlgText: TextView
    private lateinit var timeText: TextView
    /**
     * Replaced by each successful response in setDialog.
     */
    private var currentDialog = Dialog()
    /**
     * Kept in a field so the send button's handler can find the edit text and radio group inside
     * the shown dialog.
     */
    private var feedbackDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dialogId = it.getInt(ARG_PARAM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_dialog_item, container, false)
        repliesView = rootView.findViewById(R.id.dlg_replies)
        val adapter = DlgRepliesListAdapter()
        // The adapter is set before the request is sent, because setDialog casts
        // repliesView.adapter back to this type.
        repliesView.adapter = adapter
        repliesView.layoutManager = LinearLayoutManager(requireContext())
        dlgText     = rootView.findViewById(R.id.msg_text)
        timeText    = rootView.findViewById(R.id.date_time)
        // A new request is sent each time the view is created, for example after the fragment
        // comes back from the back stack.
        requestDialogItem(dialogId, NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue)
        rootView.findViewById<Button>(R.id.btnFeedback).setOnClickListener {
            onBtnFeedbackClicked()
        }
        return rootView
    }

    private fun requestDialogItem(itemId: Int, requestQueue: RequestQueue) {
        val reqUrl = NetRequest.getUrl("/fact/getDialog/$itemId/")
        val sessionToken = NetRequestQueue.getInstance(requireContext().applicationContext).sessionToken

        val jsDialogItem = DialogItemRequest(sessionToken,
            reqUrl,
            Response.Listener<Dialog> {resp->
                setDialog(resp)
            },
            Response.ErrorListener {
                // A failure is only logged; the screen keeps its empty texts and list.
                Log.d("NEWS", "html request: failed")
            }
        )

        requestQueue.add(jsDialogItem)
    }

    private fun setDialog(dialog: Dialog) {
        currentDialog = dialog
        timeText.text = "Обращение от ${dialog.time}"
        dlgText.text  = dialog.text
        // The cast holds because onCreateView installs a DlgRepliesListAdapter.
        val adapter = repliesView.adapter as DlgRepliesListAdapter
        adapter.setValues(dialog.replies)
        adapter.notifyDataSetChanged()
    }

    private fun onBtnFeedbackClicked() {
        // A new dialog is built on every click and replaces the earlier one in the field.
        feedbackDialog = createFeedbackDialog(layoutInflater)
        feedbackDialog?.show()
    }

    private fun createFeedbackDialog(inflater: LayoutInflater): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        val dlgIn = inflater.inflate(R.layout.dialog_feedback, null)
        alertDialogBuilder.setView(dlgIn)
        alertDialogBuilder.setPositiveButton("Отправить" ) {
            _, _ ->
            val editTextAns = feedbackDialog?.findViewById<EditText>(R.id.editText)
            val strAns = editTextAns?.text.toString()
            // 1 for "yes", -1 for "no", 0 when nothing is chosen
            var rate = 0
            val radioGroup = feedbackDialog?.findViewById<RadioGroup>(R.id.radioGroup)
            if (radioGroup?.checkedRadioButtonId == R.id.radioButtonYes)
                rate = 1
            if (radioGroup?.checkedRadioButtonId == R.id.radioButtonNo)
                rate = -1
            // Uses the fragment's dialogId field, read from the arguments in onCreate.
            sendFeedback(dialogId, rate,strAns)
        }
        alertDialogBuilder.setNegativeButton("Отмена" ) {
            _, _ ->
        }

        return alertDialogBuilder.create()
    }

    private fun createSuccessDialog(inflater: LayoutInflater, rate: Int): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        // Only a positive rate gets the praise message; both 0 (no choice) and -1 get the general
        // one.
        if (rate > 0) {
            alertDialogBuilder.setTitle("Спасибо за похвалу")
            alertDialogBuilder.setMessage("Постараемся и в следующий раз Вас не разочаровать.")
        } else {
            alertDialogBuilder.setTitle("Спасибо за отзыв")
            alertDialogBuilder.setMessage("Постараемся в следующий раз Вас не разочаровать.")
        }
        // The dialog is not cancelable, so only its button closes it.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton("Это хорошо" ) {
                _, _ ->
        }

        return alertDialogBuilder.create()
    }

    private fun sendFeedback(dialogId: Int, rate: Int, text: String) {
        // Example: dialog 5, rate -1 and text "a b" give the query dialog_id=5&rate=-1&text=a%20b;
        // Uri.encode keeps characters such as & in the text from breaking the query.
        val reqUrl = NetRequest.getUrl("/fact/sendMsgFeedback/?" +
                "dialog_id=$dialogId" +
                "&rate=$rate" +
                "&text=${Uri.encode(text)}")
        val sessionToken = NetRequestQueue.getInstance(requireContext().applicationContext).sessionToken

        val req = SendFeedbackRequest(sessionToken,
            reqUrl,
            Response.Listener { resp->
                Log.d("FEEDBACK", resp)
                // rate comes from this call's argument, so the thank-you message matches what was
                // sent.
                showResult(rate)
            },
            Response.ErrorListener {
                // On failure no result dialog is shown.
                Log.d("FEEDBACK", "request: failed")
            }
        )
        // Access the RequestQueue through your singleton class.
        NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue.add(req)
    }

    private fun showResult(rate: Int) {
        // The reply can arrive after the fragment has left its activity; without this check,
        // layoutInflater and the dialog builder would have no host to use.
        if (!isAdded) return
        createSuccessDialog(layoutInflater, rate).show()
    }

    fun onButtonPressed(uri: Uri) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface; otherwise it stays
        // null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(id: Int) =
            DialogItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("dialog_id", id)
                }
            }
    }
}
