package ru.dorlafen.myhome

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.transition.TransitionManager
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.ConcurrentLinkedDeque
import ru.dorlafen.myhome.data.DemoSupporter
import ru.dorlafen.myhome.databinding.ActivityMainBinding
import ru.dorlafen.myhome.fragments.CallUsFragment
import ru.dorlafen.myhome.fragments.CatalogueFragment
import ru.dorlafen.myhome.fragments.DevicesFragment
import ru.dorlafen.myhome.fragments.HomeFragment
import ru.dorlafen.myhome.fragments.InvoicePageFragment
import ru.dorlafen.myhome.fragments.NotificationItemFragment
import ru.dorlafen.myhome.fragments.OfferPageFragment
import ru.dorlafen.myhome.fragments.PaymentsFragment
import ru.dorlafen.myhome.fragments.ProfileFragment
import ru.dorlafen.myhome.fragments.ReceptionFragment
import ru.dorlafen.myhome.fragments.ServicePageFragment
import ru.dorlafen.myhome.fragments.ServicesFragment
import ru.dorlafen.myhome.response.CategoryPage
import ru.dorlafen.myhome.response.Invoice

class MainActivity : AppCompatActivity(), HelpItemFragment.OnListItemClickedListener, HelpHTMLFragment.OnFragmentInteractionListener,
    HomeFragment.OnNewsItemClickedListener, ProfileFragment.OnFragmentInteractionListener, ServicesFragment.OnServiceItemClickedListener,
    CatalogueFragment.OnCatalogueItemClickedListener, PaymentsFragment.OnFragmentInteractionListener, DevicesFragment.OnFragmentInteractionListener,
    ServicePageFragment.OnFragmentInteractionListener, OfferPageFragment.OnFragmentInteractionListener, ReceptionFragment.OnFragmentInteractionListener,
    InvoicePageFragment.OnInvoiceFragmentInteractionListener, CallUsFragment.OnFragmentInteractionListener {

    private lateinit var binding: ActivityMainBinding
    private var homeFragment: HomeFragment? = null
    private var invoiceFragment: InvoicePageFragment? = null
    private var servicesFragment: ServicesFragment? = null
    private var useGooglePay  = false
    private val quizId = 0

	private enum class NavBarButton { Home, Help, Profile, Payments, Devices, Services, Nothing }

	private val navBarStack = ConcurrentLinkedDeque<NavBarButton>()
	private val menuTitles = ArrayList<String>()

    /**
     * Every anchor of each demo view is dropped, so the next layout step starts with no leftover
     * connections that could conflict.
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
     * Tying both sides to demo_layout with the same margin centres the view horizontally.
     */
    private fun justifyEdges(id: Int, set: ConstraintSet, margin: Int = 0) {
        set.connect (id, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, margin)
        set.connect (id, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
    }

    /**
     * BOTTOM puts the button below the view given by id, and TOP puts it above. Any other position
     * leaves its vertical constraint unset but still centres it.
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

    private fun clickNewItem() {
        Log.d("FACT", "demo news item clicked, select item #${DemoSupporter.instance.targetNewsItem}}")
        val fragment = NotificationItemFragment.newInstance (DemoSupporter.instance.targetNewsItem)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        // In demo mode the screen is not pushed on the back stack, so Back does not return to
        // earlier demo steps.
        if (!isDemo()) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    private fun showQuiz() {
        Log.d("FACT", "demo news item clicked, select item #${quizId}")
        val fragment = NotificationItemFragment.newInstance (quizId)
        // Unlike clickNewItem, the quiz fragment is handed this activity.
        fragment.setMainActivity(this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    private fun demoShowInvoices() {
        // This does nothing while homeFragment is null.
        homeFragment?.demoShowInvoices()
    }

    private fun demoShowCorrespondence() {
        homeFragment?.demoShowCorrespondence()
    }

    private fun showPaymentButtons() {
        invoiceFragment?.demoScrollDown()
    }

    private fun demoShowQrInvoice() {
        val invoice = Invoice(40558)
        // The reference is kept so showPaymentButtons can scroll this fragment. Until then that
        // call does nothing.
        invoiceFragment = InvoicePageFragment.newInstance (invoice.id, "https://portal.example", "payment", useGooglePay)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, invoiceFragment!!)
        transaction.commit()
    }

    private fun demoShowMenu() {
        // The drawer is opened first and the demo overlay is raised after it, so the overlay draws
        // above the open drawer.
        binding.drawerLayout.openDrawer(GravityCompat.START)
        binding.drawerLayout.bringChildToFront(binding.demoLayout)
        binding.demoLayout.bringToFront()
    }

    private fun demoHighlightMeters() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 2, this)
        demoNavmenuMeters()
    }

    private fun demoHighlightCameras() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 4, this)
        demoNavmenuMeters()
    }

    private fun demoHighlightCatalogue() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 3, this)
        demoNavmenuMeters()
    }

    private fun demoHighlightPartners() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 5, this)
        demoNavmenuMeters()
    }

    private fun demoHighlightAppointment() {
        val navigationMenu = binding.navigationMenu
        highlightItem(navigationMenu, 1, this)
        demoNavmenuMeters()
    }

    private fun demoShowCategoryPage() {
        // This throws if servicesFragment has not been assigned.
        val page: CategoryPage = servicesFragment!!.demoPage

        Log.d("FACT", "demo show service item: ${page.name}")
        val fragment = ServicePageFragment.newInstance (page, "https://portal.example")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        transaction.commit()
        // Nothing is pushed because this page has no nav-bar button of its own.
        navBarStack.add(NavBarButton.Nothing)
    }

    private fun highlightItem(navigationView: NavigationView, itemIndex: Int, context: Context) {
        saveMenuTitles(navigationView)
        val size = navigationView.menu.size()
        for (i in 0 until size) {
            Log.d("FACT", "highlightItem: i = ${i} (size: ${navigationView.menu.size()}) itemIndex = ${itemIndex}")
            val item = navigationView.menu.getItem(i)
            // Exactly one item stays enabled and checked, so only that entry can be tapped. An
            // itemIndex outside 0 until size leaves every item disabled.
            if (i == itemIndex) {
                item.isChecked = true
                item.isEnabled = true
                // The guard covers a menu that has grown since the titles were captured. Such
                // items keep whatever title they have.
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
        // The size check means the list is filled only once, on the first highlight. Later title
        // changes in the menu are never picked up.
        if (menuTitles.size == 0) {
            menuTitles.clear()
            val size = navigationView.menu.size()
            for (i in 0 until size) {
                val item = navigationView.menu.getItem(i)
                menuTitles.add(item.title as String)
            }
        }
    }

    private fun restoreMenu(navigationView: NavigationView) {
        Log.d("FACT", "restoreMenu: menuTitles.size = ${menuTitles.size}; menu.size = ${navigationView.menu.size()}")
        // This only acts when the captured titles match the menu in count. Before the first
        // capture the list is empty, so a non-empty menu is left as it is. Titles are not
        // reassigned here.
        if (menuTitles.size == navigationView.menu.size()) {
            val size = navigationView.menu.size()
            for (i in 0 until size) {
                val item = navigationView.menu.getItem(i)
                item.isChecked = false
                item.isEnabled = true
            }
        }
    }

    private fun demoNavmenuMeters() {
        val set = ConstraintSet()
        // This is set before clone(), so the cloned set records VISIBLE and applyTo() does not
        // hide the overlay again.
        binding.demoSideMenuConstraint.visibility = View.VISIBLE
        set.clone(binding.demoSideMenuConstraint)

        val d = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        d.getMetrics(metrics)

        // The margin is three fifths of the screen height in pixels, e.g. 1920 * 3 / 5 = 1152.
        // Multiplying before dividing matters, since 3 / 5 alone is 0 in integer maths.
        set.connect (R.id.demo_side_up_arrow, ConstraintSet.TOP, R.id.demo_side_menu_constraint, ConstraintSet.TOP, metrics.heightPixels * 3 / 5)
        set.connect (R.id.demo_side_up_arrow, ConstraintSet.START, R.id.demo_side_menu_constraint, ConstraintSet.START)
        set.connect (R.id.demo_side_up_arrow, ConstraintSet.END, R.id.demo_side_menu_constraint, ConstraintSet.END)

        // ConstraintSet margins are in pixels, so the 30 and 10 spacings do not scale with screen
        // density.
        set.connect (R.id.demo_side_meters_icon, ConstraintSet.TOP, R.id.demo_side_up_arrow, ConstraintSet.BOTTOM, 30)
        set.connect (R.id.demo_side_meters_icon, ConstraintSet.START, R.id.demo_side_menu_constraint, ConstraintSet.START, 10)
        set.connect (R.id.demo_side_meters_icon, ConstraintSet.END, R.id.demo_side_meters_text, ConstraintSet.START, 10)

        set.connect (R.id.demo_side_meters_text, ConstraintSet.BOTTOM, R.id.demo_side_meters_icon, ConstraintSet.BOTTOM)
        set.connect (R.id.demo_side_meters_text, ConstraintSet.START, R.id.demo_side_meters_icon, ConstraintSet.END, 10)
        set.connect (R.id.demo_side_meters_text, ConstraintSet.END, R.id.demo_side_menu_constraint, ConstraintSet.END, 10)

        set.connect (R.id.demo_side_next_btn, ConstraintSet.TOP, R.id.demo_side_meters_text, ConstraintSet.BOTTOM, 30)
        set.connect (R.id.demo_side_next_btn, ConstraintSet.START, R.id.demo_side_menu_constraint, ConstraintSet.START)
        set.connect (R.id.demo_side_next_btn, ConstraintSet.END, R.id.demo_side_menu_constraint, ConstraintSet.END)

        // This must run before applyTo() so the new constraints animate. It is started on the
        // outer constraintLayout, so changes elsewhere in that tree animate too.
        TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup)
        set.applyTo(binding.demoSideMenuConstraint)
    }

}
