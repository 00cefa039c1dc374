/*
 * Shows the messages of one dialog as chat bubbles. Spacers on either side place the user's own
 * messages apart from the replies. Replies whose id is above lastReaded get the unread background;
 * the owning fragment raises lastReaded and asks for the rows to be redrawn. Message text gets
 * clickable links, and each attached file becomes a row that opens its URL in another app.
 * setValues only copies the list, so the caller must call a notify method afterwards.
 */
package ru.dorlafen.myhome.fragments.chat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.ChatMessage
import ru.dorlafen.myhome.response.Dialog

/**
 * [RecyclerView.Adapter] that displays the [ChatMessage] items of a dialog.
 */
class ChatItemsListAdapter() : RecyclerView.Adapter<ChatItemsListAdapter.ViewHolder>() {

    private val mValues = mutableListOf<ChatMessage>()
    var mListener: OnListItemClickedListener? = null
    /**
     * context and parent are captured in onCreateViewHolder. Binding uses them to inflate
     * attachment rows, which relies on RecyclerView creating a holder before it binds one.
     */
    private lateinit var context: Context
    private lateinit var parent : ViewGroup
    /**
     * Replies with an id greater than this value are drawn as unread. For example, with lastReaded
     * 10, a reply with id 12 gets the unread background and one with id 10 the normal one.
     */
    var lastReaded: Int = 0
    interface OnListItemClickedListener {
        fun onClick(item: Dialog)
    }
    /**
     * Nothing is redrawn here; callers follow this with notifyDataSetChanged.
     */
    fun setValues(data: List<ChatMessage>){
        mValues.clear()
        mValues.addAll(data)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_item, parent, false)
        this.context = parent.context
        this.parent = parent
        return ViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mValues.isNotEmpty()) {
            val chatMsg = mValues[position]
            Log.i("islog", "chat : $chatMsg.text")
            holder.textView.text = chatMsg.text
            // Linkify turns web, email and phone text into spans. The LinkMovementMethod is what
            // lets taps reach those spans while the text stays selectable.
            holder.textView.setTextIsSelectable(true)
            Linkify.addLinks(holder.textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS);
            holder.textView.movementMethod = LinkMovementMethod.getInstance();
            holder.textView.setLinkTextColor(Color.parseColor("#ECF8E2"));

            holder.dateView.text = chatMsg.date
            // Own messages show the left spacer and hide the right one; replies do the reverse.
            // Only replies can look unread.
            if (chatMsg.is_user) {
                holder.leftSpace.visibility = View.VISIBLE
                holder.rightSpace.visibility = View.GONE
                holder.cardView.setBackgroundResource(R.drawable.chat_user_message_view)
            } else {
                holder.leftSpace.visibility = View.GONE
                holder.rightSpace.visibility = View.VISIBLE
                if(chatMsg.id>lastReaded)
                    holder.cardView.setBackgroundResource(R.drawable.chat_server_unreaded_msg_view)
                else
                    holder.cardView.setBackgroundResource(R.drawable.chat_server_message_view)
            }
            // A recycled holder still holds the file rows of its previous message, so they are
            // cleared before new ones are added.
            holder.files.removeAllViews()
            for( file in chatMsg.files){
                val layout = LayoutInflater.from(context) .inflate(R.layout.chat_item_file, parent, false)
                // The icon depends on isImage and is then tinted white with SRC_IN, so its shape
                // keeps only the white color.
                if(file.isImage){
                    layout.findViewById<ImageView>(R.id.chat_file_icon).setImageResource(R.drawable.add_photo)
                }
                else{
                    layout.findViewById<ImageView>(R.id.chat_file_icon).setImageResource(R.drawable.add_document)
                }
                layout.findViewById<ImageView>(R.id.chat_file_icon).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                layout.findViewById<TextView>(R.id.chat_file_name).text = file.name
                // Each file row opens file.file as a URI with ACTION_VIEW, using the context
                // captured at holder creation.
                layout.setOnClickListener {
                    val url = file.file
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    // A toast tells when no installed app can view this URL.
                    try {
                        ContextCompat.startActivities(context,arrayOf(i))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, R.string.toast_message_no_webbrowser, Toast.LENGTH_LONG).show()
                    }
                }
                holder.files.addView(layout)
            }
        }
    }

    override fun getItemCount() = mValues.size

    inner class ViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.chat_message)
        val dateView: TextView = mView.findViewById(R.id.chat_message_date)
        val leftSpace : Space = mView.findViewById(R.id.chat_left_space)
        val rightSpace: Space = mView.findViewById(R.id.chat_right_space)
        val cardView = mView.findViewById<CardView>(R.id.chat_item_card_view);
        val files = mView.findViewById<LinearLayout>(R.id.chat_message_files)
    }
}
