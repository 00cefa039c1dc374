package ru.dorlafen.myhome

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.ConcurrentLinkedDeque
import ru.dorlafen.myhome.databinding.ActivityMainBinding
import ru.dorlafen.myhome.fragments.CallUsFragment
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
import ru.dorlafen.myhome.response.Account
import ru.dorlafen.myhome.response.CategoryPage
import ru.dorlafen.myhome.response.Dialog
import ru.dorlafen.myhome.response.Invoice
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.NewsItem
import ru.dorlafen.myhome.response.Offer
import ru.dorlafen.myhome.response.Order
import ru.dorlafen.myhome.ui.ActionBarView
import ru.dorlafen.myhome.viewmodel.AccountViewModel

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
     * Members of the companion object are shared by every MainActivity instance and outlive
     * activity recreation for the life of the process, unlike the instance fields below.
     */
    companion object {
        private const val TAG = "FACT"
        private const val TAG_PAYMENT = "PAYMENT"
        private const val TAG_USER = "USER INFO"
        private const val NAVBAR_HOME = "home"
        private const val NAVBAR_HELP = "help"
        private const val NAVBAR_PROFILE = "profile"

        private var getPhotosFlag: Boolean = false
        private var userAccFlag: Boolean = false

        private var attachedPhotos: ArrayList<Bitmap> = ArrayList()
        private var attachedFiles: ArrayList<Uri> = ArrayList()
        private var attachedFilesNames: ArrayList<String> = ArrayList()

        const val PICK_FROM_GALLERY = 113

        const val REQUEST_IMAGE_CAPTURE = 111
        const val REQUEST_PERMISSIONS_CODE_WRITE_STORAGE = 112
    }

    /**
     * Nothing marks a screen that belongs to no bottom bar tab.
     */
    private enum class NavBarButton {
        Home, Help, Profile, Payments, Devices, Services, Nothing
    }



    private lateinit var binding: ActivityMainBinding
    private var useGooglePay: Boolean = false
    private var currentUserId: Int = 0
    private var homeFragment: HomeFragment? = null
    private var servicesFragment: ServicesFragment? = null
    private var catalogueFragment: CatalogueFragment? = null
    private var mActionBarView: ActionBarView? = null
    private var paymentsClient: PaymentsClient? = null
    private lateinit var paymentsFragment: PaymentsFragment
    private var invoiceFragment: InvoicePageFragment? = null
    /**
     * Starts as two zeros. actionCallUs overwrites it with whatever the call-us fragment reports,
     * and only indices 0 and 1 are read.
     */
    private var smsLocation: IntArray = IntArray(2)
    private var callUsFragment: CallUsFragment? = null


    private val quizId = 298
    private var accountVM: AccountViewModel? = null
    private var curDemoCover = DemoCover.Start
    /**
     * Starts on the home tab.
     */
    var lastNavButtonId: Int = R.id.navigation_home
    /**
     * Every pushed screen appends one entry, and screens not owned by a bottom bar tab push
     * Nothing. The deque is only appended to in this code.
     */
    private val navBarStack: ConcurrentLinkedDeque<NavBarButton> = ConcurrentLinkedDeque()

    /**
     * -1 is outside any list index.
     */
    private var targetUserIndex: Int = -1
    private var accountsIds: List<Int> = ArrayList()
    private var accountsStrings: List<String> = ArrayList()

    /**
     * Holds a default Account until another one is assigned.
     */
    private var currentAccount: Account = Account()

    override fun onClick(item: NewsItem) {
        Log.d(TAG, "news item clicked, item " + item.name + ": " + item.id)
        showNewsItem(item.id)
    }

    private fun showNewsItem(newsItemID: Int) {
        Log.i("islog", "showNewsItem( " + newsItemID + ")")
        val notificationItemFragment = NotificationItemFragment.newInstance(newsItemID)

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, notificationItemFragment as Fragment)
        // In demo mode no back stack entry is added, so Back does not return to the previous
        // screen from here. The navBarStack entry below is still pushed.
        if (!isDemo()) {
            fragmentManager.addToBackStack(null)
        }

        fragmentManager.commit()
        // Pushed even in demo mode, when no back stack entry was added.
        navBarStack.add(NavBarButton.Nothing)
    }


    override fun onClick(dialog: Dialog) {
        Log.d(TAG, "dialog item clicked, item " + dialog.id)
        val dialogItemFragment = DialogItemFragment.newInstance(dialog.id)

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, dialogItemFragment as Fragment)
        // Here the navBarStack entry is pushed only outside demo mode, together with the back
        // stack entry.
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

    private fun actionCallUs() {
        // Built from the account held by the NetRequestQueue singleton, not from currentAccount.
        val callUsFragment =
            CallUsFragment.newInstance(NetRequestQueue.getInstance(applicationContext).currentAccount)

        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.main_fragment, callUsFragment as Fragment)

        if (!isDemo()) {
            navBarStack.add(NavBarButton.Nothing)
        }

        Log.d(TAG, "actionCallUs: before commit")
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // sendMessageTextCoordinates is read two lines below. With commit() the read would run
        // before the transaction. commitNow also throws if addToBackStack was called, which is why
        // this screen never adds a back stack entry.
        fragmentManager.commitNow()
        Log.d(TAG, "actionCallUs: after commit")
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

    private fun actionShowEventMap() {
        // A fixed string is passed under the "location" extra.
        val parameterValue = "location_value"

        val intent = Intent(this, MapsActivity::class.java)
        intent.putExtra("location", parameterValue)
        startActivity(intent)
    }

    private fun actionShowAddAccount() {
        this.startActivity(Intent(this, AddAccountActivity::class.java))
        // The flag is set right after launching the other activity and is never reset here.
        userAccFlag = true
    }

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

    private fun actionShowLogoutUser() {
        this.startActivity(Intent(this, LogoutUserActivity::class.java))
        // Same flag as actionShowAddAccount.
        userAccFlag = true
    }

    override fun onBtnShowVideoClick() {
        Log.d(TAG, "video btn clicked")
        actionShowVideo()
    }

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
        // The field keeps the latest invoice page. useGooglePay is passed by value, so later
        // changes to it do not reach a page that already exists.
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
                R.id.navigation_help -> {
                    showHelp()
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_cars -> {
                    showCarPasses()
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_home -> {
                    showHome()
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_devices -> {
                    // paymentsFragment is lateinit and must be assigned before this tab is tapped,
                    // or an UninitializedPropertyAccessException is thrown.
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
                // In demo mode the drawer stays open and nothing happens unless the tour is at
                // GoSideMenu and the counters item was tapped.
                when (curDemoCover) {
                    DemoCover.GoSideMenu -> {
                        if (item.itemId == R.id.nav_menu_counters) {
                            Log.d(TAG, "binding.drawerLayout.closeDrawer(GravityCompat.START)")
                            // The drawer is closed before the devices screen is shown and before
                            // the tour advances to its next step.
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
            // Always true, so the tapped drawer item is shown as checked even when the demo
            // ignored it.
            true
        }

    private val menuTitles: ArrayList<String> = ArrayList()

    //------------------------------------------------------------------------------------------------

    override fun onStart() {
        super.onStart()

        val window = window
        // statusBarColor takes effect only when the translucent status flag is cleared and the
        // window draws system bar backgrounds. This runs on every onStart, so the color is applied
        // again each time the activity becomes visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_menu_green)
    }

}
