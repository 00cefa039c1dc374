package ru.dorlafen.myhome

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.ConcurrentLinkedDeque
import ru.dorlafen.myhome.databinding.ActivityMainBinding
import ru.dorlafen.myhome.fragments.CallUsFragment
import ru.dorlafen.myhome.fragments.CatalogueFragment
import ru.dorlafen.myhome.fragments.DevicesFragment
import ru.dorlafen.myhome.fragments.DialogItemFragment
import ru.dorlafen.myhome.fragments.HomeFragment
import ru.dorlafen.myhome.fragments.InvoicePageFragment
import ru.dorlafen.myhome.fragments.OfferPageFragment
import ru.dorlafen.myhome.fragments.PaymentsFragment
import ru.dorlafen.myhome.fragments.ProfileFragment
import ru.dorlafen.myhome.fragments.ReceptionFragment
import ru.dorlafen.myhome.fragments.ServicePageFragment
import ru.dorlafen.myhome.fragments.ServicesFragment
import ru.dorlafen.myhome.response.NetRequestQueue

class MainActivity : AppCompatActivity()
        , HelpItemFragment.OnListItemClickedListener                        // Частые вопросы (список)
        , HelpHTMLFragment.OnFragmentInteractionListener                    // Частые вопросы (страница)

        , HomeFragment.OnNewsItemClickedListener

        , ProfileFragment.OnFragmentInteractionListener

        , ServicesFragment.OnServiceItemClickedListener
        , CatalogueFragment.OnCatalogueItemClickedListener
        , PaymentsFragment.OnFragmentInteractionListener

        , DevicesFragment.OnFragmentInteractionListener

        , ServicePageFragment.OnFragmentInteractionListener

        , OfferPageFragment.OnFragmentInteractionListener

        // Приём
        , ReceptionFragment.OnFragmentInteractionListener

        , InvoicePageFragment.OnInvoiceFragmentInteractionListener

        // Связь с нами
        , CallUsFragment.OnFragmentInteractionListener
{

    private lateinit var binding: ActivityMainBinding
    // Tab history, where the last element is the current tab. Only onBackPressed pops it and only
    // clearBackStack empties it.
    private val navBarStack = ConcurrentLinkedDeque<NavBarButton>()
    // Every demo tour begins at Start, and this field is the only record of the current step.
    private var curDemoCover = DemoCover.Start

    // Returning true makes the tapped item the selected one. Any other id returns false and the
    // selection does not change.
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_home -> {
                showHome(isDemo())
                true
            }
            R.id.navigation_help -> {
                showHelp()
                true
            }
            R.id.navigation_cars -> {
                showCarPasses()
                true
            }
            else -> false
        }
    }

    // Payments and Nothing have no bottom-bar item of their own.
    private enum class NavBarButton {
        Home,
        Help,
        Profile,
        Payments,
        Devices,
        Services,
        Nothing
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) && !isDemo()) {
            Log.d("FACT", "binding.drawerLayout.closeDrawer(GravityCompat.START)")
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed()
            // In demo mode super.onBackPressed() runs twice, so one back press pops two steps. The
            // drawer is never closed here in demo mode because the first branch requires
            // !isDemo().
            if (isDemo()) {
                super.onBackPressed()
                // todo: проверить имели ли мы дело с боковым меню
            }

            // Needs two entries because the last one is the tab being left. With size > 1, the
            // element read after removeLast() always exists, so reading last cannot throw
            // NoSuchElementException.
            if (navBarStack.size > 1) {
                navBarStack.removeLast()
                val entry = navBarStack.last

                // Re-select the previous tab without triggering the selection listener
                binding.navigation.setOnNavigationItemSelectedListener(null)
                when (entry) {
                    NavBarButton.Home -> binding.navigation.selectedItemId = R.id.navigation_home
                    NavBarButton.Help -> binding.navigation.selectedItemId = R.id.navigation_help
                    // Profile maps to the cars tab id.
                    NavBarButton.Profile -> binding.navigation.selectedItemId = R.id.navigation_cars

                    NavBarButton.Services -> binding.navigation.selectedItemId = R.id.navigation_services
                    NavBarButton.Devices -> binding.navigation.selectedItemId = R.id.navigation_devices
                    // Payments and Nothing have no tab to select, so the bottom bar keeps whatever
                    // item was already selected.
                    NavBarButton.Payments -> {
                    }
                    NavBarButton.Nothing -> {
                    }
                }
                // Must be reattached whenever this block runs, or later tab taps stop opening
                // screens.
                binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)

        // Hidden here, but onOptionsItemSelected still routes action_permit to showCarPasses().
        menu?.findItem(R.id.action_permit)?.setVisible(false)
        menu?.findItem(R.id.action_settings)?.setVisible(false)

        // Keeps the menu button on the action bar instead of in the overflow.
        menu?.findItem(R.id.action_nav_menu)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu?.findItem(R.id.action_nav_menu)?.setTitle("...")
        menu?.findItem(R.id.action_nav_menu)?.setIcon(R.drawable.tmp_dots)

        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_nav_menu -> onItemActionNavMenu()
            R.id.action_permit -> onItemActionPermit()


            else -> super.onOptionsItemSelected(item)
        }
    }



    // Always consumes the click. In demo mode the drawer is never opened or closed from here.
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


    private fun onItemActionSignOut(): Boolean {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dialog_signout_caption)
        // Not cancelable, so back or an outside tap cannot dismiss it and one of the buttons must
        // be chosen.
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


    private fun onItemActionPermit(): Boolean {
        showCarPasses()
        return true
    }


    fun isDemo(): Boolean {
        // Demo mode depends only on the current session token matching the demoToken resource. It
        // is read on each call, so the result follows sign-in changes.
        val isDemo = NetRequestQueue.getInstance(application.applicationContext).sessionToken == getString(R.string.demoToken)
        Log.d("FACT", "isDemo: $isDemo")
        return isDemo
    }

    // Has no effect outside demo mode. In demo mode it jumps straight to EndDemo from any step.
    fun quizSent() {
        if(isDemo()) {
            curDemoCover = DemoCover.EndDemo
            setCover()
        }
    }


    private fun setupDemo() {
        // Outside demo mode none of the demo controls get listeners.
        if(!isDemo()) {
            return
        }

        setCover()
        val demoBottomCover = findViewById<ImageView>(R.id.demo_bottom_cover)
        // An empty listener makes the cover clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        demoBottomCover.setOnClickListener {
            // nop
        }
        hideKeyboard(demoBottomCover)

        findViewById<ImageButton>(R.id.demo_btn_next).setOnClickListener {
            demoGoNext()
        }
        findViewById<ImageButton>(R.id.demo_btn_prev).setOnClickListener {
            demoGoPrev()
        }
    }

    private fun demoGoNext() {
        Log.d("FACT", "demoGoNext: from $curDemoCover")

        // The tour does not follow DemoCover's declaration order. For example, after AddCarPass it
        // goes GoHelpTab, HelpList, GoSideMenu, SendMetersMenu, SendMetersField, CamerasMenu,
        // CatalogueMenu, CatalogueFragment, CatalogueItem, OrderService, then
        // CatalogueFragmentAgain.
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
                curDemoCover = DemoCover.PhoneUs
                actionCallUs()
            }
            DemoCover.OrderService -> {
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
                showHome(true)
            }
            DemoCover.Notifications -> {
                curDemoCover = DemoCover.News
                clickNewItem()
            }
            DemoCover.News -> {
                curDemoCover = DemoCover.Invoices
                showHome(true, 2)
                demoShowInvoices()
            }
            DemoCover.SingleInvoice -> {
                curDemoCover = DemoCover.QrCodeInvoice
                demoShowQrInvoice()
            }
            DemoCover.QrCodeInvoice -> {
                curDemoCover = DemoCover.InvoicePayment
                showPaymentButtons()
            }
            DemoCover.InvoicePayment -> {
                curDemoCover = DemoCover.RequestsButton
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
                showCarPasses()
            }
            DemoCover.CarPassesList -> {
                curDemoCover = DemoCover.AddCarPass
            }
            DemoCover.CatalogueFragmentAgain -> {
                demoShowMenu()
                demoHighlightPartners()
                curDemoCover = DemoCover.Partners
            }
            DemoCover.CamerasMenu -> {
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
                showCatalogue()
                curDemoCover = DemoCover.CatalogueFragment
            }
            DemoCover.CatalogueFragment -> {
                demoShowCategoryPage()
                curDemoCover = DemoCover.CatalogueItem
            }
            DemoCover.CatalogueItem -> {
                curDemoCover = DemoCover.OrderService
            }
            DemoCover.GoHelpTab -> {
                curDemoCover = DemoCover.HelpList
                showHelp()
            }
            DemoCover.HelpList -> {
                curDemoCover = DemoCover.GoSideMenu
            }
            DemoCover.SendMetersMenu -> {
                curDemoCover = DemoCover.SendMetersField
            }
            DemoCover.SendMetersField -> {
                demoShowMenu()
                demoHighlightCameras()
                curDemoCover = DemoCover.CamerasMenu
            }
            DemoCover.AddCarPass -> {
                curDemoCover = DemoCover.GoHelpTab
            }
            DemoCover.GoSideMenu -> {
                demoShowMenu()
                demoHighlightMeters()
                curDemoCover = DemoCover.SendMetersMenu
            }
            DemoCover.Partners -> {
                demoHighlightAppointment()
                curDemoCover = DemoCover.MenuAppointment
            }
            DemoCover.MenuAppointment -> {
                actionShowReception()
                curDemoCover = DemoCover.MakeAppointment
            }
            DemoCover.MakeAppointment -> {
                showHome(true)
                curDemoCover = DemoCover.QuizEntry
            }
            DemoCover.QuizEntry -> {
                showQuiz()
                val navigationMenu = binding.navigationMenu
                restoreMenu(navigationMenu)
                curDemoCover = DemoCover.QuizAction
            }
            // Final step: the tour stays on QuizAction, and only quizSent() moves it to EndDemo.
            DemoCover.QuizAction -> {
                Toast.makeText(this, "End demo", Toast.LENGTH_SHORT).show()
            }
            DemoCover.EndDemo -> {
            }
            else -> {
            }
        }

        Log.d("FACT", "demoGoNext: to $curDemoCover")

        // Runs on every call, including when the step did not change, so the cover always matches
        // curDemoCover.
        setCover()
    }


    private fun demoGoPrev() {
        // Going back only works from FullVersion and from Parcel through News. Every other listed
        // step, and any unlisted one such as CatalogueFragmentAgain, does nothing and the cover is
        // not redrawn.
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
                // Undoes the call-us screen that actionCallUs() opened on the forward step. In
                // demo mode onBackPressed calls super.onBackPressed() twice.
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

    private fun showChat() {
        val dialogItemFragment = DialogItemFragment.newInstance(850)
        val transaction = supportFragmentManager.beginTransaction()
        // No addToBackStack(), so a back press does not restore the fragment this replaces.
        transaction.replace(R.id.main_fragment, dialogItemFragment)
        transaction.commit()
    }


    private fun clearBackStack() {
        // Only the tab history is cleared. After this, onBackPressed reselects no tab until two
        // entries are recorded again.
        navBarStack.clear()
    }
}
