/*
 * Builds the tiles of a widgets screen from WidgetItem data. Each function inflates one tile
 * layout into the given LinearLayout, fills its title and text views from the item, appends it,
 * and attaches a click listener. The listener either navigates through MainActivityJava or sends a
 * network request and reacts to the reply. The functions keep no state of their own; they read
 * session data from AppData.shared and send requests through the NetRequestQueue singleton. The
 * caller picks the function for each item, and the order of calls sets the order of the tiles on
 * screen.
 */
package ru.dorlafen.myhome.fragments.widgetsscreen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson

import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.java.MainActivityJava
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.java.objects.SuccessResult
import ru.dorlafen.myhome.java.objects.WidgetItem
import ru.dorlafen.myhome.response.GatesRequest_JSON
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

/**
 * Holds only companion functions, so callers use WidgetsScreenItems.item_N(...) directly with no
 * instance. Every tile function takes the hosting activity for navigation, an inflater, and the
 * list that receives the new view.
 */
class WidgetsScreenItems {

    companion object {

        /**
         * Notification tile: on click it passes the item id under the key "itemId" to the
         * notification item destination.
         */
        fun item_1(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            // Inflating with the parent but attachToRoot false gives the view layout params that
            // suit the parent without adding it. That is why the explicit addView below is
            // required; without it the tile never appears.
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_1, itemsList, false)

            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_1_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_1_text)
            itemText.text = item.text

            // addView appends at the end, so tiles appear in the order their functions are called.
            itemsList.addView(itemView)

            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putInt("itemId", item.id)
                activity.navigate(R.id.mob_nav_fragment_notification_item, bundle)
            }
        }

        /**
         * Invoice tile: shows a price line and can switch to a green background. On click it opens
         * the invoice page with the item id under "invoice_id", which is a different key from the
         * one item_1 uses.
         */
        fun item_2(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_2, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_2_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_2_text)
            itemText.text = item.text
            val itemPrice = itemView.findViewById<TextView>(R.id.widgets_screen_item_2_price)
            // The sum is printed with the default string form of its type and followed by the
            // ruble sign, so a sum of 250 shows as "250 ₽".
            itemPrice.text = "${item.sum} ₽"

            // Only a status of exactly 1 swaps the background. Any other value keeps the layout's
            // default background.
            if (item.status == 1) {
                itemView.setBackgroundResource(R.drawable.green_button_widgtes_item)
            }

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putInt("invoice_id", item.id)

                activity.navigate(R.id.mob_nav_fragment_invoice_page, bundle)
            }
        }

        /**
         * Meter tile: on click it navigates to the meter screen with no arguments.
         */
        fun item_3(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_3, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_3_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_3_text)
            itemText.text = item.text

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigate(R.id.mob_nav_fragment_meter)
            }
        }

        /**
         * Gate tile: the title view receives item.text and the text view receives item.title, the
         * reverse of the other tiles. It also takes a Context, which the response callbacks use
         * for toasts and which supplies the application context for the request queue.
         */
        fun item_6(activity: MainActivityJava, layoutInflater: LayoutInflater, itemsList: LinearLayout, item: WidgetItem, context: Context) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_6, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_6_title)
            itemTitle.text = item.text
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_6_text)
            itemText.text = item.title

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                // Each tap builds and queues a new open request for the path "openGate/<item id>/"
                // under the current account id. Nothing blocks a second tap, so repeated taps send
                // repeated requests.
                val request = GatesRequest_JSON("openGate/${item.id}/", AppData.shared.currentAccountId(),
                    { response ->
                        val resultObject = Gson().fromJson(response.toString(), ResultObject::class.java)
                        // The reply is parsed as a ResultObject, and only success == 1 counts as
                        // opened. Any other value shows the failure toast.
                        if (resultObject.success == 1) {
                            Toast.makeText(context,
                                "Ворота открыты", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(context,
                                "Ошибка открытия ворот", Toast.LENGTH_LONG).show()
                        }
                    },
                    { error ->
                        Toast.makeText(context,
                            "Ошибка сервера", Toast.LENGTH_LONG).show()
                        // On a request error the user sees a generic server toast, and the error
                        // detail goes only to the log.
                        Log.e("islog", "open gate request: failed " + error)
                    })
                NetRequestQueue.getInstance(context.applicationContext).requestQueue.add(request)
            }
        }

        /**
         * News tile. Like the tiles after it, it replaces the inflated layout params with the
         * shared params from itemParams.
         */
        fun item_4(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_4, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_4_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_4_text)
            itemText.text = item.text

            // Because these params are set before addView, the tile takes the weight and margins
            // from itemParams rather than the params made at inflate time.
            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigate(R.id.mob_nav_fragment_news)
            }
        }

        /**
         * Services tile with a counter badge. On click it goes through navigateBottom, which
         * receives both a destination and a bottom navigation item id.
         */
        fun item_5(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_5, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_5_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_5_text)
            itemText.text = item.text

            // A count of 0 hides the badge. Any other value, including a negative one, keeps it
            // visible; for example, a count of 3 shows "3".
            if (item.count == 0) {
                val itemCount = itemView.findViewById<TextView>(R.id.widgets_screen_item_5_count)
                itemCount.visibility = View.GONE
            }
            // The badge is looked up and filled again whether or not it was hidden, so its text is
            // always set, even when it is GONE.
            val itemCount = itemView.findViewById<TextView>(R.id.widgets_screen_item_5_count)
            itemCount.text = "${item.count}"

            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)


            itemView.setOnClickListener {
                activity.navigateBottom(R.id.mob_nav_fragment_services, R.id.navigation_services)
            }
        }

        /**
         * Gates history tile: on click it navigates with no arguments.
         */
        fun item_7(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_7, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_7_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_7_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigate(R.id.mob_nav_fragment_gates_history)
            }
        }

        /**
         * Events tile: on click it navigates to the events screen with no arguments.
         */
        fun item_8(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_8, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_8_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_8_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigate(R.id.mob_nav_fragment_events)
            }
        }

        /**
         * Help page tile: on click it switches to the item's account and then opens an HTML page
         * whose address it builds itself.
         */
        fun item_9(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_9, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_9_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_9_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                // The account is changed before the URL is built and before navigation. The URL
                // also carries item.accountId explicitly, so the page request does not depend on
                // the switch having finished.
                activity.changeAccountById(item.accountId)
                val insideBundle = Bundle()
                // With an item id of 5 and an accountId of 12, the relative path is
                // "getHelppage/5/?account=12&token=" followed by the current session token.
                // AppData.shared.getURL turns that path into the value stored under "url".
                insideBundle.putString(
                    "url", AppData.shared.getURL("getHelppage/${item.id}/?account=${item.accountId}&token=${AppData.shared.sessionToken()}")
                )
                activity.navigate(R.id.mob_nav_fragment_help_html, insideBundle)
            }
        }

        /**
         * Catalogue tile: on click it navigates with no arguments.
         */
        fun item_10(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_10, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_10_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_10_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigate(R.id.mob_nav_fragment_catalogue)
            }
        }

        /**
         * Call-us tile. Its layout and view ids are reused by item_13, item_14 and item_15.
         */
        fun item_11(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_11, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigate(R.id.mob_nav_fragment_call_us)
            }
        }

        /**
         * Car pass tile: like item_5, it goes through navigateBottom with a destination and a
         * bottom navigation item id.
         */
        fun item_12(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_12, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_12_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_12_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigateBottom(R.id.mob_nav_fragment_carpass, R.id.navigation_cars)
            }
        }

        /**
         * Tech spec tile: it reuses the item_11 layout, so it must look up the item_11 view ids.
         * On click it calls navigateA with an activity destination.
         */
        fun item_13(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_11, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigateA(R.id.mob_nav_activity_techspec)
            }
        }

        /**
         * Maps tile: it reuses the item_11 layout and ids, and on click calls navigateA for the
         * maps web view destination.
         */
        fun item_14(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_11, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                activity.navigateA(R.id.mob_nav_activity_maps_web_view)
            }
        }

        /**
         * Packages tile: it reuses the item_11 layout. On click it asks the server which packages
         * screen to open, so navigation happens later, in the response callback, rather than at
         * tap time.
         */
        fun item_15(
            activity: MainActivityJava,
            layoutInflater: LayoutInflater,
            itemsList: LinearLayout,
            item: WidgetItem
        ) {
            val itemView: View = layoutInflater.inflate(R.layout.widgets_screen_item_11, itemsList, false)
            val itemTitle = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_title)
            itemTitle.text = item.title
            val itemText = itemView.findViewById<TextView>(R.id.widgets_screen_item_11_text)
            itemText.text = item.text


            itemView.layoutParams = itemParams()

            itemsList.addView(itemView)

            itemView.setOnClickListener {
                // The shared request queue is looked up from the application context.
                val queue = NetRequestQueue.getInstance(activity.getApplicationContext()).requestQueue
                // Unlike the gate request, this request is built with only a path and the two
                // callbacks, with no account id argument.
                val requestJSON = MainRequest_JSON("getMyPackages/", { response ->
                    Log.d("islog", "getMyPackages html request success: " + response)
                    val result = Gson().fromJson(response.toString(), SuccessResult::class.java)
                    // A true success opens the packets screen, and false opens the packets list.
                    // On an error the failure is only logged, so the tap leads nowhere visible.
                    if (result.success) {
                        activity.navigate(R.id.mob_nav_fragment_packets)
                    } else {
                        activity.navigate(R.id.mob_nav_fragment_packets_list)
                    }
                }, { error -> Log.d("PACKETS", "getMyPackages html request: failed " + error) })

                // The request is added to the queue on every tap. Each tap therefore can cause
                // another navigation once its reply arrives.
                queue.add(requestJSON)
            }
        }

        /**
         * Returns a new params object on each call, so every tile gets its own instance. Width
         * fills the parent, height wraps the content, and weight 1 makes weighted tiles share the
         * list's spare space equally along its orientation.
         */
        fun itemParams(): LinearLayout.LayoutParams {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.weight = 1f
            // Margin values on LayoutParams are in pixels, so these 10-unit margins are 10 px on
            // each side whatever the screen density.
            params.setMarginStart(10)
            params.setMarginEnd(10)
            return params
        }

    }

}
