package ru.dorlafen.myhome

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import java.util.concurrent.ConcurrentLinkedDeque
import ru.dorlafen.myhome.databinding.ActivityMainBinding
import ru.dorlafen.myhome.dummy.HelpContent
import ru.dorlafen.myhome.fragments.CallUsFragment
import ru.dorlafen.myhome.fragments.CatalogueFragment
import ru.dorlafen.myhome.fragments.DevicesFragment
import ru.dorlafen.myhome.fragments.HomeFragment
import ru.dorlafen.myhome.fragments.InvoicePageFragment
import ru.dorlafen.myhome.fragments.OfferPageFragment
import ru.dorlafen.myhome.fragments.PaymentsFragment
import ru.dorlafen.myhome.fragments.ProfileFragment
import ru.dorlafen.myhome.fragments.ReceptionFragment
import ru.dorlafen.myhome.fragments.ServicePageFragment
import ru.dorlafen.myhome.fragments.ServicesFragment
import ru.dorlafen.myhome.payment.PaymentsUtil
import ru.dorlafen.myhome.response.HelpRubric
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.RubricRequest
import ru.dorlafen.myhome.ui.ActionBarView
import ru.dorlafen.myhome.viewmodel.AccountViewModel
import com.google.android.gms.wallet.PaymentsClient

class MainActivity : AppCompatActivity(),
    HelpItemFragment.OnListItemClickedListener,
    HelpHTMLFragment.OnFragmentInteractionListener,
    HomeFragment.OnNewsItemClickedListener,
    ProfileFragment.OnFragmentInteractionListener,
    ServicesFragment.OnServiceItemClickedListener,
    CatalogueFragment.OnCatalogueItemClickedListener,
    PaymentsFragment.OnFragmentInteractionListener,
    DevicesFragment.OnFragmentInteractionListener,
    ServicePageFragment.OnFragmentInteractionListener,
    OfferPageFragment.OnFragmentInteractionListener,
    ReceptionFragment.OnFragmentInteractionListener,
    InvoicePageFragment.OnInvoiceFragmentInteractionListener,
    CallUsFragment.OnFragmentInteractionListener {

    private lateinit var binding: ActivityMainBinding

    private lateinit var accountVM: AccountViewModel
    private lateinit var mActionBarView: ActionBarView

    private var curDemoCover: DemoCover? = null
    private val navBarStack = ConcurrentLinkedDeque<NavBarButton>()

    //help list item click handler
    override fun onClick(item: HelpRubric) {
        Log.d("FACT", "item clicked: " + item)
        val id = item.id
        // Maps are not built yet, so nothing is shown beyond the toast; a type matching no branch
        // is ignored.
        if (item.type == "map"){
            Toast.makeText(this, getString(R.string.maps_under_construction), Toast.LENGTH_LONG).show()
            return
        }
        else if(item.type == "plan"){
            val frag = HelpImageFragment()
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction().replace(R.id.main_fragment, frag)
            // In demo mode no back-stack entry is added, so Back does not return to the previous
            // help list.
            if (!isDemo()) //DEMO
                ft.addToBackStack(null)
            ft.commit()
            // Every help screen pushes Nothing, so the bottom bar shows no selection while it is
            // open.
            navBarStack.add(NavBarButton.Nothing)
            return
        }
        else if(item.type == "folder") {
            val frag = HelpItemFragment.newInstance(item.id.toString(), 1)
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction().replace(R.id.main_fragment, frag)
            if (!isDemo()) //DEMO
                ft.addToBackStack(null)
            ft.commit()
            navBarStack.add(NavBarButton.Nothing)
        }
        else if(item.type == "html"){
            val url = NetRequest.getUrl("/fact/getHelppage/$id/")
            val frag = HelpHTMLFragment.newInstance("", "", url)
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction().replace(R.id.main_fragment, frag as Fragment)
            if (!isDemo()) //DEMO
                ft.addToBackStack(null)
            ft.commit()
            navBarStack.add(NavBarButton.Nothing)
        }
    }

    /**
     * Flags 0 hides the keyboard however it was opened.
     */
    private fun View.hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onRequestPayment(invoice: Invoice) {
        Log.d("PAYMENT", "onRequestPayment")
    }

    private var useGooglePay: Boolean = false
    private fun setGooglePayAvailable(available: Boolean) {
        useGooglePay = available
    }

    private lateinit var paymentsFragment: PaymentsFragment
    private lateinit var paymentsClient: PaymentsClient

    /**
     * Flags live in the companion object, so they outlive activity recreation and are shared by
     * all instances.
     */
    companion object {
        private var getPhotosFlag = false   //skips showHome() on the next onResume
        private var userAccFlag = false     //reloads user accounts on the next onResume
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here before setContentView leaves binding unset; finish() inside onCreate
        // skips onStart and onResume, so nothing below reads it.
        if (!parseIntent()){
            //EXIT from MainActivity to LoginActivity
            Log.i("islog", "MainActivity destoryed!")
            gotoLogin()
            finish()
            return
        }
        Log.i("islog", "MainActivity NOT destoryed!")

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Notification channels exist only from API 26; registering the same id again does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel.
            val name = getString(R.string.default_notification_channel_name)
            val descriptionText = getString(R.string.default_notification_channel_id)
            val importance = NotificationManager.IMPORTANCE_LOW
            // Register the channel with the system.
            val notificationManager = getSystemService(NotificationManager::class.java)
            // The string resource named as the id is the channel id, so it must match the channel
            // id used by notifications.
            notificationManager?.createNotificationChannel(NotificationChannel(descriptionText, name, importance))
        }

        // A null tint list keeps each icon's own colours instead of one tint for all.
        binding.navigation.itemIconTintList = null
        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        binding.navigationMenu.setNavigationItemSelectedListener(mOnNavigationMenuItemSelectedListener)

        binding.navigationMenu.setOnClickListener{
            Log.d("FACT", "onCreate: navigation_menu.setOnClickListener")
        }

        findViewById<ImageButton>(R.id.demo_side_next_btn).setOnClickListener{
            if (!isDemo()) return@setOnClickListener
            restoreMenu(binding.navigationMenu)
            Log.d("FACT", "onCreate: buttonGoNextSideMenu click. State: $curDemoCover")
            // Each check reads curDemoCover after earlier demoGoNext calls, and the final if/else
            // always advances once more.
            if (curDemoCover == DemoCover.SendMetersMenu){
                Log.d("FACT", "onCreate: buttonGoNextSideMenu: SendMetersMenu")
                showMeteringDevices()
                demoGoNext()
            }
            if (curDemoCover == DemoCover.CamerasMenu){
                demoGoNext()
                demoShowMenu()
            }
            if (curDemoCover == DemoCover.CatalogueMenu){
                //goto next cover
                demoGoNext()
            } else {
                demoGoNext()
            }
        }

        binding.navigationMenu.addOnAttachStateChangeListener( object: View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View?) {
                Log.d("FACT", "onCreate: nav_menu.onViewAttachedToWindow id=${v?.id}")
            }
            override fun onViewDetachedFromWindow(v: View?) {
                Log.d("FACT", "onCreate: nav_menu.onViewDetachedFromWindow id=${v?.id}")
            }
        })

        //обновление списка рубрик помощи
        val url = NetRequest.getUrl("/fact/getHelppages/")
        val queue = NetRequestQueue.getInstance(this.applicationContext).requestQueue
        queue.add(RubricRequest(url,
            { list ->
                Log.d("RUBRICS", "html request success: "+list.size)
                // The list is replaced only on success; on failure the previous help rubrics stay.
                HelpContent.clear()
                for(i in list) {
                    HelpContent.addItem(i)
                }
            },
            { _ ->
                Log.d("RUBRICS", "html request: failed")
            }))

        val actionBarView: View = layoutInflater.inflate(R.layout.actionbar_main, null)
        // Throws if the theme supplies no action bar.
        supportActionBar!!.apply {
            // The mask covers custom, title and home, but only custom is set, so title and home
            // icon are hidden.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_HOME)
            setCustomView(actionBarView, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT))
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@MainActivity, R.color.color_menu_green)))
        }

        mActionBarView = findViewById(R.id.actionBarView)
        findViewById<TextView>(R.id.tvUserName).apply {
            // createFromAsset throws if the font file is absent from assets.
            typeface = Typeface.createFromAsset(assets, "fonts/DroidSans.ttf")
        }

        paymentsFragment = PaymentsFragment()
        accountVM = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        requestUserInfoExtended()   //загрузка расширенной информации о пользователе

        // Initialize a Google Pay API client.
        paymentsClient = PaymentsUtil.createPaymentsClient(this)
        possiblyShowGooglePayButton()

        setupDemo()

        Log.d("islog", "onCreate OK")
    }

    private fun parseIntent(): Boolean{
        // проверки интента от уведомления FCM
        val bundle: Bundle? = intent.extras
        // Token is checked only when the intent has extras; a launch with no extras goes on
        // without checking the session.
        if (bundle != null) {
            for (key in bundle.keySet()) {
                Log.d("islog", "Key: $key Value: " + bundle.get(key))
            }
            // getInt yields 0 for any key that is absent, so any extras at all store an FCM
            // target, possibly all zeros.
            setFCMGotoPage(
                FCMGoToPageData(
                bundle.getInt("fcm_notification_id"),
                bundle.getInt("fcm_notification_type"),
                bundle.getInt("fcm_notification_vid")))
            //проверка налиция sesion_token, без которого нет смысла продолжать работу
            if (NetRequestQueue.getInstance(application.applicationContext).sessionToken == "") {
                //EXIT from MainActivity to LoginActivity
                return false
            }
        }
        return true
    }

    private fun gotoLogin(){
        //exit from MainActivity to LoginActivity
        Log.i("islog", "gotoLogin")
        val intent = Intent(this, LoginActivity::class.java)
        // Needed to start from a context outside a task; this activity finishes right after
        // starting it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val fcm_goto = getFCMGotoPage()
        // Passing the pending FCM target on lets the login screen hand it back to the next
        // MainActivity.
        if (fcm_goto != null){
            //back to login nad save FCM GOTO data
            Log.d("islog", "reparse fcm data")
            intent.putExtra("fcm_notification_id", fcm_goto.id)
            intent.putExtra("fcm_notification_vid", fcm_goto.vid)
            intent.putExtra("fcm_notification_type", fcm_goto.type)
        }

        Log.d("islog", "start NEW app  LoginActivity")
        startActivity(intent)

        //WARNING! Как узнать, что стартовало новое LoginActivity и показывать его
    }

    override fun onResume() {
        super.onResume()

        // Cleared before loading, so one request from elsewhere triggers one reload.
        if (userAccFlag) {
            userAccFlag = false
            loadUserAccounts()
        }
        // getPhotosFlag suppresses showHome for one resume only, then is reset.
        if (!getPhotosFlag)
            showHome()
        getPhotosFlag = false
    }

    private fun fcmPushGoto() {
        Log.i("islog", "fcmPushGoto()")
        //переход по действию fcmNotification
        getFCMGotoPage()?.let {
            val act_type = it.type
            Log.i("islog", "type = $act_type")
            // Type 1 clears the pending target once shown; type 2 leaves it set, so the payment
            // page opens again on the next call. Other types do nothing.
            when (act_type){
                1 -> { //перейти к новости
                    showNewsItem(it.id)
                    setFCMGotoPage(null)
                }
                2 -> { //страница оплаты в кабинете
                    showPayment(paymentsFragment)
                }
            }
        }
    }


    private enum class NavBarButton{Home, Help, Profile, Payments, Devices, Services, Nothing}

    /**
     * In demo mode this intercepts touches before any child view; only ACTION_UP is filtered,
     * while other actions fall through to super at the end.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (isDemo()) {
            Log.d("FACT", "dispatchTouchEvent: demo mode. Side menu: ${binding.drawerLayout.isDrawerOpen(GravityCompat.START)}")
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)){
                val button = findViewById<ImageButton>(R.id.demo_side_next_btn)

                val location = IntArray(2)
                button.getLocationOnScreen(location)

                val rect = Rect(
                    location[0],
                    location[1],
                    location[0]+button.width,
                    location[1]+button.height)

                event?.let {
                    if (it.action == MotionEvent.ACTION_UP) {
                        if (rect.contains(it.x.toInt(), it.y.toInt())) {
                            // On these covers the drawer stays open: the cover advances here and
                            // the tap is consumed, so the drawer never sees it.
                            if (curDemoCover == DemoCover.Partners
                                || curDemoCover == DemoCover.CamerasMenu
                            ) {
                                Log.d("FACT", "dispatchTouchEvent: try not hide side menu")
                                // don't hide menu
                                restoreMenu(binding.navigationMenu)
                                demoGoNext()
                                return true
                            } else {
                                //hide menu and show next cover
                                button.callOnClick()
                            }
                        } else {
                            // With the drawer open, taps outside the side button are swallowed so
                            // the demo can only move on through that button.
                            return true //block touches to main layout
                        }
                    }
                }
            }
            else {

                val btnWidth = binding.demoBtnNext.width
                val location = IntArray(2)
                binding.demoBtnNext.getLocationOnScreen(location)
                val rect = Rect(
                    location[0],
                    location[1],
                    location[0] + binding.demoBtnNext.width,
                    location[1] + binding.demoBtnNext.height
                )
                event?.let {
                    if (it.action == MotionEvent.ACTION_UP) {
                        // Taps on demo_btn_next always reach the views, whatever the current
                        // cover.
                        if (rect.contains(it.x.toInt(), it.y.toInt())) {
                            return super.dispatchTouchEvent(event)
                        } else {
                            // These covers point at a control on the page itself, so outside taps
                            // must pass through for the user to act on it.
                            if (curDemoCover == DemoCover.AddCarPass
                                || curDemoCover == DemoCover.QuizAction
                                || curDemoCover == DemoCover.SendUsMessage
                                || curDemoCover == DemoCover.Correspondence
                                || curDemoCover == DemoCover.ChatReview
                                || curDemoCover == DemoCover.MakeAppointment
                            ) {
                                // don't hide cover
                                return super.dispatchTouchEvent(event)
                            }
                            return true //block touches to main layout
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
