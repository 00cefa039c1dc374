/*
 * Loads one news item by id and shows its name, texts, image and an optional contact link. When
 * the item has a vote, it builds answer controls and submits the chosen answers. onCreate reads
 * the id stored by newInstance. onCreateView binds the views, hides both buttons, builds an image
 * loader with a small bitmap cache and starts the request. setNewsItem fills the screen from the
 * response and creates the checkboxes, text fields and radio buttons. sendVote reads those same
 * widgets. The vote button stays hidden until setNewsItem shows it, so sendVote only runs after
 * newsItem has been assigned.
 */
package ru.dorlafen.myhome.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView

import kotlin.jvm.JvmStatic

import ru.dorlafen.myhome.MainActivity
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.NewsItem
import ru.dorlafen.myhome.response.NewsItemsPageRequest
import ru.dorlafen.myhome.response.SendVoteRequest

/**
 * The fragment argument representing the item ID.
 */
private const val ARG_PARAM1 = "news_item_id"

class NotificationItemFragment : Fragment() {

    /**
     * News item id read from the arguments. It stays 0 when the fragment has no arguments.
     */
    private var itemId: Int = 0
    /**
     * Assigned only in setNewsItem. sendVote reads its vote, which is reachable only after the
     * vote button is shown.
     */
    private lateinit var newsItem: NewsItem
    private lateinit var textName : TextView
    private lateinit var textShort : TextView
    private lateinit var textDesc : TextView
    private lateinit var imgView : NetworkImageView
    private lateinit var btnContact : Button
    private lateinit var btnVote : Button
    private lateinit var layoutVote : LinearLayout
    private lateinit var rbGroup: RadioGroup
    /**
     * Checkboxes in the order their answers arrive. Each view id is the answer id, so sendVote
     * builds the answer string from view ids.
     */
    private var cbList: MutableList<CheckBox> = ArrayList<CheckBox>()
    /**
     * Text field for each answer that needs a typed reply, keyed by answer id, which is the id of
     * its checkbox.
     */
    private var teMap: MutableMap<Int, EditText> = LinkedHashMap<Int, EditText>()
    /**
     * Radio buttons for single-choice answers, also carrying answer ids as view ids.
     */
    private var rbList: MutableList<RadioButton> = ArrayList<RadioButton>()
    /**
     * Set through setOwner. When it is null, quizSent is skipped and the vote is still sent.
     */
    var mainActivity: MainActivity? = null
    /**
     * Filled from the item's links when it has contact text; openContactUrl opens it.
     */
    private var contactUrl: String = ""
    private lateinit var imageLoader: ImageLoader

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Reads the id stored under ARG_PARAM1 by newInstance. The id must be in place before
     * onCreateView builds the request URL from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemId = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_notification_item, container, false)
        textName = view.findViewById(R.id.name)
        textDesc = view.findViewById(R.id.desc)
        textShort = view.findViewById(R.id.shortDesc)
        imgView = view.findViewById(R.id.image)
        btnContact = view.findViewById(R.id.button_contact)
        // Hidden until setNewsItem finds contact text.
        btnContact.visibility = View.GONE
        btnContact.setOnClickListener {
            openContactUrl(contactUrl)
        }
        btnVote = view.findViewById(R.id.button_vote)
        // Hidden until setNewsItem finds a vote, so sendVote cannot run before newsItem is set.
        btnVote.visibility = View.GONE
        btnVote.setOnClickListener {
            sendVote()
        }
        layoutVote = view.findViewById(R.id.layout_vote)
        // Built in code rather than taken from the layout. It is added to layoutVote only after
        // its radio buttons exist.
        rbGroup = RadioGroup(activity)

        // Uses the shared request queue, both for the item request and for the image loader.
        val queue = NetRequestQueue.getInstance(this.requireContext().applicationContext).requestQueue
        imageLoader = ImageLoader(queue, object : ImageLoader.ImageCache {
            // An LruCache with the default entry size counts entries, so at most 10 bitmaps are
            // kept. The cache lives only as long as this loader.
            var mCache: LruCache<String, Bitmap> = LruCache(10)

            override fun putBitmap(url: String, bitmap: Bitmap) {
                mCache.put(url, bitmap)
            }

            override fun getBitmap(url: String): Bitmap? {
                return mCache.get(url)
            }
        })

        // requestNewsItem builds the URL from itemId, the id read in onCreate.
        requestNewsItem(id, queue)
        return view
    }

    fun setOwner(owner: MainActivity) {
        this.mainActivity = owner
    }

    /**
     * Picks one of three answer forms. A mixed vote combines checkboxes (some with text) and radio
     * buttons. multi == 0 means radio buttons only, and any other multi means checkboxes only.
     * With no selection nothing is sent and quizSent is not called. Example: boxes 5 and 7
     * checked, with "abc" typed for 7, gives ans=5,7&comment=abc.
     */
    private fun sendVote() {
        if(newsItem.vote.isMixed) {
            var haveAnswer = false
            var ans: String = ""
            var comment: String = ""
            for (e in cbList) {
                if(e.isChecked) {
                    // Only answers created with a text field are in teMap, and their texts are
                    // joined with commas in checkbox order.
                    if(teMap.containsKey(e.id)) {
                        val txt = teMap.get(e.id)?.text.toString()
                        if(txt.isEmpty()) {
                            // a checked answer needs its text, nothing is sent
                            return
                        }
                        if(comment.isEmpty()) {
                            comment = txt
                        } else {
                            comment = "${comment},${txt}"
                        }
                    }
                    if(ans.isEmpty()) {
                        ans = "${e.id}"
                    } else {
                        ans = "${ans},${e.id}"
                    }
                    haveAnswer = true
                }
            }
            // The checkbox and radio listeners set in setNewsItem clear each other, so a checked
            // radio here means no checkbox is checked. Its id then replaces the answer string.
            for (e in rbList) {
                if(e.isChecked) {
                    ans = "${e.id}"
                    haveAnswer = true
                    break
                }
            }
            if(haveAnswer) {
                // Called before the request is queued, so it runs whether or not the server
                // accepts the vote.
                mainActivity?.quizSent()
                var req = NetRequest.getUrl("/fact/sendVote/?vote_id=${newsItem.vote.id}&ans=${ans}")
                if(comment.isNotEmpty()) {
                    // The comment is percent-encoded because it is free text. The answer ids are
                    // digits and commas and are appended as they are.
                    req = "${req}&comment=${Uri.encode(comment)}"
                }
                val queue = NetRequestQueue.getInstance(this.requireContext().applicationContext)
                val request = SendVoteRequest(
                    queue.getSessionToken(),
                    req,
                    Response.Listener<String> { response ->
                        Log.d("VOTE", "sendMsg response: ${response}")
                        // The response can arrive after the fragment has left its activity;
                        // requireContext would then throw, so the toast is skipped.
                        if (!isAdded) return@Listener
                        // Success is detected only by this substring in the response body;
                        // anything else shows the error toast.
                        if(response.contains("<success>1</success>")) {
                            Toast.makeText(requireContext(), "Спасибо, ваш голос учтён!", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(requireContext(), "Ошибка", Toast.LENGTH_LONG).show()
                        }
                    },
                    Response.ErrorListener { Log.d("VOTE", "sendMsg request failed") }
                )
                val reqQueue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue
                reqQueue.add(request)
            }
        } else if(newsItem.vote.multi == 0) {
            var haveAnswer = false
            var ans: String = ""
            // Single choice: the first checked radio button supplies the one answer id.
            for(e in rbList) {
                if(e.isChecked) {
                    ans = "${e.id}"
                    haveAnswer = true
                    break
                }
            }
            if(haveAnswer) {
                mainActivity?.quizSent()
                val url = NetRequest.getUrl("/fact/sendVote/?vote_id=${newsItem.vote.id}&ans=${ans}")
                val queue = NetRequestQueue.getInstance(this.requireContext().applicationContext)
                val request = SendVoteRequest(
                    queue.getSessionToken(),
                    url,
                    Response.Listener<String> { response ->
                        Log.d("VOTE", "sendMsg response: ${response}")
                        if (!isAdded) return@Listener
                        if(response.contains("<success>1</success>")) {
                            Toast.makeText(requireContext(), "Спасибо, ваш голос учтён!", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(requireContext(), "Ошибка", Toast.LENGTH_LONG).show()
                        }
                    },
                    Response.ErrorListener { Log.d("VOTE", "sendMsg request failed") }
                )
                val reqQueue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue
                reqQueue.add(request)
            }
        } else {
            var haveAnswer = false
            var ans: String = ""
            // Multiple choice: every checked box is joined with commas in the order of votes_ans,
            // for example 3,4,9.
            for (e in cbList) {
                if(e.isChecked) {
                    if(ans.isEmpty()) {
                        ans = "${e.id}"
                    } else {
                        ans = "${ans},${e.id}"
                    }
                    haveAnswer = true
                }
            }
            if(haveAnswer) {
                mainActivity?.quizSent()
                val url = NetRequest.getUrl("/fact/sendVote/?vote_id=${newsItem.vote.id}&ans=${ans}")
                val queue = NetRequestQueue.getInstance(this.requireContext().applicationContext)
                val request = SendVoteRequest(
                    queue.getSessionToken(),
                    url,
                    Response.Listener<String> { response ->
                        Log.d("VOTE", "sendMsg response: ${response}")
                        if (!isAdded) return@Listener
                        if(response.contains("<success>1</success>")) {
                            Toast.makeText(requireContext(), "Спасибо, ваш голос учтён!", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(requireContext(), "Ошибка", Toast.LENGTH_LONG).show()
                        }
                    },
                    Response.ErrorListener { Log.d("VOTE", "sendMsg request failed") }
                )
                val reqQueue = NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue
                reqQueue.add(request)
            }
        }
    }

    /**
     * Opens the contact link with any app that handles ACTION_VIEW. If none exists, it shows a
     * toast instead of crashing.
     */
    private fun openContactUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), resources.getString(R.string.toast_message_no_webbrowser), Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * The id parameter is not read; the URL uses itemId. The session token from the shared queue
     * goes with the request.
     */
    private fun requestNewsItem(id: Int, queue: RequestQueue) {
        val url = NetRequest.getUrl("/fact/getNew/${itemId}/")
        val sessionToken = NetRequestQueue.getInstance(requireContext().applicationContext).getSessionToken()
        val request = NewsItemsPageRequest(
            sessionToken,
            url,
            Response.Listener { response -> if (view != null) setNewsItem(response) },
            Response.ErrorListener { Log.d("NEWS", "html request: failed") }
        )
        queue.add(request)
    }

    /**
     * Fills the screen from the response, then shows or hides the contact button and vote block by
     * the item's fields. In a mixed vote, each multi answer becomes a checkbox, optionally
     * followed by a text field. The other answers become radio buttons in rbGroup, which is placed
     * after all checkboxes.
     */
    private fun setNewsItem(value: NewsItem) {
        newsItem = value
        textName.text = newsItem.name
        textShort.text = newsItem.short
        textDesc.text = newsItem.desc
        val imgUrl = NetRequest.getUrl(newsItem.image.path)
        // Skips loading when getUrl gives a blank string, so the image view is left unchanged.
        if(imgUrl.isNotBlank()) {
            imgView.setImageUrl(imgUrl, imageLoader)
        }
        if(newsItem.contact_text.isNotEmpty()) {
            btnContact.visibility = View.VISIBLE
            btnContact.text = newsItem.contact_text
            contactUrl = newsItem.links
        } else {
            btnContact.visibility = View.GONE
        }
        if(newsItem.has_vote) {
            layoutVote.visibility = View.VISIBLE
            btnVote.visibility = View.VISIBLE

            val voteName = requireView().findViewById<TextView>(R.id.textView_voteName)
            voteName.text = newsItem.vote.name
            val voteText = requireView().findViewById<TextView>(R.id.textView_voteText)
            voteText.text = newsItem.vote.text
            if(newsItem.vote.isMixed) {
                for(e in newsItem.vote.votes_ans) {
                    if(e.isMulti) {
                        val cb = CheckBox(activity)
                        cb.text = e.answer
                        cb.id = e.id
                        cb.setOnCheckedChangeListener {
                                button, checked -> button.id
                            // Checking any checkbox clears the radio selection, keeping the two
                            // kinds of answer from being selected together.
                            if(checked) {
                                // -1 is the RadioGroup value for no selection, so clearCheck is
                                // called only when a radio is actually checked.
                                if(rbGroup.checkedRadioButtonId != -1) {
                                    rbGroup.clearCheck()
                                }
                            }
                        }
                        // Inserting at the vote button's current index places each new view
                        // directly above the button. The answers therefore appear in votes_ans
                        // order, with each text field right under its checkbox.
                        layoutVote.addView(cb, layoutVote.indexOfChild(btnVote))
                        cbList.add(cb)
                        if(e.needText) {
                            teMap.put(e.id, EditText(activity))
                            layoutVote.addView(teMap.get(e.id), layoutVote.indexOfChild(btnVote))
                        }
                    } else {
                        var rb = RadioButton(activity)
                        rb.text = e.answer
                        rb.id = e.id
                        rbGroup.addView(rb)
                        rbList.add(rb)
                    }
                }
                layoutVote.addView(rbGroup, layoutVote.indexOfChild(btnVote))
                // Selecting a radio unchecks all checkboxes. The id -1 sent when clearCheck runs
                // is ignored, so clearing the radios does not uncheck the box just ticked.
                rbGroup.setOnCheckedChangeListener { _, id ->
                    if(id != -1) {
                        for (e in cbList) {
                            e.isChecked = false
                        }
                    }
                }
            } else {
                // A non-mixed vote with multi other than 0 gets checkboxes only. The else branch
                // builds radio buttons only.
                if(newsItem.vote.multi != 0) {
                    for(e in newsItem.vote.votes_ans) {
                        val cb = CheckBox(activity)
                        cb.text = e.answer
                        cb.id = e.id
                        layoutVote.addView(cb, layoutVote.indexOfChild(btnVote))
                        cbList.add(cb)
                    }
                } else {
                    for(e in newsItem.vote.votes_ans) {
                        var rb = RadioButton(activity)
                        rb.text = e.answer
                        rb.id = e.id
                        rbGroup.addView(rb)
                        rbList.add(rb)
                    }
                    layoutVote.addView(rbGroup, layoutVote.indexOfChild(btnVote))
                }
            }
        } else {
            layoutVote.visibility = View.GONE
        }
    }

    /**
     * Forwards to the host listener; it does nothing when the host does not implement
     * OnFragmentInteractionListener.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host implements the interface; otherwise it stays
        // null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped here so the fragment holds no reference to a detached host.
        listener = null
    }

    /**
     * Implemented by the hosting activity to receive interaction events
     * from this fragment.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Creates the fragment for the news item with the given id.
         */
        @JvmStatic fun newInstance(id: Int) =
            NotificationItemFragment().apply {
                // Stores the id under ARG_PARAM1, the key onCreate reads back.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, id)
                }
            }
    }
}
