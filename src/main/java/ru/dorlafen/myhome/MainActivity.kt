package ru.dorlafen.myhome

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentLinkedDeque
import ru.dorlafen.myhome.data.DemoSupporter
import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.databinding.ActivityMainBinding
import ru.dorlafen.myhome.dummy.HelpContent
import ru.dorlafen.myhome.fragments.CallUsFragment
import ru.dorlafen.myhome.fragments.CarPassesFragment
import ru.dorlafen.myhome.fragments.CatalogueFragment
import ru.dorlafen.myhome.fragments.DevicesFragment
import ru.dorlafen.myhome.fragments.DialogItemFragment
import ru.dorlafen.myhome.fragments.HomeFragment
import ru.dorlafen.myhome.fragments.InvoicePageFragment
import ru.dorlafen.myhome.fragments.NotificationItemFragment
import ru.dorlafen.myhome.fragments.OfferPageFragment
import ru.dorlafen.myhome.fragments.OnlineCameraFragment
import ru.dorlafen.myhome.fragments.OrderPageFragment
import ru.dorlafen.myhome.fragments.PaymentsFragment
import ru.dorlafen.myhome.fragments.ProfileFragment
import ru.dorlafen.myhome.fragments.ReceptionFragment
import ru.dorlafen.myhome.fragments.ServicePageFragment
import ru.dorlafen.myhome.fragments.ServicesFragment
import ru.dorlafen.myhome.java.SettingsFragment
import ru.dorlafen.myhome.java.events.EventsMainFragment
import ru.dorlafen.myhome.payment.PaymentsUtil
import ru.dorlafen.myhome.response.Account
import ru.dorlafen.myhome.response.CategoryPage
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.HelpRubric
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.NewsItem
import ru.dorlafen.myhome.response.Offer
import ru.dorlafen.myhome.response.Order
import ru.dorlafen.myhome.response.RequestResult
import ru.dorlafen.myhome.response.RubricRequest
import ru.dorlafen.myhome.response.UserDataObject
import ru.dorlafen.myhome.response.UserProfileExtendedRequest
import ru.dorlafen.myhome.response.userData
import ru.dorlafen.myhome.ui.ActionBarView
import ru.dorlafen.myhome.viewmodel.AccountViewModel

/**
 * Several of the implemented interfaces declare a method called onClick with different parameter
 * types (NewsItem, Dialog, Invoice with a String, CategoryPage, Offer, Order, HelpRubric), so the
 * overloads below are told apart only by their argument types; renaming a parameter type in one
 * interface changes which overload the fragment reaches.
 */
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

    /**
     * Members here live on the class, not on an instance, so the flags and attachment lists
     * outlive a recreated activity within the same process and are seen by any code that reads
     * them through MainActivity.
     */
    companion object {
        private const val TAG = "FACT"
        private const val TAG_PAYMENT = "PAYMENT"
        private const val TAG_USER = "USER INFO"
        private const val NAVBAR_HOME = "home"
        private const val NAVBAR_HELP = "help"
        private const val NAVBAR_PROFILE = "profile"

        /**
         * Set by onDispatchTakePhotoIntent and onDispatchTakeFilesIntent just before another
         * activity is launched for a result; onResume reads it once and then resets it to false.
         */
        private var getPhotosFlag = false   //skips showHome() on the next onResume
        /**
         * Set after launching the add-account or logout activity, because either may change
         * userData.accounts while this activity is paused; onResume then rebuilds the account
         * picker.
         */
        private var userAccFlag = false     //reloads user accounts on the next onResume

        /**
         * attachedPhotos, attachedFiles and attachedFilesNames are parallel lists: index i in all
         * three describes the same attachment, with exactly one of photo or file non-null. Only
         * attachPhoto, attachFile and clearAttachments here touch all three together, which keeps
         * their sizes equal.
         */
        var attachedPhotos: ArrayList<Bitmap?> = ArrayList()
        var attachedFiles: ArrayList<Uri?> = ArrayList()
        var attachedFilesNames: ArrayList<String> = ArrayList<String>()

        /**
         * Request code for the document picker; onDispatchTakeFilesIntent and onActivityResult use
         * the literal 113, which has the same value, so changing this constant alone would not
         * change the request code they use.
         */
        const val PICK_FROM_GALLERY = 113

        /**
         * Camera request code; onDispatchTakePhotoIntent and onActivityResult use the literal 111,
         * which equals this value.
         */
        const val REQUEST_IMAGE_CAPTURE = 111
        /**
         * Equals the literal 112 passed to requestPermissions in hasWriteStoragePermission.
         */
        const val REQUEST_PERMISSIONS_CODE_WRITE_STORAGE = 112

        /**
         * Appends a camera bitmap and keeps the three lists aligned by adding null as its file
         * entry. Example: attachPhoto(bmp, "PHOTO_x") then attachFile(uri, "doc.pdf") leaves
         * photos [bmp, null], files [null, uri] and names ["PHOTO_x", "doc.pdf"], so index 1 is
         * known to be a file because its photo slot is null.
         */
        fun attachPhoto(data: Bitmap, fileName: String) {
            attachedPhotos.add(data)
            attachedFilesNames.add(fileName)
            attachedFiles.add(null)
        }

        /**
         * Mirror of attachPhoto: a picked document gets a null bitmap slot so indices still line
         * up across the three lists.
         */
        fun attachFile(uri: Uri, fileName: String) {
            attachedPhotos.add(null)
            attachedFilesNames.add(fileName)
            attachedFiles.add(uri)
        }

        /**
         * Empties all three lists in one call so no list is left longer than the others; a caller
         * that cleared only one would break the index pairing.
         */
        fun clearAttachments() {
            attachedFilesNames.clear()
            attachedPhotos.clear()
            attachedFiles.clear()
        }
    }

    /**
     * Values pushed onto navBarStack so Back can re-select the bottom tab of the screen that
     * becomes visible; Nothing marks screens that belong to no tab and leaves the current
     * selection as it is.
     */
    private enum class NavBarButton {
        Home, Help, Profile, Payments, Devices, Services, Nothing
    }



    private lateinit var binding: ActivityMainBinding
    /**
     * Passed by value into each InvoicePageFragment at creation time, so a later call to
     * setGooglePayAvailable affects only invoice pages opened afterwards.
     */
    private var useGooglePay: Boolean = false
    /**
     * Copied from the current_id of the user info that matches the selected account in
     * changeCurrentAccountExtended.
     */
    private var currentUserId: Int = 0
    /**
     * Created on the first showHome call and reused afterwards, so the demo helpers
     * demoShowInvoices and demoShowCorrespondence act on the same instance that showHome put on
     * screen; while it is null those helpers do nothing.
     */
    private var homeFragment: HomeFragment? = null
    /**
     * Shared by showServices and showServiceOrders; demoShowCategoryPage reads demoPage from it
     * with !!, so that step requires one of those two methods to have run first.
     */
    private var servicesFragment: ServicesFragment? = null
    private var catalogueFragment: CatalogueFragment? = null
    /**
     * Set in onCreate after the custom action bar view is installed; shows the account and user
     * name, and loadUserAccounts attaches the account-picker click listener to it.
     */
    private lateinit var mActionBarView: ActionBarView
    /**
     * Built in onCreate through PaymentsUtil.createPaymentsClient; onCreate assigns it before
     * possiblyShowGooglePayButton is called.
     */
    private var paymentsClient: PaymentsClient? = null
    /**
     * One instance created in onCreate and reused by the bottom bar's devices item and by
     * notification target type 2, so both open the same fragment object.
     */
    private lateinit var paymentsFragment: PaymentsFragment
    /**
     * The most recently opened invoice page; onActivityResult re-enables its pay button after a
     * cancelled or failed payment, and the demo scrolls it, all through null-safe calls.
     */
    private var invoiceFragment: InvoicePageFragment? = null
    /**
     * Screen position as [x, y] copied from CallUsFragment by actionCallUs; setCover uses the y
     * value to place demo_guideline_phone_us for the SendUsMessage step.
     */
    private var smsLocation: IntArray = IntArray(2)
    private var callUsFragment: CallUsFragment? = null


    /**
     * Fixed id handed to NotificationItemFragment by showQuiz during the demo.
     */
    private val quizId = 298
    // модель представления для текущего аккаунта
    private lateinit var accountVM: AccountViewModel
    /**
     * Current step of the demo tour. demoGoNext, demoGoPrev and quizSent change it, and setCover
     * draws the overlay for whatever value it holds; several touch and menu handlers branch on it
     * too.
     */
    private var curDemoCover = DemoCover.Start
    var lastNavButtonId: Int = R.id.navigation_home
    /**
     * Tab history parallel to the fragment back stack: show and action methods append an entry,
     * onBackPressed removes the last one and re-selects the tab of the new last, and setCover
     * empties it on every demo step.
     */
    private val navBarStack = ConcurrentLinkedDeque<NavBarButton>()

    private var targetUserIndex: Int = -1
    /**
     * accountsIds and accountsStrings are rebuilt together in loadUserAccounts; position i of the
     * picker dialog maps to accountsIds[i] and shows accountsStrings[i].
     */
    private var accountsIds: List<Int> = ArrayList()
    private var accountsStrings: MutableList<String> = ArrayList()

    /**
     * Set only in changeCurrentAccountExtended; showCarPasses checks isInitialized before use
     * because the profile request may not have completed yet.
     */
    private lateinit var currentAccount: Account

    /**
     * Called when a news item is tapped; forwards only the item's id.
     */
    override fun onClick(item: NewsItem) {
        Log.d(TAG, "news item clicked, item " + item.name + ": " + item.id)
        showNewsItem(item.id)
    }

    /**
     * Opens a news item by id. The fragment back stack gets an entry only outside demo mode, while
     * a Nothing entry is pushed onto navBarStack in both modes.
     */
    private fun showNewsItem(newsItemID: Int) {
        Log.i("islog", "showNewsItem( " + newsItemID + ")")
        val notificationItemFragment = NotificationItemFragment.newInstance(newsItemID)

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, notificationItemFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }

        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }


    /**
     * Opens the conversation for the tapped dialog by its id. In demo mode neither the fragment
     * back stack nor navBarStack receives an entry.
     */
    override fun onClick(dialog: Dialog) {
        Log.d(TAG, "dialog item clicked, item " + dialog.id)
        val dialogItemFragment = DialogItemFragment.newInstance(dialog.id)

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, dialogItemFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
            navBarStack.add(NavBarButton.Nothing)
        }
        fragmentManager.commit()
    }

    override fun onBtnCallUsClick() {
        Log.d(TAG, "callUs btn clicked")
        actionCallUs()
    }

    /**
     * Opens the contact screen for the account currently held by the shared request queue. Unlike
     * most screens here it is not added to the fragment back stack; navBarStack gets a Nothing
     * entry only outside demo mode.
     */
    private fun actionCallUs() {
        val callUsFragment =
            CallUsFragment.newInstance(NetRequestQueue.getInstance(applicationContext).currentAccount)

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, callUsFragment as Fragment)

        if (!isDemo()) {
            navBarStack.add(NavBarButton.Nothing)
        }

        Log.d(TAG, "actionCallUs: before commit")
        // commitNow runs the transaction synchronously, so the fragment is attached by the time
        // the next line reads its message-field coordinates; a plain commit would queue the
        // transaction and run it later.
        fragmentManager.commitNow()
        Log.d(TAG, "actionCallUs: after commit")
        // Copied here so setCover can place the SendUsMessage overlay two tour steps later without
        // going back to the fragment.
        smsLocation = callUsFragment.sendMessageTextCoordinates
        Log.d(
            TAG,
            "actionCallUs: smsLocation: " + smsLocation[0] + ", " + smsLocation[1]
        )
    }


    override fun onBtnReceptionClick() {
        Log.d(TAG, "reception btn clicked")
        actionShowReception()
    }

    /**
     * Opens the appointment screen with a fresh fragment; same back stack rule as the other
     * screens: a back stack entry only outside demo, a Nothing entry on navBarStack in every mode.
     */
    private fun actionShowReception() {
        val receptionFragment = ReceptionFragment.newInstance()

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, receptionFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * Launches MapsActivity with a fixed "location" extra; no fragment or navBarStack change
     * happens here.
     */
    private fun actionShowEventMap() {
        val parameterValue = "location_value"

        val intent = Intent(this, MapsActivity::class.java)
        intent.putExtra("location", parameterValue)
        startActivity(intent)
    }

    /**
     * userAccFlag is set after startActivity returns but before this activity resumes, so the next
     * onResume reloads the account list.
     */
    private fun actionShowAddAccount() {
        this.startActivity(Intent(this, AddAccountActivity::class.java))
        userAccFlag = true
    }

    /**
     * Opens the events screen using the shared replace pattern of this class.
     */
    private fun actionShowEvents() {
        val eventsFragment = EventsMainFragment.newInstance()

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, eventsFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * Opens the settings screen; back stack entry only outside demo mode, Nothing entry on
     * navBarStack every time.
     */
    private fun actionShowSettings() {
        val settingsFragment = SettingsFragment.newInstance()

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, settingsFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * Same flag as actionShowAddAccount: the account list is rebuilt when this activity resumes
     * after the logout activity.
     */
    private fun actionShowLogoutUser() {
        this.startActivity(Intent(this, LogoutUserActivity::class.java))
        userAccFlag = true
    }

    /**
     * Entry point from a fragment button; the work is done in actionShowVideo, which the side
     * drawer also calls.
     */
    override fun onBtnShowVideoClick() {
        Log.d(TAG, "video btn clicked")
        actionShowVideo()
    }

    /**
     * Opens the online camera screen with a new fragment on each call.
     */
    private fun actionShowVideo() {
        val onlineCameraFragment = OnlineCameraFragment.newInstance()

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, onlineCameraFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    //------------------------------------------------------------------------------------------------
    override fun onClick(invoice: Invoice, paymentMethod: String) {
        // Opens the invoice page and keeps the fragment in invoiceFragment so onActivityResult can
        // re-enable its pay button later; the chosen payment method and the current useGooglePay
        // value are passed in at creation.
        invoiceFragment = InvoicePageFragment.newInstance(
            invoice.id,
            "https://app.service.example",
            paymentMethod,
            useGooglePay
        )

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, invoiceFragment as Fragment)

        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * Opens a catalogue category page; a new ServicePageFragment is created on each tap.
     */
    override fun onClick(page: CategoryPage) {
        Log.d(
            TAG,
            "service item clicked, category " + page.name
        )
        val servicePageFragment =
            ServicePageFragment.newInstance(page, "https://app.service.example")

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, servicePageFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * Opens an offer page; back stack entry only outside demo mode.
     */
    override fun onClick(offer: Offer) {
        Log.d(
            TAG,
            "offer item clicked, category " + offer.name
        )
        val offerPageFragment =
            OfferPageFragment.newInstance(offer, "https://app.service.example")

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, offerPageFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * Opens an order's detail page built from the Order object itself rather than from an id.
     */
    override fun onClick(order: Order) {
        Log.d(TAG, "order item clicked, order " + order.text)
        val orderPageFragment = OrderPageFragment.newInstance(order)

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, orderPageFragment as Fragment)
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }
        fragmentManager.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    //------------------------------------------------------------------------------------------------
    // General listener for bottom menu buttons

    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Returning true tells BottomNavigationView to show the tapped item as selected;
                // the false after the when leaves the selection unchanged for ids not handled
                // here.
                R.id.navigation_help -> {
                    showHelp()
                    return@OnNavigationItemSelectedListener true
                }
                // The navigation_cars item opens the car passes screen; showCarPasses returns
                // without doing anything until an account is loaded, but this branch still returns
                // true.
                R.id.navigation_cars -> {
                    showCarPasses()
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_home -> {
                    showHome()
                    return@OnNavigationItemSelectedListener true
                }
                // The navigation_devices item opens the shared paymentsFragment, not
                // DevicesFragment; metering devices are reached from the side drawer instead.
                R.id.navigation_devices -> {
                    showPayment(paymentsFragment)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_services -> {
                    showServices()
                    return@OnNavigationItemSelectedListener true
                }
            }
            false
        }

    // Side drawer menu listener; in demo mode only the metering devices item advances the tour
    private val mOnNavigationMenuItemSelectedListener =
        NavigationView.OnNavigationItemSelectedListener { item ->
            if (!isDemo()) {
                // Outside demo mode each drawer item opens its screen or activity, and the drawer
                // is closed afterwards whatever item was chosen.
                when (item.itemId) {
                    R.id.nav_menu_add_account -> actionShowAddAccount()
                    R.id.nav_menu_appointment -> actionShowReception()
                    R.id.nav_menu_cameras -> actionShowVideo()
                    R.id.nav_menu_catalogue -> showCatalogue()
                    R.id.nav_menu_contact -> actionCallUs()
                    R.id.nav_menu_counters -> showMeteringDevices()
                    R.id.nav_menu_events -> actionShowEvents()
                    R.id.nav_menu_logout -> actionShowLogoutUser()
                    R.id.nav_menu_settings -> actionShowSettings()
                }
                Log.d(TAG, "binding.drawerLayout.closeDrawer(GravityCompat.START)")
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                // In demo mode the drawer reacts only at the GoSideMenu step and only to the
                // counters item: it closes the drawer, opens the devices screen and moves the tour
                // on; every other tap just logs.
                when (curDemoCover) {
                    DemoCover.GoSideMenu -> {
                        if (item.itemId == R.id.nav_menu_counters) {
                            Log.d(TAG, "binding.drawerLayout.closeDrawer(GravityCompat.START)")
                            binding.drawerLayout.closeDrawer(GravityCompat.START)
                            showMeteringDevices()
                            demoGoNext()
                        }
                    }
                    else -> {
                        Log.d(TAG, "mOnNavigationMenuItemSelectedListener: todo: show popup")
                    }
                }
            }
            // Returning true marks the tapped drawer item as checked in both modes.
            true
        }

    /**
     * Original drawer item titles, captured once by saveMenuTitles; restoreMenu compares its size
     * with the menu size before re-enabling items.
     */
    private val menuTitles: ArrayList<String> = ArrayList()

    //------------------------------------------------------------------------------------------------

    override fun onStart() {
        // Runs on every onStart, so the status bar colour is re-applied each time the activity
        // becomes visible.
        super.onStart()

        val window = window
        // The platform applies statusBarColor only when the translucent-status flag is cleared and
        // the window draws system bar backgrounds, so these two lines must stay before the colour
        // assignment.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_menu_green)
    }


    //help list item click handler
    override fun onClick(item: HelpRubric) {
        Log.d("FACT", "item clicked: " + item)
        val id = item.id
        // Dispatches on the rubric's type string: "map" shows a toast and stops, "plan" opens an
        // image page, "folder" opens a nested list, "html" opens a web page; a rubric of any other
        // type does nothing.
        if (item.type == "map"){
            Toast.makeText(this, getString(R.string.maps_under_construction), Toast.LENGTH_LONG).show()
            return
        }
        else if(item.type == "plan"){
            // Plan pages need no id; HelpImageFragment is created without arguments.
            val frag = HelpImageFragment()
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction().replace(R.id.main_fragment, frag)
            if (!isDemo()) //DEMO
                ft.addToBackStack(null)
            ft.commit()
            navBarStack.add(NavBarButton.Nothing)
            return
        }
        else if(item.type == "folder") {
            // A folder opens another HelpItemFragment with the folder's id as a string and the
            // value 1, so nested folders stack one list per tap.
            val frag = HelpItemFragment.newInstance(item.id.toString(), 1)
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction().replace(R.id.main_fragment, frag)
            if (!isDemo()) //DEMO
                ft.addToBackStack(null)
            ft.commit()
            navBarStack.add(NavBarButton.Nothing)
        }
        else if(item.type == "html"){
            // The page URL is built from the rubric id; for id 7 the path passed to
            // NetRequest.getUrl is "/fact/getHelppage/7/". The two empty strings go in as the
            // fragment's first two arguments.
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
     * Hides the soft keyboard attached to this view's window; flags 0 means no extra conditions on
     * hiding.
     */
    private fun View.hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Only logs; payment itself starts from the invoice page, and its result comes back through
     * onActivityResult.
     */
    override fun onRequestPayment(invoice: Invoice) {
        Log.d("PAYMENT", "onRequestPayment")
    }

    /**
     * Changes only the flag; invoice pages already open keep the value they were created with.
     */
    private fun setGooglePayAvailable(available: Boolean) {
        useGooglePay = available
    }


    /**
     * Setup order matters: the intent check runs first and may leave before any layout is
     * inflated; then the layout, notification channel, listeners, help rubric request, action bar,
     * view model and profile request are set up, and the demo overlay is configured last, when all
     * its views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning right after finish() keeps the rest of onCreate from running, so binding stays
        // uninitialised on this path.
        if (!parseIntent()){
            //EXIT from MainActivity to LoginActivity
            Log.i("islog", "MainActivity destoryed!")
            gotoLogin()
            finish()
            return
        }
        Log.i("islog", "MainActivity NOT destoryed!")

        // binding is lateinit; every later use of it relies on this line having run.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Notification channels exist only from API 26 (O); older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel.
            val name = getString(R.string.default_notification_channel_name)
            val descriptionText = getString(R.string.default_notification_channel_id)
            val importance = NotificationManager.IMPORTANCE_LOW
            // Register the channel with the system.
            val notificationManager = getSystemService(NotificationManager::class.java)
            // The value named descriptionText holds the channel id string and is passed as the
            // channel id; creating a channel whose id already exists does not add a second
            // channel.
            notificationManager?.createNotificationChannel(NotificationChannel(descriptionText, name, importance))
        }

        // A null tint list makes the bottom bar draw its icons in their own colours instead of
        // tinting them.
        binding.navigation.itemIconTintList = null
        // Both menus are wired before any user interaction; onBackPressed later detaches and
        // re-attaches this same bottom-bar listener.
        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        binding.navigationMenu.setNavigationItemSelectedListener(mOnNavigationMenuItemSelectedListener)

        binding.navigationMenu.setOnClickListener{
            Log.d("FACT", "onCreate: navigation_menu.setOnClickListener")
        }

        // The demo "next" button inside the drawer. It is ignored outside demo mode and first
        // re-enables all drawer items. Traced from SendMetersMenu: the first if opens the devices
        // screen and advances to SendMetersField, the CamerasMenu check fails, and the final else
        // advances again to CamerasMenu, so one tap moves two steps from that state. From
        // CamerasMenu it advances to CatalogueMenu, reopens the drawer, then the final else
        // advances to CatalogueFragment.
        findViewById<ImageButton>(R.id.demo_side_next_btn).setOnClickListener{
            if (!isDemo()) return@setOnClickListener
            restoreMenu(binding.navigationMenu)
            Log.d("FACT", "onCreate: buttonGoNextSideMenu click. State: $curDemoCover")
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

        // Both callbacks only log when the drawer view is attached to or detached from the window.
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
        // The request is queued on the app-wide queue, so its callbacks run after onCreate has
        // finished; HelpContent is replaced only on success, and on failure the previously held
        // rubrics stay as they were.
        val queue = NetRequestQueue.getInstance(this.applicationContext).requestQueue
        queue.add(RubricRequest(url,
            { list ->
                Log.d("RUBRICS", "html request success: "+list.size)
                // Clearing first means a second successful load replaces the list instead of
                // adding duplicates.
                HelpContent.clear()
                for(i in list) {
                    HelpContent.addItem(i)
                }
            },
            { _ ->
                Log.d("RUBRICS", "html request: failed")
            }))

        // Inflated with no parent; its size comes from the LayoutParams given to setCustomView
        // below.
        val actionBarView: View = layoutInflater.inflate(R.layout.actionbar_main, null)
        supportActionBar!!.apply {
            // The mask covers custom, title and home, while only the custom bit is set, so the
            // custom view is shown and the default title and home icon are hidden.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_HOME)
            setCustomView(actionBarView, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT))
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@MainActivity, R.color.color_menu_green)))
        }

        // Looked up after setCustomView because the view lives inside the custom action bar
        // layout; before that call findViewById would not find it.
        mActionBarView = findViewById(R.id.actionBarView)
        findViewById<TextView>(R.id.tvUserName).apply {
            // Loads the font from assets each time onCreate runs and applies it to the user name
            // text.
            typeface = Typeface.createFromAsset(assets, "fonts/DroidSans.ttf")
        }

        // Created here so the bottom bar's devices item and notification target type 2 always have
        // an instance to show.
        paymentsFragment = PaymentsFragment()
        // ViewModelProviders.of(this) scopes the view model to this activity, so it is kept across
        // configuration changes and reused by later calls.
        accountVM = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        // Only queues the request; the current account, the account picker and any notification
        // target are set later in its success callback.
        requestUserInfoExtended()   //загрузка расширенной информации о пользователе

        // Initialize a Google Pay API client.
        paymentsClient = PaymentsUtil.createPaymentsClient(this)
        possiblyShowGooglePayButton()

        // Does nothing unless the session token is the demo token.
        setupDemo()

        Log.d("islog", "onCreate OK")
    }

    /**
     * Returns false only when the intent carries extras and the shared session token is empty; a
     * launch without extras returns true without looking at the token.
     */
    private fun parseIntent(): Boolean{
        // проверки интента от уведомления FCM
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            for (key in bundle.keySet()) {
                Log.d("islog", "Key: $key Value: " + bundle.get(key))
            }
            // Bundle.getInt returns 0 for a missing key, so a launch whose extras lack these keys
            // stores a target with type 0, which fcmPushGoto matches to no action.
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
        // No extras means a normal launch, and work continues.
        return true
    }

    /**
     * Sends the user to LoginActivity and forwards any stored notification target under the same
     * extra names parseIntent reads, so the target can come back after signing in.
     */
    private fun gotoLogin(){
        //exit from MainActivity to LoginActivity
        Log.i("islog", "gotoLogin")
        val intent = Intent(this, LoginActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK starts the login screen in its own task; onCreate finishes this
        // activity right after this method returns.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val fcm_goto = getFCMGotoPage()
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

    /**
     * Order matters: accounts are reloaded before the empty-container check, and getPhotosFlag is
     * reset only after it has been read.
     */
    override fun onResume() {
        super.onResume()

        if (userAccFlag) {
            userAccFlag = false
            loadUserAccounts()
        }
        // Home is shown only when main_fragment holds no fragment, as on the first resume after
        // onCreate, and not on the resume that follows a camera or picker launch.
        if (!getPhotosFlag && supportFragmentManager.findFragmentById(R.id.main_fragment) == null)
            showHome()
        getPhotosFlag = false
    }

    /**
     * Opens the screen named by the stored notification target once the profile has loaded. Type 1
     * opens the news item with that id and clears the target; type 2 opens the payments screen and
     * leaves the target stored; other types do nothing.
     */
    private fun fcmPushGoto() {
        Log.i("islog", "fcmPushGoto()")
        //переход по действию fcmNotification
        getFCMGotoPage()?.let {
            val act_type = it.type
            Log.i("islog", "type = $act_type")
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



    /**
     * In demo mode this decides which taps reach the views: with the drawer open only the drawer's
     * next button is active, and with it closed only the overlay's next button is, plus the whole
     * screen for a few steps that need the user to act. Outside demo mode every event is
     * dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (isDemo()) {
            Log.d("FACT", "dispatchTouchEvent: demo mode. Side menu: ${binding.drawerLayout.isDrawerOpen(GravityCompat.START)}")
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)){
                val button = findViewById<ImageButton>(R.id.demo_side_next_btn)

                val location = IntArray(2)
                button.getLocationOnScreen(location)

                // Bounds of the drawer's next button in screen coordinates; with location (100,
                // 1500) and a 200 by 120 button the rect is (100, 1500, 300, 1620), and the
                // release point is tested against it.
                val rect = Rect(
                    location[0],
                    location[1],
                    location[0]+button.width,
                    location[1]+button.height)

                event?.let {
                    // Only the release is judged; down and move events go on to super, so a press
                    // is seen by the views but its click is held back when the release is consumed
                    // below.
                    if (it.action == MotionEvent.ACTION_UP) {
                        if (rect.contains(it.x.toInt(), it.y.toInt())) {
                            // At Partners and CamerasMenu the drawer stays open: items are
                            // re-enabled and the tour advances without the button's own handler.
                            // Any other step calls the button's click handler and then lets the
                            // event continue to super.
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
                            // A release anywhere else while the drawer is open is consumed, so the
                            // drawer and the screen behind it ignore the tap.
                            return true //block touches to main layout
                        }
                    }
                }
            }
            else {

                val btnWidth = binding.demoBtnNext.width
                val location = IntArray(2)
                binding.demoBtnNext.getLocationOnScreen(location)
                // Bounds of the overlay's next button, built the same way as the drawer button's
                // rect above.
                val rect = Rect(
                    location[0],
                    location[1],
                    location[0] + binding.demoBtnNext.width,
                    location[1] + binding.demoBtnNext.height
                )
                event?.let {
                    if (it.action == MotionEvent.ACTION_UP) {
                        // Releases on the next button are dispatched normally so its click handler
                        // calls demoGoNext.
                        if (rect.contains(it.x.toInt(), it.y.toInt())) {
                            return super.dispatchTouchEvent(event)
                        } else {
                            // These steps ask the user to act on the real screen (add a car pass,
                            // send a message, answer the quiz and so on), so taps outside the
                            // button are passed through instead of blocked.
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
                            // Any other release outside the next button is consumed, which keeps
                            // the demo user on the tour.
                            return true //block touches to main layout
                        }
                    }
                }
            }
        }
        // Reached outside demo mode and for every non-release event in demo mode.
        return super.dispatchTouchEvent(event)
    }


    /**
     * Back first closes an open drawer outside demo mode; otherwise it pops the fragment and
     * brings the bottom bar in line with navBarStack.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) && !isDemo()) {
            Log.d("FACT", "binding.drawerLayout.closeDrawer(GravityCompat.START)")
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed()
            if (isDemo()) {
                super.onBackPressed()
                // todo: проверить имели ли мы дело с боковым меню
            }

            // With more than one entry, the last entry (the screen being left) is removed and the
            // tab of the new last entry is selected. Example: [Home, Services, Nothing] becomes
            // [Home, Services] and navigation_services is selected. With one entry or none, the
            // bottom bar is left as it is.
            if (navBarStack.size > 1) {
                navBarStack.removeLast()
                val entry = navBarStack.last

                // Re-select the previous tab without triggering the selection listener
                binding.navigation.setOnNavigationItemSelectedListener(null)
                // Profile maps to the navigation_cars item; Payments and Nothing leave the current
                // selection unchanged.
                when (entry) {
                    NavBarButton.Home -> binding.navigation.selectedItemId = R.id.navigation_home
                    NavBarButton.Help -> binding.navigation.selectedItemId = R.id.navigation_help
                    NavBarButton.Profile -> binding.navigation.selectedItemId = R.id.navigation_cars

                    NavBarButton.Services -> binding.navigation.selectedItemId = R.id.navigation_services
                    NavBarButton.Devices -> binding.navigation.selectedItemId = R.id.navigation_devices
                    NavBarButton.Payments -> {
                    }
                    NavBarButton.Nothing -> {
                    }
                }
                // The listener is attached again only after the selection change, so selecting the
                // tab here does not open its screen a second time.
                binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
            }
        }
    }


    /**
     * The permit and settings items are hidden, so the only visible item is the drawer toggle,
     * drawn with a dots icon and the title "...".
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)

        menu?.findItem(R.id.action_permit)?.setVisible(false)
        menu?.findItem(R.id.action_settings)?.setVisible(false)

        // SHOW_AS_ACTION_ALWAYS keeps the toggle in the action bar instead of the overflow menu.
        menu?.findItem(R.id.action_nav_menu)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu?.findItem(R.id.action_nav_menu)?.setTitle("...")
        menu?.findItem(R.id.action_nav_menu)?.setIcon(R.drawable.tmp_dots)

        return true
    }


    /**
     * Items not handled here go to the default handling of the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_nav_menu -> onItemActionNavMenu()
            R.id.action_permit -> onItemActionPermit()


            else -> super.onOptionsItemSelected(item)
        }
    }



    /**
     * Toggles the side drawer outside demo mode; in demo mode the drawer is opened only by the
     * tour, so this leaves it as it is. Always returns true so the menu event counts as handled.
     */
    private fun onItemActionNavMenu(): Boolean {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            if (!isDemo()) {
                Log.d("FACT", "binding.drawerLayout.closeDrawer(GravityCompat.START)")
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        else {
            if (!isDemo()) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
            else {
                Log.d("FACT", "onItemActionNavMenu: todo: show popup")
            }
        }
        return true
    }


    /**
     * The dialog cannot be dismissed by Back or an outside tap because of setCancelable(false);
     * Yes starts LoginActivity and Cancel only closes the dialog.
     */
    private fun onItemActionSignOut(): Boolean {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dialog_signout_caption)
        builder.setMessage(R.string.dialog_signout_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_signout_yes, DialogInterface.OnClickListener {
                    _, _ -> startActivity(Intent(this, LoginActivity::class.java))}
                )
                .setNegativeButton(R.string.dialog_signout_cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })
        val alert = builder.create()
        alert.show()

        return true
    }


    /**
     * Opens the car passes screen, which does nothing until an account is loaded.
     */
    private fun onItemActionPermit(): Boolean {
        showCarPasses()
        return true
    }


    /**
     * Not cached: the session token is compared with the demo token string resource on every call,
     * so a token change takes effect at once. It is called on every touch event in
     * dispatchTouchEvent and logs each time.
     */
    fun isDemo(): Boolean {
        val isDemo = NetRequestQueue.getInstance(application.applicationContext).sessionToken == getString(R.string.demoToken)
        Log.d("FACT", "isDemo: $isDemo")
        return isDemo
    }

    /**
     * In demo mode jumps straight to the final step and draws it; outside demo mode it does
     * nothing.
     */
    fun quizSent() {
        if(isDemo()) {
            curDemoCover = DemoCover.EndDemo
            setCover()
        }
    }


    /**
     * Draws the first demo step and wires the overlay buttons; setCover runs before the listeners
     * are set, so the overlay is positioned even if no button is ever tapped.
     */
    private fun setupDemo() {
        if(!isDemo()) {
            return
        }

        setCover()
        val demoBottomCover = findViewById<ImageView>(R.id.demo_bottom_cover)
        // An empty click listener makes the cover clickable, so taps landing on it are consumed
        // instead of reaching the views beneath.
        demoBottomCover.setOnClickListener {
            // nop
        }
        hideKeyboard(demoBottomCover)

        // Both buttons drive the tour state machine; dispatchTouchEvent lets releases on the next
        // button through in every demo step.
        findViewById<ImageButton>(R.id.demo_btn_next).setOnClickListener {
            demoGoNext()
        }
        findViewById<ImageButton>(R.id.demo_btn_prev).setOnClickListener {
            demoGoPrev()
        }
    }

    /**
     * Moves the tour one step forward and opens whatever screen that step explains. Forward order:
     * Start, FullVersion, MainScreen, Debt, Name, Parcel, ContactUs, PhoneUs, SendUsMessage,
     * ReturnHome, Notifications, News, Invoices, SingleInvoice, QrCodeInvoice, InvoicePayment,
     * RequestsButton, Correspondence, FactAnswer, ChatReview, GoCarPassesTab, CarPassesList,
     * AddCarPass, GoHelpTab, HelpList, GoSideMenu, SendMetersMenu, SendMetersField, CamerasMenu,
     * CatalogueMenu, CatalogueFragment, CatalogueItem, OrderService, CatalogueFragmentAgain,
     * Partners, MenuAppointment, MakeAppointment, QuizEntry, QuizAction. The enum's declaration
     * order is not used.
     */
    private fun demoGoNext() {
        Log.d("FACT", "demoGoNext: from $curDemoCover")

        when(curDemoCover) {
            DemoCover.Start -> {
                curDemoCover = DemoCover.FullVersion
            }
            DemoCover.FullVersion -> {
                curDemoCover = DemoCover.MainScreen
            }
            DemoCover.MainScreen -> {
                curDemoCover = DemoCover.Debt
            }
            DemoCover.Debt -> {
                curDemoCover = DemoCover.Name
            }
            DemoCover.Name -> {
                curDemoCover = DemoCover.Parcel
            }
            DemoCover.Parcel -> {
                curDemoCover = DemoCover.ContactUs
            }
            DemoCover.ContactUs -> {
                // The contact screen is opened here so actionCallUs fills smsLocation; the
                // SendUsMessage step, two steps later, places its cover from that value.
                curDemoCover = DemoCover.PhoneUs
                actionCallUs()
            }
            DemoCover.OrderService -> {
                // Opens the services screen on its second tab and asks it to show orders before
                // the next overlay is drawn.
                showServiceOrders()
                curDemoCover = DemoCover.CatalogueFragmentAgain
            }
            DemoCover.PhoneUs -> {
                curDemoCover = DemoCover.SendUsMessage
            }
            DemoCover.SendUsMessage -> {
                curDemoCover = DemoCover.ReturnHome
            }
            DemoCover.ReturnHome -> {
                curDemoCover = DemoCover.Notifications
                // Passing true keeps the home screen off the fragment back stack and navBarStack.
                showHome(true)
            }
            DemoCover.Notifications -> {
                curDemoCover = DemoCover.News
                // Opens the news item chosen by DemoSupporter.
                clickNewItem()
            }
            DemoCover.News -> {
                curDemoCover = DemoCover.Invoices
                // Home opens on tab 2, and the home fragment is then asked to show its invoice
                // list.
                showHome(true, 2)
                demoShowInvoices()
            }
            DemoCover.SingleInvoice -> {
                curDemoCover = DemoCover.QrCodeInvoice
                // Opens a fixed invoice so the next step can scroll to its payment buttons.
                demoShowQrInvoice()
            }
            DemoCover.QrCodeInvoice -> {
                curDemoCover = DemoCover.InvoicePayment
                // Scrolls the invoice page opened one step earlier; nothing happens if
                // invoiceFragment is null.
                showPaymentButtons()
            }
            DemoCover.InvoicePayment -> {
                curDemoCover = DemoCover.RequestsButton
                // Home opens on tab 1 and the home fragment shows its correspondence list.
                showHome(true, 1)
                demoShowCorrespondence()
            }
            DemoCover.Invoices -> {
                curDemoCover = DemoCover.SingleInvoice
            }
            DemoCover.RequestsButton -> {
                curDemoCover = DemoCover.Correspondence
            }
            DemoCover.Correspondence -> {
                curDemoCover = DemoCover.FactAnswer
                // Opens a fixed conversation so the next overlays can point at the answer and its
                // review.
                showChat()
            }
            DemoCover.FactAnswer -> {
                curDemoCover = DemoCover.ChatReview
            }
            DemoCover.ChatReview -> {
                curDemoCover = DemoCover.GoCarPassesTab
            }
            DemoCover.GoCarPassesTab -> {
                curDemoCover = DemoCover.CarPassesList
                // Shown only if an account has loaded, because showCarPasses returns early
                // otherwise.
                showCarPasses()
            }
            DemoCover.CarPassesList -> {
                curDemoCover = DemoCover.AddCarPass
            }
            DemoCover.CatalogueFragmentAgain -> {
                // Opens the drawer, disables every item except the one at index 5 and shows the
                // side overlay.
                demoShowMenu()
                demoHighlightPartners()
                curDemoCover = DemoCover.Partners
            }
            DemoCover.CamerasMenu -> {
                // Re-enables all drawer items before highlighting the one at index 3, since
                // demoHighlightCameras had disabled the others.
                demoShowMenu()
                val navigationMenu = binding.navigationMenu
                restoreMenu(navigationMenu)
                demoHighlightCatalogue()
                curDemoCover = DemoCover.CatalogueMenu
            }
            DemoCover.CamerasFragment -> {
                demoShowMenu()
                demoHighlightCatalogue()
                curDemoCover = DemoCover.CatalogueMenu
            }
            DemoCover.CatalogueMenu -> {
                // Opens the catalogue screen while the CatalogueFragment overlay explains it.
                showCatalogue()
                curDemoCover = DemoCover.CatalogueFragment
            }
            DemoCover.CatalogueFragment -> {
                // Needs servicesFragment to exist; see the note on that field.
                demoShowCategoryPage()
                curDemoCover = DemoCover.CatalogueItem
            }
            DemoCover.CatalogueItem -> {
                curDemoCover = DemoCover.OrderService
            }
            DemoCover.GoHelpTab -> {
                curDemoCover = DemoCover.HelpList
                // Opens the help list.
                showHelp()
            }
            DemoCover.HelpList -> {
                curDemoCover = DemoCover.GoSideMenu
            }
            DemoCover.SendMetersMenu -> {
                curDemoCover = DemoCover.SendMetersField
            }
            DemoCover.SendMetersField -> {
                // Opens the drawer and highlights the item at index 4.
                demoShowMenu()
                demoHighlightCameras()
                curDemoCover = DemoCover.CamerasMenu
            }
            DemoCover.AddCarPass -> {
                curDemoCover = DemoCover.GoHelpTab
            }
            DemoCover.GoSideMenu -> {
                // Opens the drawer and highlights the item at index 2; the side overlay positioned
                // by demoNavmenuMeters is shown at the same time.
                demoShowMenu()
                demoHighlightMeters()
                curDemoCover = DemoCover.SendMetersMenu
            }
            DemoCover.Partners -> {
                // Only changes the highlighted drawer item to index 1; the drawer stays open.
                demoHighlightAppointment()
                curDemoCover = DemoCover.MenuAppointment
            }
            DemoCover.MenuAppointment -> {
                // Opens the appointment screen; the next step lets taps reach it.
                actionShowReception()
                curDemoCover = DemoCover.MakeAppointment
            }
            DemoCover.MakeAppointment -> {
                // Passing true keeps home off both back stacks.
                showHome(true)
                curDemoCover = DemoCover.QuizEntry
            }
            DemoCover.QuizEntry -> {
                // Opens the quiz item and re-enables the drawer items the tour had disabled.
                showQuiz()
                val navigationMenu = binding.navigationMenu
                restoreMenu(navigationMenu)
                curDemoCover = DemoCover.QuizAction
            }
            DemoCover.QuizAction -> {
                // The tour stays here: the next button is hidden at this step and only a toast
                // appears; the final step is reached through quizSent.
                Toast.makeText(this, "End demo", Toast.LENGTH_SHORT).show()
            }
            DemoCover.EndDemo -> {
            }
            else -> {
            }
        }

        Log.d("FACT", "demoGoNext: to $curDemoCover")

        // Runs after every branch, including the ones that change nothing, so the overlay is
        // redrawn on each tap.
        setCover()
    }


    /**
     * Moves the tour back only from FullVersion and from Parcel through News, and redraws the
     * overlay after each move; Start shows a toast, and every other step ignores the previous
     * button.
     */
    private fun demoGoPrev() {
        when(curDemoCover) {
            DemoCover.Start -> {
                Toast.makeText(this, "Start demo", Toast.LENGTH_SHORT).show()
            }
            DemoCover.FullVersion -> {
                curDemoCover = DemoCover.Start
                setCover()
            }
            DemoCover.MainScreen -> {
            }
            DemoCover.Debt -> {
            }
            DemoCover.Name -> {
            }
            DemoCover.Parcel -> {
                curDemoCover = DemoCover.Name
                setCover()
            }
            DemoCover.ContactUs -> {
                curDemoCover = DemoCover.Parcel
                setCover()
            }
            DemoCover.PhoneUs -> {
                curDemoCover = DemoCover.ContactUs
                onBackPressed()
                setCover()
            }
            DemoCover.SendUsMessage -> {
                curDemoCover = DemoCover.PhoneUs
                setCover()
            }
            DemoCover.ReturnHome -> {
                curDemoCover = DemoCover.SendUsMessage
                setCover()
            }
            DemoCover.Notifications -> {
                curDemoCover = DemoCover.ReturnHome
                setCover()
            }
            DemoCover.News -> {
                curDemoCover = DemoCover.Notifications
                setCover()
            }
            DemoCover.SingleInvoice -> {
            }
            DemoCover.QrCodeInvoice -> {
            }
            DemoCover.InvoicePayment -> {
            }
            DemoCover.Invoices -> {
            }
            DemoCover.RequestsButton -> {
            }
            DemoCover.Correspondence -> {
            }
            DemoCover.FactAnswer -> {
            }
            DemoCover.ChatReview -> {
            }
            DemoCover.SendMetersMenu -> {
            }
            DemoCover.SendMetersField -> {
            }
            DemoCover.GoCarPassesTab -> {
            }
            DemoCover.AddCarPass -> {
            }
            DemoCover.CarPassesList -> {
            }
            DemoCover.GoHelpTab -> {
            }
            DemoCover.HelpList -> {
            }
            DemoCover.CatalogueMenu -> {
            }
            DemoCover.CatalogueFragment -> {
            }
            DemoCover.CatalogueItem -> {
            }
            DemoCover.OrderService -> {
            }
            DemoCover.OfferOrder -> {
            }
            DemoCover.CamerasMenu -> {
            }
            DemoCover.CamerasFragment -> {
            }
            DemoCover.GoSideMenu -> {
            }
            DemoCover.Partners -> {
            }
            DemoCover.MenuAppointment -> {
            }
            DemoCover.MakeAppointment -> {
            }
            DemoCover.QuizEntry -> {
            }
            DemoCover.QuizAction -> {
            }
            DemoCover.EndDemo -> {
            }
        }
    }

    /**
     * Opens the conversation with a fixed id and no back stack entry, so Back does not return to
     * the screen shown before it.
     */
    private fun showChat() {
        val dialogItemFragment = DialogItemFragment.newInstance(850)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, dialogItemFragment)
        transaction.commit()
    }


    /**
     * Clears only navBarStack; the fragment back stack is left as it is.
     */
    private fun clearBackStack() {
        navBarStack.clear()
    }


    /**
     * Removes all four anchors of seven overlay views (icon, both arrows, top text, both buttons
     * and the cover) so each setCover branch can place them from scratch. demo_tw_bottom and
     * demo_btn_feedback keep their anchors.
     */
    private fun clearFiltered(set: ConstraintSet) {
        set.clear (R.id.demo_icon, ConstraintSet.TOP)
        set.clear (R.id.demo_icon, ConstraintSet.BOTTOM)
        set.clear (R.id.demo_icon, ConstraintSet.START)
        set.clear (R.id.demo_icon, ConstraintSet.END)

        set.clear (R.id.demo_down_arrow, ConstraintSet.TOP)
        set.clear (R.id.demo_down_arrow, ConstraintSet.BOTTOM)
        set.clear (R.id.demo_down_arrow, ConstraintSet.START)
        set.clear (R.id.demo_down_arrow, ConstraintSet.END)

        set.clear (R.id.demo_tw_top, ConstraintSet.TOP)
        set.clear (R.id.demo_tw_top, ConstraintSet.BOTTOM)
        set.clear (R.id.demo_tw_top, ConstraintSet.START)
        set.clear (R.id.demo_tw_top, ConstraintSet.END)

        set.clear (R.id.demo_up_arrow, ConstraintSet.TOP)
        set.clear (R.id.demo_up_arrow, ConstraintSet.BOTTOM)
        set.clear (R.id.demo_up_arrow, ConstraintSet.START)
        set.clear (R.id.demo_up_arrow, ConstraintSet.END)

        set.clear (R.id.demo_btn_prev, ConstraintSet.TOP)
        set.clear (R.id.demo_btn_prev, ConstraintSet.BOTTOM)
        set.clear (R.id.demo_btn_prev, ConstraintSet.START)
        set.clear (R.id.demo_btn_prev, ConstraintSet.END)

        set.clear (R.id.demo_btn_next, ConstraintSet.TOP)
        set.clear (R.id.demo_btn_next, ConstraintSet.BOTTOM)
        set.clear (R.id.demo_btn_next, ConstraintSet.START)
        set.clear (R.id.demo_btn_next, ConstraintSet.END)

        set.clear (R.id.demo_bottom_cover, ConstraintSet.TOP)
        set.clear (R.id.demo_bottom_cover, ConstraintSet.BOTTOM)
        set.clear (R.id.demo_bottom_cover, ConstraintSet.START)
        set.clear (R.id.demo_bottom_cover, ConstraintSet.END)
    }

    /**
     * Anchoring both start and end to the overlay with the same margin centres a view horizontally
     * inside that margin; with margin 25 it sits centred between 25 px from each side.
     */
    private fun justifyEdges(id: Int, set: ConstraintSet, margin: Int = 0) {
        set.connect (id, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
        set.connect (id, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
    }

    /**
     * BOTTOM puts the next button just below the anchor view and TOP puts it just above; any other
     * value leaves its vertical anchor unset. Either way it is centred horizontally.
     */
    private fun placeNextButton(id: Int, position: Int, set: ConstraintSet, marginVertical: Int = 0, marginHorizontal: Int = 0) {
        when (position) {
            ConstraintSet.BOTTOM -> {
                set.connect (R.id.demo_btn_next, ConstraintSet.TOP, id, ConstraintSet.BOTTOM, marginVertical)
            }
            ConstraintSet.TOP -> {
                set.connect (R.id.demo_btn_next, ConstraintSet.BOTTOM, id, ConstraintSet.TOP, marginVertical)
            }
        }
        justifyEdges(R.id.demo_btn_next, set, marginHorizontal)
    }

    /**
     * Opens the tour's chosen news item; the tour calls this only in demo mode, so the back stack
     * branch does not apply there.
     */
    private fun clickNewItem() {
        Log.d("FACT", "demo news item clicked, select item #${DemoSupporter.instance.targetNewsItem}}")
        val fragment = NotificationItemFragment.newInstance (DemoSupporter.instance.targetNewsItem)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * Opens the quiz item and gives the fragment this activity through setMainActivity.
     */
    private fun showQuiz() {
        Log.d("FACT", "demo news item clicked, select item #${quizId}")
        val fragment = NotificationItemFragment.newInstance (quizId)
        fragment.setMainActivity(this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * Forwards to the cached home fragment; nothing happens if showHome has never run.
     */
    private fun demoShowInvoices() {
        homeFragment?.demoShowInvoices()
    }

    private fun demoShowCorrespondence() {
        homeFragment?.demoShowCorrespondence()
    }

    /**
     * Scrolls the invoice page opened for the tour down to its payment buttons.
     */
    private fun showPaymentButtons() {
        invoiceFragment?.demoScrollDown()
    }

    /**
     * Opens a fixed invoice and stores it in invoiceFragment, so the next step's scroll and any
     * payment result reach this instance.
     */
    private fun demoShowQrInvoice() {
        val invoice = Invoice(40558)
        invoiceFragment = InvoicePageFragment.newInstance (invoice.id, "https://portal.example", "payment", useGooglePay)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, invoiceFragment!!)
        transaction.commit()
    }

    /**
     * bringChildToFront and bringToFront raise the overlay above the opened drawer, so the cover
     * and its buttons stay visible and tappable.
     */
    private fun demoShowMenu() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
        binding.drawerLayout.bringChildToFront(binding.demoLayout)
        binding.demoLayout.bringToFront()
    }

    /**
     * Each highlight helper passes a fixed index into the drawer menu and then shows the side
     * overlay; which text and icon the overlay shows is set by setCover for the current step.
     */
    private fun demoHighlightMeters() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 2, this)
        demoNavmenuMeters()
    }

    /**
     * Highlights the drawer item at index 4.
     */
    private fun demoHighlightCameras() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 4, this)
        demoNavmenuMeters()
    }

    /**
     * Highlights the drawer item at index 3.
     */
    private fun demoHighlightCatalogue() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 3, this)
        demoNavmenuMeters()
    }

    /**
     * Highlights the drawer item at index 5.
     */
    private fun demoHighlightPartners() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 5, this)
        demoNavmenuMeters()
    }

    /**
     * Highlights the drawer item at index 1.
     */
    private fun demoHighlightAppointment() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 1, this)
        demoNavmenuMeters()
    }

    /**
     * Takes the category page the services fragment marks for the demo and opens it without a back
     * stack entry, pushing a Nothing entry onto navBarStack.
     */
    private fun demoShowCategoryPage() {
        val page: CategoryPage = servicesFragment!!.demoPage

        Log.d("FACT", "demo show service item: ${page.name}")
        val fragment = ServicePageFragment.newInstance (page, "https://portal.example")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        transaction.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * Leaves exactly one drawer item enabled and checked and disables the rest. Example with 6
     * items and itemIndex 2: item 2 is checked and enabled, items 0, 1, 3, 4 and 5 are unchecked
     * and disabled. Titles are saved first so restoreMenu can later run.
     */
    private fun highlightItem(navigationView: NavigationView, itemIndex: Int, context: Context) {
        saveMenuTitles(navigationView)
        val size = navigationView.menu.size()
        for (i in 0 until size) {
            Log.d("FACT", "highlightItem: i = ${i} (size: ${navigationView.menu.size()}) itemIndex = ${itemIndex}")
            val item = navigationView.menu.getItem(i)
            if (i == itemIndex) {
                item.isChecked = true
                item.isEnabled = true
                // Restores the saved title of the highlighted item; the size check skips this when
                // fewer titles were saved than the menu has items.
                if (menuTitles.size > i) {
                    item.title = menuTitles[i]
                }
                Log.d("FACT", "highlightItem: checked: ${item.title} (${itemIndex})")
            } else {
                item.isEnabled = false
                item.isChecked = false
            }
        }
    }

    // обычно вызывается один раз за все время работы
    private fun saveMenuTitles(navigationView: NavigationView) {
        // Titles are captured only while the list is empty, so later calls do not overwrite them.
        // Each title must be a plain String for the cast to succeed.
        if (menuTitles.size == 0) {
            menuTitles.clear()
            val size = navigationView.menu.size()
            for (i in 0 until size) {
                val item = navigationView.menu.getItem(i)
                menuTitles.add(item.title as String)
            }
        }
    }

    /**
     * Re-enables and unchecks all drawer items, but only when the saved title count equals the
     * menu size; before any highlight the list is empty and the menu is left as it is.
     */
    private fun restoreMenu(navigationView: NavigationView) {
        Log.d("FACT", "restoreMenu: menuTitles.size = ${menuTitles.size}; menu.size = ${navigationView.menu.size()}")
        if (menuTitles.size == navigationView.menu.size()) {
            val size = navigationView.menu.size()
            for (i in 0 until size) {
                val item = navigationView.menu.getItem(i)
                item.isChecked = false
                item.isEnabled = true
            }
        }
    }

    /**
     * Shows the side overlay over the drawer and stacks arrow, icon, text and next button
     * downward. The arrow starts at three fifths of the display height: 1920 px high gives a top
     * margin of 1920 * 3 / 5 = 1152 px.
     */
    private fun demoNavmenuMeters() {
        val set = ConstraintSet()
        binding.demoSideMenuConstraint.visibility = View.VISIBLE
        set.clone(binding.demoSideMenuConstraint)

        val d = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        d.getMetrics(metrics)

        set.connect (R.id.demo_side_up_arrow, ConstraintSet.TOP, R.id.demo_side_menu_constraint, ConstraintSet.TOP, metrics.heightPixels * 3 / 5)
        set.connect (R.id.demo_side_up_arrow, ConstraintSet.START, R.id.demo_side_menu_constraint, ConstraintSet.START)
        set.connect (R.id.demo_side_up_arrow, ConstraintSet.END, R.id.demo_side_menu_constraint, ConstraintSet.END)

        set.connect (R.id.demo_side_meters_icon, ConstraintSet.TOP, R.id.demo_side_up_arrow, ConstraintSet.BOTTOM, 30)
        set.connect (R.id.demo_side_meters_icon, ConstraintSet.START, R.id.demo_side_menu_constraint, ConstraintSet.START, 10)
        set.connect (R.id.demo_side_meters_icon, ConstraintSet.END, R.id.demo_side_meters_text, ConstraintSet.START, 10)

        set.connect (R.id.demo_side_meters_text, ConstraintSet.BOTTOM, R.id.demo_side_meters_icon, ConstraintSet.BOTTOM)
        set.connect (R.id.demo_side_meters_text, ConstraintSet.START, R.id.demo_side_meters_icon, ConstraintSet.END, 10)
        set.connect (R.id.demo_side_meters_text, ConstraintSet.END, R.id.demo_side_menu_constraint, ConstraintSet.END, 10)

        set.connect (R.id.demo_side_next_btn, ConstraintSet.TOP, R.id.demo_side_meters_text, ConstraintSet.BOTTOM, 30)
        set.connect (R.id.demo_side_next_btn, ConstraintSet.START, R.id.demo_side_menu_constraint, ConstraintSet.START)
        set.connect (R.id.demo_side_next_btn, ConstraintSet.END, R.id.demo_side_menu_constraint, ConstraintSet.END)

        // The delayed transition animates the constraint change that applyTo makes on the next
        // line.
        TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup)
        set.applyTo(binding.demoSideMenuConstraint)
    }


    // Places and styles the demo cover views for the current demo step
    private fun setCover() {

        // Views are looked up on every call instead of being cached.
        val demoIcon: ImageView = findViewById(R.id.demo_icon)
        val demoUpArrow: ImageView = findViewById(R.id.demo_up_arrow)
        val demoDownArrow: ImageView = findViewById(R.id.demo_down_arrow)
        val textView_Top: TextView = findViewById(R.id.demo_tw_top)
        val textView_Bottom: TextView = findViewById(R.id.demo_tw_bottom)
        val layout: ConstraintLayout = findViewById(R.id.demo_layout)
        val demoButton: Button = findViewById(R.id.demo_btn_feedback)
        val set = ConstraintSet()

        // Every step shows the overlay and hides the lower text; the Start branch is the only one
        // that shows the lower text again.
        layout.visibility = View.VISIBLE
        textView_Bottom.visibility = View.GONE

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val densityDPI = resources.displayMetrics.density
        val height = outMetrics.heightPixels
        val width = outMetrics.widthPixels
        // densityDpi drives the thresholds below: under 300 the texts shrink to 15 sp, and above
        // 350 the margin doubles. Example: 420 gives margin 50; 280 gives 15 sp text and margin
        // 25.
        val density = outMetrics.densityDpi
        Log.d("FACT", "setCover: dpi = $density topText.textSize = ${textView_Top.textSize}")
        if (density < 300) {
            textView_Top.textSize = 15F
            textView_Bottom.textSize = 15F
        }

        val margin = if (density > 350) 50 else 25

        // navBarStack is emptied on every demo step.
        clearBackStack()

        // Most branches clone the overlay's current constraints, clear the seven overlay views
        // with clearFiltered and connect them anew. Visibility set in one branch carries over to
        // later steps unless a later branch changes it. Branches that never clone only change
        // images, texts and visibility and build no constraints.
        when (curDemoCover) {
            // Full-height cover with the up arrow near the top right, the icon below it and the
            // text to its left; the next button sits below the icon.
            DemoCover.GoSideMenu -> {
                textView_Top.text = getString(R.string.demo_go_side_menu)
                demoIcon.setImageResource(R.drawable.demo_aux_nav_3x)
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                demoIcon.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_up_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_icon, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // Full-height cover; the icon is placed 130 px from the top with the text to its right
            // and the next button 50 px below.
            DemoCover.ReturnHome -> {
                demoIcon.setImageResource(R.drawable.demo_back_to_main_3x)
                binding.demoTwTop.text = getString(R.string.demo_return_home)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 0)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 50)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 130)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)

            }

            // Opening step: a greeting chosen by the current hour, a second text line, and the
            // next button at the bottom.
            DemoCover.Start -> {
                demoIcon.setImageResource(R.drawable.demo_morning_3x)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                textView_Bottom.visibility = View.VISIBLE
                demoButton.visibility = View.GONE
                textView_Bottom.text = getString(R.string.demo_new_first_text)
                Calendar.getInstance().time
                // Hour ranges: 0 to 5 night, 6 to 11 morning, 12 to 17 noon, 18 to 23 evening; at
                // 14 the noon text and image are used.
                val curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                Log.d("FACT", "setCover: cur hour: $curHour")
                if (curHour < 6) {
                    textView_Top.text = getString(R.string.demo_night)
                    demoIcon.setImageResource(R.drawable.demo_evening_3x)
                } else if (curHour >= 6 && curHour < 12) {
                    textView_Top.text = getString(R.string.demo_morning)
                    demoIcon.setImageResource(R.drawable.demo_morning_3x)
                } else if (curHour >= 12 && curHour < 18) {
                    textView_Top.text = getString(R.string.demo_noon)
                    demoIcon.setImageResource(R.drawable.demo_noon_3x)
                } else {
                    textView_Top.text = getString(R.string.demo_evening)
                    demoIcon.setImageResource(R.drawable.demo_evening_3x)
                }
                // Width 0 in a ConstraintLayout means the width comes from the start and end
                // constraints set below.
                val lp = textView_Top.layoutParams
                lp.width = 0
                textView_Top.layoutParams = lp
                set.clone(layout)

                clearFiltered(set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_bottom, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, 50)
                set.connect(R.id.demo_tw_bottom, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_bottom, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_bottom, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_btn_next, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
            }

            // A vertical gradient background from the invisible colour to the white back colour
            // lets the top of the screen show through.
            DemoCover.MainScreen -> {
                demoIcon.setImageResource(R.drawable.demo_main_screen_3x)
                textView_Top.text = getString(R.string.demo_main_screen)
                textView_Bottom.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                val colors = intArrayOf(ContextCompat.getColor(this, R.color.color_invisible), ContextCompat.getColor(this, R.color.color_white_back))
                val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                gd.cornerRadius = 0f
                layout.background = gd
                binding.navigationMenu.visibility = View.VISIBLE
                mActionBarView.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_tw_top, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_btn_next, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_btn_next, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                // The next button is lifted 170 px from the bottom at 400 dpi and above, otherwise
                // 120 px.
                if (density >= 400) {
                    set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 170)
                } else {
                    set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 120)
                }
            }

            // The up arrow is pushed right by two thirds of the screen width: 1080 px wide gives a
            // start margin of 720 px.
            DemoCover.Debt -> {
                demoIcon.setImageResource(R.drawable.demo_debt_3x)
                textView_Top.text = getString(R.string.demo_debt)
                textView_Bottom.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white_back))
                binding.navigationMenu.visibility = View.VISIBLE
                mActionBarView.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, width*2/3)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_icon, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM, 0)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_tw_top, ConstraintSet.END, 10)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_btn_next, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
            }

            // The up arrow follows demo_guideline_name, and the icon is centred under it with the
            // text to its right.
            DemoCover.Name -> {
                demoIcon.setImageResource(R.drawable.demo_user_account_3x)
                textView_Top.text = getString(R.string.demo_name_account)
                textView_Bottom.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                binding.navigationMenu.visibility = View.VISIBLE
                mActionBarView.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.START, R.id.demo_guideline_name, ConstraintSet.START)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_up_arrow, ConstraintSet.START, 0)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_up_arrow, ConstraintSet.END, 0)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.TOP, 0)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_btn_next, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
            }

            // Does not call clearFiltered: the constraints left by the previous step are kept and
            // only the arrow, the icon and the next button are re-anchored.
            DemoCover.Parcel -> {
                textView_Top.text = getString(R.string.demo_parcel_switch)
                demoButton.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                set.clone(layout)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 30)
                set.connect(R.id.demo_up_arrow, ConstraintSet.START, R.id.demo_guideline_icon, ConstraintSet.START, 0)
                set.clear(R.id.demo_icon, ConstraintSet.BOTTOM)
                // The icon starts 50 px to the left of the arrow's start edge.
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_up_arrow, ConstraintSet.START, -50)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 30)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_btn_next, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
            }

            // Icon, text and next button are chained between the overlay's top and bottom edges.
            DemoCover.FullVersion -> {
                demoIcon.setImageResource(R.drawable.demo_lock_3x)
                textView_Top.text = getString(R.string.demo_lock)
                textView_Bottom.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                binding.navigationMenu.visibility = View.VISIBLE
                mActionBarView.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_tw_top, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, 0)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 0)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_btn_next, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_btn_next, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
            }

            // The cover fills the lower half: 1920 px high puts its top at 960 px, and the arrow,
            // icon and text sit inside it with the next button below the text.
            DemoCover.MakeAppointment -> {


                textView_Top.text = getString(R.string.demo_make_appointment)
                demoIcon.setImageResource(R.drawable.demo_appointments_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(
                    R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                placeNextButton(R.id.demo_tw_top, ConstraintSet.BOTTOM, set, 20)


            }
            // Same layout as MakeAppointment with the quiz entry texts and image.
            DemoCover.QuizEntry -> {
                textView_Top.text = getString(R.string.demo_quiz_entry)
                demoIcon.setImageResource(R.drawable.demo_quiz_entry_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                placeNextButton(R.id.demo_tw_top, ConstraintSet.BOTTOM, set, 20)
            }
            // The next button is hidden and would be placed above the text; dispatchTouchEvent
            // lets taps through at this step so the quiz itself can be used.
            DemoCover.QuizAction -> {
                textView_Top.text = getString(R.string.demo_quiz_action)
                demoIcon.setImageResource(R.drawable.demo_quiz_action_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                binding.demoBtnNext.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                placeNextButton(R.id.demo_tw_top, ConstraintSet.TOP, set, 20)
            }

            // Full-height cover with the icon centred vertically and the final message beside it;
            // the next button stays hidden.
            DemoCover.EndDemo -> {
                textView_Top.text = getString(R.string.demo_final_message)
                demoIcon.setImageResource(R.drawable.demo_final_frame_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                binding.demoBtnNext.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_bottom_cover, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
            }

            // The cover stops one fifth of the height above the bottom: 1920 px gives a 384 px gap
            // that keeps the lower part of the screen uncovered. The down arrow points into that
            // gap, with text, icon and next button stacked above.
            DemoCover.AddCarPass -> {
                textView_Top.text = getString(R.string.demo_add_car_pass)
                demoIcon.setImageResource(R.drawable.demo_add_car_pass_3x)
                demoDownArrow.visibility = View.VISIBLE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout,
                    ConstraintSet.BOTTOM, height / 5)
                set.connect(
                    R.id.demo_down_arrow, ConstraintSet.BOTTOM, R.id.demo_bottom_cover, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_down_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 50)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_down_arrow, ConstraintSet.TOP, margin)
                justifyEdges(R.id.demo_tw_top, set, margin)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_tw_top, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_icon, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.TOP, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // Higher-density screens (over 350 dpi) leave 150 px uncovered at the bottom and move
            // the down arrow 50 px in from the right; others use 75 px and 30 px.
            DemoCover.GoHelpTab -> {
                textView_Top.text = getString(R.string.demo_go_help_tab)
                demoIcon.setImageResource(R.drawable.demo_help_tab_3x)
                demoDownArrow.visibility = View.VISIBLE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(
                    R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                if (density > 350) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 150)
                } else {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 75)
                }
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_down_arrow, ConstraintSet.BOTTOM, R.id.demo_bottom_cover, ConstraintSet.BOTTOM)
                if (density > 350) {
                    set.connect(R.id.demo_down_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 50)
                } else {
                    set.connect(R.id.demo_down_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 30)
                }
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_down_arrow, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_down_arrow, ConstraintSet.END)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_icon, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_tw_top, ConstraintSet.TOP, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // Cover over the lower half with arrow, icon, text and next button laid out as in the
            // other lower-half steps.
            DemoCover.HelpList -> {
                textView_Top.text = getString(R.string.demo_help_list)
                demoIcon.setImageResource(R.drawable.demo_help_list_3x)
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // Leaves 150 px at the bottom uncovered and places the down arrow 67 percent across:
            // 1080 px wide gives a start margin of 1080 * 67 / 100 = 723 px.
            DemoCover.GoCarPassesTab -> {
                textView_Top.text = getString(R.string.demo_go_car_passes_tab)
                demoIcon.setImageResource(R.drawable.demo_car_pass_tab_x)
                demoDownArrow.visibility = View.VISIBLE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(
                    R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 150)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_down_arrow, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 150)
                set.connect(
                    R.id.demo_down_arrow, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, width * 67 / 100)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_down_arrow, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_down_arrow, ConstraintSet.END)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_down_arrow, ConstraintSet.START)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_down_arrow, ConstraintSet.END)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_icon, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.TOP, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // The cover starts a third of the way down: 1920 px high puts its top at 640 px.
            DemoCover.CarPassesList -> {
                demoIcon.setImageResource(R.drawable.demo_car_pass_list_3x)
                binding.demoTwTop.text = getString(R.string.demo_car_passes_list)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height * 1 / 3)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.TOP)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
            }

            // height * 3 / 6 puts the cover's top at half the height: 1920 px gives 960 px.
            DemoCover.Correspondence -> {
                demoIcon.setImageResource(R.drawable.demo_requests_list_3x)
                binding.demoTwTop.text = getString(R.string.demo_correspondence)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height * 3 / 6)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            // Only updates the side overlay's icon and text; the main overlay's views are hidden.
            DemoCover.CamerasMenu -> {
                textView_Top.text = getString(R.string.demo_meters_field)
                textView_Top.visibility = View.GONE
                demoIcon.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                binding.demoBottomCover.visibility = View.GONE
                binding.demoSideMetersIcon.setImageResource(R.drawable.demo_cameras_nav_item_3x)
                binding.demoSideMetersText.text = getString(R.string.demo_cameras_menu)
            }

            // Lower-half cover; no forward transition in demoGoNext sets this step.
            DemoCover.CamerasFragment -> {
                textView_Top.text = getString(R.string.demo_cameras_fragment)
                demoIcon.setImageResource(R.drawable.demo_cameras_nav_item_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // Side overlay text and icon for the highlighted drawer item; the main overlay stays
            // hidden.
            DemoCover.Partners -> {
                textView_Top.text = getString(R.string.demo_meters_field)
                textView_Top.visibility = View.GONE
                demoIcon.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                binding.demoBottomCover.visibility = View.GONE
                binding.demoSideMetersIcon.setImageResource(R.drawable.demo_partners_nav_item_3x)
                binding.demoSideMetersText.text = getString(R.string.demo_menu_partners)
            }

            // Side overlay text and icon for the appointment item.
            DemoCover.MenuAppointment -> {
                textView_Top.text = getString(R.string.demo_meters_field)
                textView_Top.visibility = View.GONE
                demoIcon.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                binding.demoBottomCover.visibility = View.GONE
                binding.demoSideMetersIcon.setImageResource(R.drawable.demo_appointments_nav_item_copy_3x)
                binding.demoSideMetersText.text = getString(R.string.demo_menu_appointment)
            }
            // Side overlay text and icon for the catalogue item.
            DemoCover.CatalogueMenu -> {
                textView_Top.text = getString(R.string.demo_meters_field)
                textView_Top.visibility = View.GONE
                demoIcon.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                binding.demoBottomCover.visibility = View.GONE
                binding.demoSideMetersIcon.setImageResource(R.drawable.demo_services_nav_item_3x)
                binding.demoSideMetersText.text = getString(R.string.demo_catalogue_menu)
            }
            // Lower-half cover with the next button under the text.
            DemoCover.CatalogueFragment -> {
                textView_Top.text = getString(R.string.demo_catalogue_fragment)
                demoIcon.setImageResource(R.drawable.demo_services_list_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }
            // Same lower-half layout, with the icon indented by the density margin.
            DemoCover.CatalogueItem -> {
                textView_Top.text = getString(R.string.demo_catalogue_item)
                demoIcon.setImageResource(R.drawable.demo_service_item_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // The cover fills the top half and the down arrow points below it; icon, text and next
            // button are stacked upward from the arrow.
            DemoCover.OrderService -> {
                demoIcon.setImageResource(R.drawable.demo_service_order_3x)
                binding.demoTwTop.text = getString(R.string.demo_catalogue_order)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                demoIcon.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, height / 2)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_down_arrow, ConstraintSet.BOTTOM, R.id.demo_bottom_cover, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_down_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_down_arrow, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.TOP, margin)
            }

            // Lower-half layout with the next button placed 20 px below the icon through
            // placeNextButton.
            DemoCover.CatalogueFragmentAgain -> {
                textView_Top.text = getString(R.string.demo_catalogue_item_again)
                demoIcon.setImageResource(R.drawable.demo_service_item_copy_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                placeNextButton(R.id.demo_icon, ConstraintSet.BOTTOM, set, 20)
            }

            // Lower-half cover with the up arrow centred on its top edge.
            DemoCover.SingleInvoice -> {
                demoIcon.setImageResource(R.drawable.demo_invoice_list_3x)
                binding.demoTwTop.text = getString(R.string.demo_single_invoice)
                demoUpArrow.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            // Above 400 dpi the cover starts at three fifths of the height (1920 px gives 1152
            // px), otherwise at half.
            DemoCover.QrCodeInvoice -> {
                demoIcon.setImageResource(R.drawable.demo_invoice_qr_3x)
                binding.demoTwTop.text = getString(R.string.demo_invoice_qr)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                if (density > 400 ) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height*3/5)
                } else {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height*1/2)
                }
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            // The cover ends two fifths of the height above the bottom: 1920 px gives a 768 px
            // uncovered band, where the down arrow points.
            DemoCover.InvoicePayment -> {
                demoIcon.setImageResource(R.drawable.demo_invoice_payment_3x)
                binding.demoTwTop.text = getString(R.string.demo_invoice_payment)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout,
                    ConstraintSet.BOTTOM, height * 2 / 5)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_down_arrow, ConstraintSet.BOTTOM, R.id.demo_bottom_cover, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_down_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_down_arrow, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.TOP, margin)
            }

            // Cover top offset by density: 170 px at 400 dpi and above, 150 px from 310 dpi,
            // otherwise 120 px; 320 dpi gives 150 px. The up arrow sits 100 px in from the right.
            DemoCover.Invoices -> {
                demoIcon.setImageResource(R.drawable.demo_invoice_payment_3x)
                binding.demoTwTop.text = getString(R.string.demo_invoices)
                demoUpArrow.visibility = View.VISIBLE
                demoIcon.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                if (density >= 400) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 170)
                } else if (density >= 310) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 150)
                } else {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 120)
                }
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 10)
                set.connect(R.id.demo_up_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 100)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 50)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_icon, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            // Similar tiers, but the top tier starts above 350 dpi: 360 dpi gives 180 px, 340 dpi
            // gives 150 px, 300 dpi gives 120 px.
            DemoCover.RequestsButton -> {
                demoIcon.setImageResource(R.drawable.demo_requests_tab_3x)
                binding.demoTwTop.text = getString(R.string.demo_requests_button)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                if (density > 350 ) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 180)
                } else if (density >= 310) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 150)
                } else {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 120)
                }
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 10)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 50)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_icon, ConstraintSet.START, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            // Lower-half cover with the icon and text side by side.
            DemoCover.ChatReview -> {
                demoIcon.setImageResource(R.drawable.demo_request_feedback_3x)
                binding.demoTwTop.text = getString(R.string.demo_chat_review)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            // Lower-half cover with the text aligned to the icon's top and the next button under
            // the text.
            DemoCover.FactAnswer -> {
                demoIcon.setImageResource(R.drawable.demo_request_item_3x)
                binding.demoTwTop.text = getString(R.string.demo_fact_answer)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_tw_top, ConstraintSet.START, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.TOP)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
            }
            // The cover starts a third of the way down, the arrow a third of the way across and
            // the icon a fifth across: 1080 by 1920 px gives 640, 360 and 216 px.
            DemoCover.Notifications -> {
                demoIcon.setImageResource(R.drawable.demo_notification_list_3x)
                binding.demoTwTop.text = getString(R.string.demo_notifications)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 3)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                set.connect(R.id.demo_up_arrow, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, width / 3)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, width / 5)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.TOP)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
            }

            // At 230 dpi and above the cover starts halfway down, below that a third down.
            DemoCover.News -> {
                demoIcon.setImageResource(R.drawable.demo_notification_list_item_3x)
                binding.demoTwTop.text = getString(R.string.demo_news)
                set.clone(layout)
                clearFiltered(set)
                if (density >= 230) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                } else {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 3)
                }
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_up_arrow, ConstraintSet.START, 0)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                // Reads the arrow's current measured width as the text's margin; while the arrow
                // has not been laid out this width is 0.
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, demoUpArrow.width)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            // Clears the overlay text and hides its views; the side overlay explains this step.
            DemoCover.SendMetersMenu -> {
                textView_Top.text = ""
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                demoIcon.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
            }

            // Lower-half cover with the text under the up arrow and no icon.
            DemoCover.SendMetersField -> {
                textView_Top.text = getString(R.string.demo_meters_field)
                demoIcon.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, height / 2)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 20)
                justifyEdges(R.id.demo_up_arrow, set)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                justifyEdges(R.id.demo_tw_top, set, margin)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // demo_guideline_phone_us is moved to smsLocation[1]. At 400 dpi and above the cover's
            // bottom is tied to that guideline with a 280 px margin; below, its bottom sits half
            // the height above the bottom edge, 960 px for a 1920 px screen.
            DemoCover.SendUsMessage -> {
                textView_Top.text = getString(R.string.demo_send_us_message)
                demoIcon.setImageResource(R.drawable.demo_send_us_message_3x)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_guideline_phone_us, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, smsLocation[1])
                Log.d("FACT", "setCover: outMetrics.heightPixels = " + outMetrics.heightPixels)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 0)

                if (density >= 400) {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_guideline_phone_us, ConstraintSet.BOTTOM, 280)
                } else {
                    set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, (height * 0.5).toInt())
                }

                set.connect(R.id.demo_bottom_cover, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_down_arrow, ConstraintSet.BOTTOM, R.id.demo_bottom_cover, ConstraintSet.BOTTOM, 10)
                set.connect(R.id.demo_down_arrow, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_down_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_down_arrow, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.TOP, 30)
                justifyEdges(R.id.demo_btn_next, set)
            }

            // Only changes images and text and makes the overlay background transparent; no
            // constraints are built.
            DemoCover.PhoneUs -> {
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                demoButton.visibility = View.GONE
                demoIcon.setImageResource(R.drawable.demo_call_us_3x)
                textView_Top.text = getString(R.string.demo_phone_us)
                Log.d("FACT", "setCover: smsLocation: " + smsLocation[0] + ", " + smsLocation[1])
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_invisible))
            }

            // Places the down arrow above the feedback button and the next button just below it;
            // the text's width of 0 lets its start and end constraints size it.
            DemoCover.ContactUs -> {
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                demoButton.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.text = getString(R.string.demo_feedback)
                demoIcon.setImageResource(R.drawable.demo_contact_3x)
                val lp1 = textView_Top.layoutParams
                lp1.width = 0
                textView_Top.layoutParams = lp1
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_down_arrow, ConstraintSet.BOTTOM, R.id.demo_btn_feedback, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_down_arrow, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_down_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                set.connect(R.id.demo_icon, ConstraintSet.BOTTOM, R.id.demo_down_arrow, ConstraintSet.TOP, 20)
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_down_arrow, ConstraintSet.END)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_btn_feedback, ConstraintSet.BOTTOM,10)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 0)
            }

            else -> {}
        }





        // Starts an animated transition on the root layout before the new constraints are applied.
        binding.let { TransitionManager.beginDelayedTransition(binding.constraintLayout) }
        set.applyTo(layout)



    }


    /**
     * Shows the cached home screen on the given start tab. isDemo true keeps it off the fragment
     * back stack and navBarStack; the tour passes true together with tab 2 or tab 1.
     */
    private fun showHome(isDemo: Boolean = false, tabId: Int = 0)
    {
        if (homeFragment == null)
            // The semicolon ends the if, so fragment is bound to homeFragment whether or not a new
            // instance was just created.
            homeFragment = HomeFragment(); val fragment = homeFragment!!
        fragment.setStartTab(tabId)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        // Only a non-demo call adds a back stack entry and a Home entry on navBarStack.
        if (!isDemo) { transaction.addToBackStack(""); navBarStack.add(NavBarButton.Home) }
        transaction.commit()
    }

    /**
     * Builds a new profile screen from the current session token each time; the Profile entry it
     * pushes is mapped to the navigation_cars item by onBackPressed.
     */
    private fun showProfile()
    {
        val s = NetRequestQueue.getInstance(application.applicationContext)
        val sessionToken = s.sessionToken
        val fragment = ProfileFragment.newInstance(sessionToken)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Profile)
    }

    private fun showCarPasses()
    {
        // Returns before the account is known, so nothing opens and navBarStack is left unchanged.
        if (!::currentAccount.isInitialized) return
        val fragment = CarPassesFragment(); fragment.setAcc(currentAccount)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack(null)
        transaction.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    /**
     * A new help list is created each time, so it always opens at the top level.
     */
    private fun showHelp()
    {
        val fragment = HelpItemFragment()

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Help)
    }


    private fun showServices()
    {
        // As in showHome, the semicolon ends the if and fragment always refers to the cached
        // instance.
        if (servicesFragment == null) servicesFragment = ServicesFragment(); val fragment = servicesFragment!!

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Services)
    }

    /**
     * Reuses one catalogue fragment and pushes a Services entry, so Back re-selects the services
     * tab.
     */
    private fun showCatalogue()
    {
        if (catalogueFragment == null) catalogueFragment = CatalogueFragment(); val fragment = catalogueFragment!!

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Services)
    }

    private fun showServiceOrders()
    {
        if (servicesFragment == null) servicesFragment = ServicesFragment(); val fragment = servicesFragment!!
        // The start tab is set before the fragment is shown.
        fragment.setStartTab(1)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Services)

        // Called right after commit, which only queues the transaction, so the fragment receives
        // this call before the queued transaction has run.
        servicesFragment?.showOrders()
    }

    /**
     * A new devices screen each time; the Devices entry maps to navigation_devices on Back.
     */
    private fun showMeteringDevices()
    {
        val fragment = DevicesFragment()

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Devices)
    }

    /**
     * Shows the given payments fragment; the Payments entry leaves the bottom bar selection
     * unchanged when Back reaches it.
     */
    private fun showPayment(fragment: PaymentsFragment)
    {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Payments)
    }

    /**
     * The action bar's up arrow behaves exactly like the Back key.
     */
    public override fun onSupportNavigateUp(): Boolean
    {
        onBackPressed()
        return true
    }

    /**
     * Fetches the extended user profile for the current session; the success callback stores it
     * and then follows any stored notification target, and a failure is only logged.
     */
    private fun requestUserInfoExtended()
    {
        Log.i("islog", "requestUserInfoExtended()")
        val sessionToken = NetRequestQueue.getInstance(application.applicationContext).sessionToken
        // The session token travels as a query parameter of the request URL.
        val urlStr = NetRequest.getUrl("/fact/getUserInfo/?token=" + sessionToken)
        // The session token is cut off before logging
        Log.i("islog", "requestUserInfoExtended() urlStr=" + urlStr.substringBefore("token="))

        val activity = this
        val jsonRequest = UserProfileExtendedRequest(
            urlStr,
            Response.Listener<Pair<UserDataObject, RequestResult>> { pairResult: Pair<UserDataObject, RequestResult> ->
                Log.i("islog", "profile loaded OK")
                Log.i("islog", urlStr.substringBefore("token="))
                Log.i("islog", pairResult.toString())
                // The profile is processed first so that an account is current when fcmPushGoto
                // opens its target screen.
                activity.onUserProfileLoadedExtended(pairResult.first, pairResult.second)
                activity.fcmPushGoto()
            },
            Response.ErrorListener { error: VolleyError? ->
                Log.d("islog", "html request: failed")
                Log.d("USER INFO", "html request: failed")
            })

        NetRequestQueue.getInstance(applicationContext).requestQueue.add(jsonRequest)
    }


    // Demo mode only: moves the demo overlay so that it points at the given screen location
    fun setPhoneUs(smsLocation: IntArray) {
        // Outside demo mode the overlay is left untouched.
        if (!isDemo()) return

        val cset = ConstraintSet()
        val consLayout = findViewById<ConstraintLayout>(R.id.demo_layout)
        cset.clone(consLayout)

        clearFiltered(cset)

        // With smsLocation[1] = 1300 the guideline and the cover top move to 1300 px, the up arrow
        // sits 40 px lower and 130 px in from the right, and the icon, text and next button follow
        // it.
        cset.connect(R.id.demo_guideline_phone_us, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, smsLocation[1])

        cset.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 30)
        justifyEdges(R.id.demo_btn_next, cset)

        cset.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, smsLocation[1])
        cset.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
        justifyEdges(R.id.demo_bottom_cover, cset)

        cset.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_bottom_cover, ConstraintSet.TOP, 40)
        cset.connect(R.id.demo_up_arrow, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, 130)

        cset.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 10)
        cset.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_up_arrow, ConstraintSet.END, 20)

        cset.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, 50)
        cset.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_icon, ConstraintSet.START, 10)
        cset.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)

        TransitionManager.beginDelayedTransition(binding.constraintLayout)
        cset.applyTo(consLayout)
    }

    /**
     * Snapshots the account ids into accountsIds and their addresses into accountsStrings in the
     * same order, then replaces the action bar click listener with an address picker. Example:
     * accounts with ids 12 and 40 give ids [12, 40]; picking the second address selects the
     * account with id 40.
     */
    fun loadUserAccounts() {
        accountsIds = ArrayList(userData.accounts.keys)
        accountsStrings.clear()
        for (i in accountsIds.indices) {
            val acc = userData.accounts[accountsIds[i]]!!
            accountsStrings.add(acc.address)
        }

        val act = this

        // setOnClickListener replaces the previous listener, so repeated loads leave one picker,
        // built from the latest snapshot.
        mActionBarView.setOnClickListener {
            val builder = AlertDialog.Builder(act)
            builder.setTitle("Выберите адрес")
            // The dialog's position i is mapped back through accountsIds, which is why the two
            // lists must be built in the same order.
            builder.setItems(accountsStrings.toTypedArray()) { _: DialogInterface?, i: Int ->
                Log.e("USER INFO", "selected address = " + accountsStrings[i] + " (" + i + ")")
                val acc = userData.accounts[accountsIds[i]]!!
                Log.i("islog", "change acc userId=" + acc.userId)
                Log.i("islog", "acc id=" + acc.id)
                Log.i("islog", "acc cargoGate=" + acc.cargoGate)
                Log.i("islog", "acc cargoEnablrd=" + acc.cargoEnabled)

                act.changeCurrentAccountExtended(acc)
            }
            builder.show()
        }
    }

    /**
     * Makes acc the current account, updates the action bar and user id, then notifies the rest of
     * the app through onAccountChanged.
     */
    private fun changeCurrentAccountExtended(acc: Account) {
        currentAccount = acc
        mActionBarView.setAccount(currentAccount)
        // Looks up the user info by the account's userId with !!, so every account needs a
        // matching entry in userData.userInfo.
        val userInfoObj = userData.userInfo[currentAccount.userId]!!
        currentUserId = userInfoObj.current_id
        // First and last name joined by one space: "A" and "B" become "A B".
        val userFI = userInfoObj.firstName + " " + userInfoObj.lastName
        mActionBarView.setUserName(userFI)
        onAccountChanged(acc)
    }

    /**
     * Copies the loaded profile into the shared userData object, then selects the first account in
     * the map's iteration order.
     */
    private fun onUserProfileLoadedExtended(userData_: UserDataObject, requestResult_: RequestResult) {
        userData.userInfo = userData_.userInfo
        userData.accounts = userData_.accounts
        userData.userSettings = userData_.userSettings

        // With no accounts nothing else changes: no current account is set and the picker is not
        // built.
        if (userData.accounts.values.isEmpty()) {
            Log.i("islog", "empty accounts")
            return
        }

        changeCurrentAccountExtended(userData.accounts.values.first())
        // The picker is attached only when there is more than one account.
        if (userData.accounts.size != 1) loadUserAccounts()
    }

    /**
     * Maps known village names to their logo drawables; any name not listed falls back to the
     * default drawable.
     */
    private fun villageIconByName(name: String): Int {
        return when (name) {
            "Любимово" -> R.drawable.village_love_is_150
            "Прилесный 2.0" -> R.drawable.village_prilesny_2_0_150
            "Линтулово" -> R.drawable.village_lintulovo_150
            "Ульяновка" -> R.drawable.village_ulianovka_150
            "Прилесный стиль" -> R.drawable.village_prilesniy_stil_150
            "Коркинский Ручей" -> R.drawable.village_korkinsky_ruchey_150
            "ПриЛЕСный" -> R.drawable.village_prilesny_150
            "Прилесная Усадьба" -> R.drawable.village_prilesnaya_usadba_150
            "Отрадная Бухта" -> R.drawable.village_otradnaya_buhta_150
            "Кавголовские Холмы" -> R.drawable.village_kavgolov_holmy_150
            "Кокосы" -> R.drawable.village_kokosy_150
            "НеваДа" -> R.drawable.village_neva_da_150
            "Сосновый пляж" -> R.drawable.village_sosnovaya_buhta_150
            "Зеленый Квартал" -> R.drawable.village_prilesny_150
            "Заводные Ёлки" -> R.drawable.village_zavodnye_elki_150
            "Тишь да Гладь" -> R.drawable.village_tish_da_glad_150
            "Крокусы" -> R.drawable.krokusy_logo
            else -> R.drawable.village_careva_dacha_150
        }
    }


    /**
     * The request queue gets the account first so later requests use it, then the repository and
     * the view model are told to refresh, and the village logo is changed. The parameter and
     * currentAccount refer to the same object here because the caller assigns currentAccount just
     * before.
     */
    private fun onAccountChanged(acc: Account) {

        NetRequestQueue.getInstance(applicationContext).setAccount(currentAccount)
        // notify the data repository that the account changed
        Repository(application).onAccountChanged()

        accountVM.change()
        findViewById<ImageView>(R.id.imageViewVillage)
                .setImageResource(villageIconByName(currentAccount.village.name))
    }

    /**
     * From API 29 (Q) this returns true without a check. Below that, a missing grant starts the
     * system request with code 112 and returns false at once; the user's answer arrives later
     * through the activity's permission-result callback.
     */
    private fun hasWriteStoragePermission(): Boolean {

        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            if (ActivityCompat.checkSelfPermission(applicationContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 112)
                false
            } else true
        }
    }

    /**
     * Routes results by request code: 111 is the camera, 113 the document picker, 991 carries
     * payment data or a payment status.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Without an output URI the camera app returns a small bitmap in the "data" extra,
            // which is what is attached here.
            111 ->
                if (resultCode == Activity.RESULT_OK) {
                    val bundle = data?.extras
                    val image = bundle?.get("data")
                    // The name is PHOTO_ followed by year, month, day, hour, minute and second
                    // joined by underscores.
                    val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
                    val currentDateAndTime = sdf.format(Date())
                    attachPhoto(
                            image as Bitmap,
                            "PHOTO_$currentDateAndTime")
                }
            // The picked content URI is attached under the display name from getFileName.
            113 ->
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data?.data
                    val fileName = getFileName(uri!!)
                    attachFile(uri, fileName!!)
                }
            // Success hands PaymentData to handlePaymentSuccess; a cancel or an error re-enables
            // the invoice page's pay button so the user can try again.
            991 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let { intent ->
                            PaymentData.getFromIntent(intent)?.let(::handlePaymentSuccess)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        invoiceFragment?.setPayButtonClickable(true)
                        Log.w("PAYMENT", "canceled")
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        AutoResolveHelper.getStatusFromIntent(data)?.let {
                            handleError(it.statusCode)
                        }
                        invoiceFragment?.setPayButtonClickable(true)
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
    }

    /**
     * Prefers the provider's display name for content URIs and otherwise takes the last path
     * segment: a path "/a/b/report.pdf" gives "report.pdf", and a path with no slash is returned
     * whole. The cursor is closed in finally even if reading throws.
     */
    fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        // Also reached when the query finds no row, so a content URI without a display name still
        // gets a name from its path.
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * Sets getPhotosFlag before launching so the resume after the camera closes does not call
     * showHome; when no camera app can handle the intent, the flag is reset because no result will
     * come back.
     */
    override fun onDispatchTakePhotoIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            getPhotosFlag = true
            startActivityForResult(takePictureIntent, 111)
        } catch (e: ActivityNotFoundException) {
            // no camera app available
            getPhotosFlag = false
            Log.w(TAG, "onDispatchTakePhotoIntent: no camera app available")
        }
    }

    /**
     * Opens the system picker for any MIME type; the result arrives in onActivityResult under 113,
     * and getPhotosFlag keeps the next resume from showing home.
     */
    override fun onDispatchTakeFilesIntent() {
        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        getPhotosFlag = true
        startActivityForResult(intent, 113)
    }

    override fun onFragmentInteraction(uri: Uri) {
    }

    override fun onReceptionFragmentInteraction() {

    }

    override fun onProfileFragmentInteraction(uri: Uri) {
    }

    /**
     * Only logs the status code; the pay button is re-enabled by the caller in onActivityResult.
     */
    @Throws(IOException::class)
    private fun handleError(statusCode: Int) {
        Log.w("PAYMENT", "failed, Error code: " + statusCode)
    }

    /**
     * Only logs the received payment data.
     */
    private fun handlePaymentSuccess(paymentData: PaymentData) {
        Log.d("PAYMENT", "success, payment data: $paymentData")
    }

    private fun getGreetingsTextIcon() {
    }

    private fun possiblyShowGooglePayButton() {
    }


    /**
     * Steps of the demo tour. demoGoNext and demoGoPrev define the order explicitly, so the
     * declaration order here has no effect on the flow.
     */
    private enum class DemoCover {
        Start, FullVersion, MainScreen, Debt, Name, Parcel, ContactUs, PhoneUs, SendUsMessage, ReturnHome, Notifications, News, Invoices, SingleInvoice, QrCodeInvoice, InvoicePayment, RequestsButton, Correspondence, FactAnswer, ChatReview, GoCarPassesTab, CarPassesList, AddCarPass, GoHelpTab, HelpList, GoSideMenu, SendMetersMenu, SendMetersField, CamerasMenu, CamerasFragment, CatalogueMenu, CatalogueFragment, CatalogueItem, OrderService, CatalogueFragmentAgain, Partners, MenuAppointment, MakeAppointment, QuizEntry, QuizAction, EndDemo
    }
}
