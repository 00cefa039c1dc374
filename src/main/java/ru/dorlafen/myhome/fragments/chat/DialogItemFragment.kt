/*
 * Shows one support dialog together with a form to rate it. On start, the full dialog is fetched
 * and parsed with Gson. The fragment then fills the adapter, copies lastReaded, stores lastId in
 * AppData.shared.chatLastId and scrolls to the first unread message. If the dialog is open, it
 * polls every 15 seconds for newer messages, which are appended to the same message list.
 * Scrolling marks replies as read on the server and redraws them. When a poll reports the dialog
 * closed, the buttons switch, polling stops and the rating form opens; the form sends the star
 * count and text to sendDialogRate/.
 */
package ru.dorlafen.myhome.fragments.chat

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.RequestQueue
import com.google.gson.Gson

import java.util.Timer
import java.util.TimerTask

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.ChatItems
import ru.dorlafen.myhome.response.DialogByTimerRequest_JSON
import ru.dorlafen.myhome.response.DialogItemRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.SendFeedbackRequest_JSON

/**
 * These are the bundle keys read in onCreate. ARG_DIALOG_STATE is public, so it can be used
 * outside this file.
 */
private const val ARG_DIALOG_ID = "dialog_id"
private const val ARG_DIALOG_DATE = "dialog_date"
val ARG_DIALOG_STATE = "dialog_state"

class DialogItemFragment : Fragment() {

    /**
     * timer holds a value only while timerStarted is true; stopLoader checks the flag before
     * touching it.
     */
    lateinit var timer: Timer
    lateinit var adapter: ChatItemsListAdapter
    private lateinit var dlgText : TextView
    private lateinit var timeText : TextView
    private lateinit var repliesView: RecyclerView
    lateinit var root : View
    private var dialogId = 0
    /**
     * With dialogState below 2, the send button is shown; at 2 or more, the feedback button is
     * shown. A state of 0 also hides feedback after the full load.
     */
    private var dialogState = 0
    private var dialogDate = ""
    var timerStarted = false
    lateinit var btnSendMsg: Button
    lateinit var btnFeedback: Button
    /**
     * After a full load, currentChat and dialog point to the same ChatItems object. Messages
     * appended by polling therefore also land in dialog.messages, which keeps the scroll
     * listener's indices aligned with adapter positions.
     */
    private var currentChat = ChatItems()
    private lateinit var dialog : ChatItems
    /**
     * While true, the next read pass marks every fully visible reply; after that pass, only the
     * last visible one is marked.
     */
    var scrollFlag = true
    private var rate = 5

    /**
     * Without arguments, the id and state stay 0 and the date stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            dialogId = bundle.getInt(ARG_DIALOG_ID)
            dialogState = bundle.getInt(ARG_DIALOG_STATE)
            dialogDate = bundle.getString(ARG_DIALOG_DATE)!!
            Log.d("islog", "parse bundle: dialog id = ${dialogId}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root =  inflater.inflate(R.layout.fragment_dialog_item, container, false)
        repliesView = root.findViewById(R.id.dlg_replies)
        adapter = ChatItemsListAdapter()
        repliesView.adapter = adapter
        repliesView.layoutManager = LinearLayoutManager(requireContext())
        // This runs on every scroll event. A read request goes out only when the last fully
        // visible message has an id above adapter.lastReaded. For example, with lastReaded 10 and
        // that message's id 14, lastReaded becomes 14 and that reply is marked read. A position of
        // -1 (no fully visible item) is clamped to 0.
        repliesView.setOnScrollChangeListener { _, _, _, _, _ ->
            run {
                val layoutManager = repliesView.layoutManager as LinearLayoutManager
                var firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                if(firstPos < 0)firstPos = 0
                var lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
                if(lastPos < 0)lastPos = 0
                if(adapter.lastReaded < dialog.messages[lastPos].id){
                    Log.i("islog", "read pos=${lastPos}")
                    adapter.lastReaded = dialog.messages[lastPos].id
                    // The work is posted to run after the scroll callback. Each notifyItemChanged
                    // rebinds the row against the raised lastReaded, so it drops the unread
                    // background.
                    repliesView.post(java.lang.Runnable {
                        // the first pass marks every visible message, later passes only the last one
                        if(scrollFlag){
                            scrollFlag = false
                            // The user's own messages are skipped; only replies are marked read.
                            for(i in firstPos..lastPos){
                                if(!dialog.messages[i].is_user){
                                    readChatMsg(dialog.messages[i].id, NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue)
                                    Log.i("islog", "read item i=${i}")
                                    adapter.notifyItemChanged(i)
                                }
                            }
                        }
                        else{
                            if(!dialog.messages[lastPos].is_user){
                                readChatMsg(dialog.messages[lastPos].id, NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue)
                                Log.i("islog", "read item pos=${lastPos}")
                                adapter.notifyItemChanged(lastPos)
                            }
                        }

                    })
                }
            }

        }
        timeText = root.findViewById(R.id.date_time)
        btnSendMsg = root.findViewById(R.id.btn_send_message)
        btnSendMsg.setOnClickListener {
            this.onBtnSendMsgClicked()
        }
        btnFeedback = root.findViewById(R.id.btn_send_feedback)
        btnFeedback.setOnClickListener{
            showFeedback()
        }
        initRateButtons()
        showChat()
        return root
    }

    lateinit var star1 : Button
    lateinit var star2 : Button
    lateinit var star3 : Button
    lateinit var star4 : Button
    lateinit var star5 : Button

    /**
     * Scrolls to the first message whose id is above dialog.lastReaded. For example, with
     * lastReaded 7 and ids 5, 7, 9, it scrolls to position 2. If every message is read, it does
     * not scroll.
     */
    fun scrollChat(){
        var pos = 0
        for (item in dialog.messages){
            if(dialog.lastReaded < item.id){
                val layoutManager = repliesView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPosition(pos)
                return
            }
            pos++
        }
    }

    /**
     * Every start reloads the whole dialog, which also restarts polling through startLoader.
     */
    override fun onStart() {
        super.onStart()
        requestDialogItem(dialogId, NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue)
    }

    private fun startLoader() {
        // Each full load starts polling anew, so the timer of an earlier load is stopped first.
        stopLoader()
        timer = Timer()
        // The first run comes 15 seconds after scheduling and then every 15 seconds. Each run
        // happens on the Timer's own thread and only queues a request.
        timer.schedule(object : TimerTask() {
            override fun run() {
                Log.i("tag", "timer task")
                updateByTimer(
                    dialogId,
                    NetRequestQueue.getInstance(context!!).requestQueue)
            }},

            15000, 15000
        )
        timerStarted = true
    }

    /**
     * Cancelling stops all future runs; the flag keeps a second call from touching the timer
     * again.
     */
    private fun stopLoader() {
        if (!timerStarted) return
        timer.cancel()
        timerStarted = false
    }

    /**
     * Polling stops along with the view, because poll responses update views of this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopLoader()
    }

    /**
     * The result is only logged. The local lastReaded has already been raised, so a failed request
     * is not retried.
     */
    private fun readChatMsg(item_id: Int, queue: RequestQueue){
        Log.i("islog", "readChatMsg()")
        val jsonObjectRequest= DialogItemRequest_JSON(
            "readMsg/${item_id}/",
            { response -> Log.i("islog", "readMsg request res: " + response)},
            { Log.d("islog", "readMsg request: failed") })
        queue.add(jsonObjectRequest)
    }

    /**
     * dialog must be assigned before anything reads it: the scroll listener and scrollChat both
     * use it.
     */
    private fun requestDialogItem(item_id: Int, queue: RequestQueue) {
        Log.i("islog", "requestDialogItem()")
        val jsonObjectRequest= DialogItemRequest_JSON(
            "getDialog/${item_id}/",
            { response ->
                Log.i("islog", "html request res: " + response)
                val gson = Gson()
                val chatItems = gson.fromJson<ChatItems>(response.toString(), ChatItems::class.java)
                dialog = chatItems
                setChat(chatItems)
                adapter.lastReaded = dialog.lastReaded
                AppData.shared.chatLastId = dialog.lastId
                // This runs after setChat, so it overrides the feedback visibility that setButtons
                // chose.
                if(dialog.feedbackFlag || dialogState == 0){
                    btnFeedback.visibility = View.GONE
                }
                else{
                    btnFeedback.visibility = View.VISIBLE
                }
                scrollChat()
                // Only an open dialog is polled.
                if(!dialog.closed)startLoader()
            },
            { Log.d("islog", "html request: failed") })
        queue.add(jsonObjectRequest)
    }

    /**
     * The last known message id from AppData.shared.chatLastId is passed along with the dialog
     * path.
     */
    private fun updateByTimer(item_id: Int, queue: RequestQueue) {
        Log.i("islog", "updateByTimer(getDialog/${item_id}/) last = " + AppData.shared.chatLastId )
        val jsonObjectRequest= DialogByTimerRequest_JSON(
            "getDialog/${item_id}/",
            AppData.shared.chatLastId,
            { response ->
                Log.i("islog", "updateByTimer request res: " + response)
                val gson = Gson()
                val chatItems = gson.fromJson<ChatItems>(response.toString(), ChatItems::class.java)
                addChatItems(chatItems)
                // The stored id only moves when the answer carries a positive lastId, so an answer
                // with 0 keeps the previous value.
                if(chatItems.lastId > 0)AppData.shared.chatLastId = chatItems.lastId
                // A closed dialog moves to state 2. That switches the buttons, stops polling and
                // opens the rating form in one step.
                if (chatItems.closed){
                    dialogState = 2
                    setButtons()
                    stopLoader()
                    showFeedback()
                }
            },
            { Log.d("islog", "html request: failed") })
        queue.add(jsonObjectRequest)
    }

    /**
     * For example, state 1 shows the send button and hides feedback; state 2 does the opposite.
     */
    private fun setButtons(){
        if(dialogState < 2){
            btnFeedback.visibility = View.GONE
            btnSendMsg.visibility = View.VISIBLE
        }
        else{
            btnFeedback.visibility = View.VISIBLE
            btnSendMsg.visibility = View.GONE
        }
    }

    /**
     * Replaces the adapter's list and redraws every row. Afterwards, currentChat is the object
     * later polls append to.
     */
    private fun setChat(chat: ChatItems) {
        currentChat = chat
        timeText.text = "Обращение от $dialogDate"
        setButtons()
        val adapter = repliesView.adapter as ChatItemsListAdapter
        adapter.setValues(chat.messages)
        adapter.notifyDataSetChanged()
    }

    /**
     * New messages are appended to currentChat, and the whole list is copied into the adapter
     * again.
     */
    private fun addChatItems(chat: ChatItems){
        for (item in chat.messages){
            currentChat.messages.add(item)
        }
        val adapter = repliesView.adapter as ChatItemsListAdapter
        adapter.setValues(currentChat.messages)
        adapter.notifyDataSetChanged()
    }

    /**
     * The chat panel and the feedback panel are shown one at a time; showFeedback is the reverse.
     */
    private fun showChat(){
        root.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.linear_chat)?.visibility = View.VISIBLE
        root.findViewById<LinearLayout>(R.id.linear_feedback)?.visibility = View.GONE
    }

    private fun showFeedback(){
        root.findViewById<ConstraintLayout>(R.id.linear_chat)?.visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.linear_feedback)?.visibility = View.VISIBLE
    }

    private fun onBtnSendMsgClicked(){
        val bundle = Bundle()
        // The key is the same text as ARG_DIALOG_ID, so the next screen gets the dialog id.
        bundle.putInt("dialog_id", dialogId)
        (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_send_message, bundle)
    }

    private fun initRateButtons(){
        star1 = root.findViewById(R.id.one_star_button)
        star2 = root.findViewById(R.id.two_star_button)
        star3 = root.findViewById(R.id.three_star_button)
        star4 = root.findViewById(R.id.four_star_button)
        star5 = root.findViewById(R.id.five_star_button)
        root.findViewById<Button>(R.id.send_feedback_btn)?.setOnClickListener { it ->
            val et = root.findViewById<EditText>(R.id.editText)
            val str = et?.text.toString()
            // Blank text returns to the chat without sending anything.
            if(str.isBlank()){
                showChat()
            }
            else{
                sendFeedback(dialogId, rate, str)
            }
        }
        root.findViewById<Button>(R.id.cancel_feedback_btn)?.setOnClickListener { it ->
            run {
                showChat()
            }
        }

        // Each star sets rate to its own number and highlights only itself; lower stars are not
        // highlighted as well.
        star1.setOnClickListener{
            rate = 1
            Log.i("islog", "one start clicked")
            star5.setBackgroundResource(R.color.color_text_background)
            star4.setBackgroundResource(R.color.color_text_background)
            star3.setBackgroundResource(R.color.color_text_background)
            star2.setBackgroundResource(R.color.color_text_background)
            star1.setBackgroundResource(R.color.color_menu_green)
        }
        star2.setOnClickListener{
            rate = 2
            star5.setBackgroundResource(R.color.color_text_background)
            star4.setBackgroundResource(R.color.color_text_background)
            star3.setBackgroundResource(R.color.color_text_background)
            star1.setBackgroundResource(R.color.color_text_background)
            star2.setBackgroundResource(R.color.color_menu_green)
        }
        star3.setOnClickListener{
            rate = 3
            star5.setBackgroundResource(R.color.color_text_background)
            star4.setBackgroundResource(R.color.color_text_background)
            star1.setBackgroundResource(R.color.color_text_background)
            star2.setBackgroundResource(R.color.color_text_background)
            star3.setBackgroundResource(R.color.color_menu_green)
        }
        star4.setOnClickListener{
            rate = 4
            star5.setBackgroundResource(R.color.color_text_background)
            star1.setBackgroundResource(R.color.color_text_background)
            star3.setBackgroundResource(R.color.color_text_background)
            star2.setBackgroundResource(R.color.color_text_background)
            star4.setBackgroundResource(R.color.color_menu_green)
        }
        star5.setOnClickListener{
            rate = 5
            star1.setBackgroundResource(R.color.color_text_background)
            star4.setBackgroundResource(R.color.color_text_background)
            star3.setBackgroundResource(R.color.color_text_background)
            star2.setBackgroundResource(R.color.color_text_background)
            star5.setBackgroundResource(R.color.color_menu_green)
        }
    }

    private fun createSuccessDialog(inflater: LayoutInflater, rate: Int): AlertDialog {

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        if(rate > 4){
            builder.setTitle("Спасибо за похвалу")
            builder.setMessage("Постараемся и в следующий раз Вас не разочаровать.")
        }
        else{
            builder.setTitle("Спасибо за отзыв")
            builder.setMessage("Постараемся в следующий раз Вас не разочаровать.")
        }
        builder.setCancelable(false)
        builder.setPositiveButton("Закрыть") { dialog, which ->  }
        return builder.create()
    }

    /**
     * Only a parsed success of 1 closes the form and shows the thanks panel. Any other result, or
     * a failed request, leaves the form open.
     */
    private fun sendFeedback(dialog_id : Int, rate : Int, text : String){
        val jsonObject = SendFeedbackRequest_JSON(
            dialog_id, rate, text,
            "sendDialogRate/",
            { response ->
                run {
                    Log.d("FEEDBACK", response.toString())
                    val gson = Gson()
                    val result = gson.fromJson<ResultObject>(response.toString(), ResultObject::class.java)
                    if(result.success == 1){
                        showChat()
                        // this.rate is the field, which is shadowed here by the parameter of the
                        // same name.
                        showResult(this.rate)
                    }
                }
            },
            { Log.d("FEEDBACK", "request: failed") })
        NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue.add(jsonObject)
    }


    /**
     * The thanks panel stays visible until its own button hides it.
     */
    private fun showResult(rate : Int){
        val resultLayout  = root.findViewById<ConstraintLayout>(R.id.feedback_thanks_layout)
        resultLayout.visibility = View.VISIBLE
        resultLayout.findViewById<Button>(R.id.feedback_thanks_button).setOnClickListener {
            resultLayout.visibility = View.GONE
        }
    }

}
