package ru.dorlafen.myhome

import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import java.util.Calendar
import ru.dorlafen.myhome.databinding.ActivityMainBinding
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
import ru.dorlafen.myhome.ui.ActionBarView

/**
 * This activity is the callback listener for each of these fragments, and setCover draws the
 * step-by-step demo overlay.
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
     * binding and mActionBarView are lateinit and several branches read them. setCover must run
     * only after both are assigned, or it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    private lateinit var mActionBarView: ActionBarView

    /**
     * This starts as [0, 0]. SendUsMessage uses index 1 as a vertical pixel offset, and PhoneUs
     * only logs both entries.
     */
    private var smsLocation = IntArray(2)

    /**
     * This is null until a demo step is chosen; null falls to the empty else branch of setCover.
     */
    private var curDemoCover: DemoCover? = null

    // Places and styles the demo cover views for the current demo step
    private fun setCover() {

        // These lookups assign platform types to non-null locals, so a missing id throws
        // NullPointerException here. All seven views must exist in the current content view.
        val demoIcon: ImageView = findViewById(R.id.demo_icon)
        val demoUpArrow: ImageView = findViewById(R.id.demo_up_arrow)
        val demoDownArrow: ImageView = findViewById(R.id.demo_down_arrow)
        val textView_Top: TextView = findViewById(R.id.demo_tw_top)
        val textView_Bottom: TextView = findViewById(R.id.demo_tw_bottom)
        val layout: ConstraintLayout = findViewById(R.id.demo_layout)
        val demoButton: Button = findViewById(R.id.demo_btn_feedback)
        // The branch fills this set and it is applied once at the end of the method. A branch that
        // never clones it applies an empty set.
        val set = ConstraintSet()

        // The cover is shown even when curDemoCover matches no branch.
        layout.visibility = View.VISIBLE
        // The bottom text is hidden at the start of every call, and only the Start branch shows it
        // again.
        textView_Bottom.visibility = View.GONE

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val densityDPI = resources.displayMetrics.density
        val height = outMetrics.heightPixels
        val width = outMetrics.widthPixels
        // density holds densityDpi, an integer dots-per-inch value such as 320 or 420, not the
        // scale factor. Every threshold below (230, 300, 310, 350, 400) compares against this dpi.
        val density = outMetrics.densityDpi
        Log.d("FACT", "setCover: dpi = $density topText.textSize = ${textView_Top.textSize}")
        // textSize is set in sp here, while the getter in the log above returns pixels. Only
        // screens under 300 dpi get 15 sp. Nothing in this method restores a larger size, so the
        // smaller text stays for later calls.
        if (density < 300) {
            textView_Top.textSize = 15F
            textView_Bottom.textSize = 15F
        }

        // Offsets passed to ConstraintSet.connect are raw pixels, so a fixed margin shrinks
        // physically on denser screens, and this dpi test compensates. At 420 dpi margin is 50 px,
        // about 19 dp. At 320 dpi it is 25 px, about 12.5 dp. Exactly 350 dpi still gets 25.
        val margin = if (density > 350) 50 else 25

        clearBackStack()

        // A null curDemoCover, or a value with no branch here, goes to else. The cover is still
        // made visible and clearBackStack still runs, but the set stays empty.
        when (curDemoCover) {
            DemoCover.GoSideMenu -> {
                textView_Top.text = getString(R.string.demo_go_side_menu)
                demoIcon.setImageResource(R.drawable.demo_aux_nav_3x)
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                demoIcon.visibility = View.VISIBLE
                // Visibilities must be set before this clone. The clone records each child's
                // current visibility and applyTo restores it, so moving those lines below the
                // clone would revert them.
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM)
                justifyEdges(R.id.demo_bottom_cover, set)
                // Literal offsets such as 20 here are pixels and, unlike margin, are not scaled by
                // dpi.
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

            DemoCover.Start -> {
                demoIcon.setImageResource(R.drawable.demo_morning_3x)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                textView_Bottom.visibility = View.VISIBLE
                demoButton.visibility = View.GONE
                textView_Bottom.text = getString(R.string.demo_new_first_text)
                Calendar.getInstance().time
                val curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                Log.d("FACT", "setCover: cur hour: $curHour")
                // HOUR_OF_DAY runs 0 to 23 in the device's default time zone. Hours 0 to 5 are
                // night and share the evening icon; 6 to 11 are morning, 12 to 17 noon, and 18 to
                // 23 evening.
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
                // Width 0 means match-constraint in a ConstraintLayout. The top text then
                // stretches between its start and end anchors, with margin on each side, and wraps
                // instead of growing to fit its content. This must come before set.clone(layout)
                // below: the clone copies the current width into the set, and applyTo writes that
                // width back.
                val lp = textView_Top.layoutParams
                lp.width = 0
                // Reassigning layoutParams requests a new layout; changing lp.width alone does
                // not.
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

            DemoCover.MainScreen -> {
                demoIcon.setImageResource(R.drawable.demo_main_screen_3x)
                textView_Top.text = getString(R.string.demo_main_screen)
                textView_Bottom.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                // TOP_BOTTOM puts the first colour at the top, so the layout fades from
                // color_invisible at the top to color_white_back at the bottom. A zero radius
                // keeps square corners. This background stays for later steps until another
                // branch, Debt or PhoneUs, sets one.
                val colors = intArrayOf(ContextCompat.getColor(this, R.color.color_invisible), ContextCompat.getColor(this, R.color.color_white_back))
                val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                gd.cornerRadius = 0f
                layout.background = gd
                // MainScreen, Debt, Name and FullVersion show the navigation menu and action bar,
                // and no branch here hides them again.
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
                // The next button sits 170 px above the bottom at 400 dpi and up, and 120 px above
                // it below that.
                if (density >= 400) {
                    set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 170)
                } else {
                    set.connect(R.id.demo_btn_next, ConstraintSet.BOTTOM, R.id.demo_layout, ConstraintSet.BOTTOM, 120)
                }
            }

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
                // In Int arithmetic, multiplying before dividing matters: width * 2 / 3 with width
                // 1080 gives 720, while 2 / 3 alone would be 0.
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

            DemoCover.Name -> {
                demoIcon.setImageResource(R.drawable.demo_user_account_3x)
                textView_Top.text = getString(R.string.demo_name_account)
                textView_Bottom.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                binding.navigationMenu.visibility = View.VISIBLE
                mActionBarView.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                // The arrow's start follows demo_guideline_name, so its horizontal position comes
                // from that guideline in the layout, not from the screen width.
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

            DemoCover.Parcel -> {
                textView_Top.text = getString(R.string.demo_parcel_switch)
                demoButton.visibility = View.GONE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                set.clone(layout)
                set.connect(R.id.demo_up_arrow, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 30)
                set.connect(R.id.demo_up_arrow, ConstraintSet.START, R.id.demo_guideline_icon, ConstraintSet.START, 0)
                // clearFiltered is not called in this branch, so the clone keeps the constraints
                // of the previous step. Clearing the icon's bottom anchor leaves only the new top
                // link. Otherwise an old bottom link plus the new top link would centre the icon
                // between the two targets.
                set.clear(R.id.demo_icon, ConstraintSet.BOTTOM)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_up_arrow, ConstraintSet.START, -50)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 30)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_btn_next, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START)
                set.connect(R.id.demo_btn_next, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
            }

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
                // The cover starts halfway down the screen: height 2340 gives 1170 px. The arrow,
                // icon and text stack below its top edge.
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
            DemoCover.QuizAction -> {
                textView_Top.text = getString(R.string.demo_quiz_action)
                demoIcon.setImageResource(R.drawable.demo_quiz_action_3x)
                demoIcon.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.visibility = View.VISIBLE
                binding.demoBottomCover.visibility = View.VISIBLE
                // QuizAction and EndDemo hide the next button, and no branch in setCover sets it
                // back to visible.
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

            DemoCover.AddCarPass -> {
                textView_Top.text = getString(R.string.demo_add_car_pass)
                demoIcon.setImageResource(R.drawable.demo_add_car_pass_3x)
                demoDownArrow.visibility = View.VISIBLE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                // The cover ends a fifth of the height above the bottom: height 2340 leaves a 468
                // px strip below it. The down arrow sits on the cover's bottom edge.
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
                // Above 350 dpi, the cover stops 150 px above the bottom and the arrow sits 50 px
                // from the end. Otherwise these are 75 px and 30 px.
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
                // Integer division truncates: width 1080 gives 72360 / 100 = 723 px.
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

            DemoCover.CarPassesList -> {
                demoIcon.setImageResource(R.drawable.demo_car_pass_list_3x)
                binding.demoTwTop.text = getString(R.string.demo_car_passes_list)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                // The cover starts a third of the way down: height 2340 gives 780 px.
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

            DemoCover.Correspondence -> {
                demoIcon.setImageResource(R.drawable.demo_requests_list_3x)
                binding.demoTwTop.text = getString(R.string.demo_correspondence)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                // In Int arithmetic, height * 3 / 6 equals height / 2 for any positive height:
                // 2340 gives 1170 and 2339 gives 1169.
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

            DemoCover.CamerasMenu -> {
                // This step, like Partners, MenuAppointment and CatalogueMenu, hides the shared
                // cover pieces and puts its icon and text into the demoSideMeters views instead.
                // No clone follows, so the set stays empty.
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

            DemoCover.OrderService -> {
                demoIcon.setImageResource(R.drawable.demo_service_order_3x)
                binding.demoTwTop.text = getString(R.string.demo_catalogue_order)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                demoIcon.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                // The cover spans from the top to half the height above the bottom, so the down
                // arrow points out of its lower edge.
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

            DemoCover.QrCodeInvoice -> {
                demoIcon.setImageResource(R.drawable.demo_invoice_qr_3x)
                binding.demoTwTop.text = getString(R.string.demo_invoice_qr)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                // Above 400 dpi, the cover starts three fifths down: 2340 * 3 / 5 = 1404 px. At
                // exactly 400 dpi and below, it starts at half, 1170 px.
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

            DemoCover.InvoicePayment -> {
                demoIcon.setImageResource(R.drawable.demo_invoice_payment_3x)
                binding.demoTwTop.text = getString(R.string.demo_invoice_payment)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP)
                // The cover stops two fifths of the height above the bottom: height 2340 gives 936
                // px.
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

            DemoCover.Invoices -> {
                demoIcon.setImageResource(R.drawable.demo_invoice_payment_3x)
                binding.demoTwTop.text = getString(R.string.demo_invoices)
                demoUpArrow.visibility = View.VISIBLE
                demoIcon.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                // The cover's top is a fixed pixel offset chosen by dpi band: 400 and up gives 170
                // px, 310 to 399 gives 150 px, and below 310 gives 120 px.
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

            DemoCover.RequestsButton -> {
                demoIcon.setImageResource(R.drawable.demo_requests_tab_3x)
                binding.demoTwTop.text = getString(R.string.demo_requests_button)
                demoUpArrow.visibility = View.VISIBLE
                demoDownArrow.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
                // These bands differ from Invoices: above 350 dpi gives 180 px, 310 to 350 gives
                // 150 px, and below 310 gives 120 px.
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
                // With width 1080, the arrow starts 360 px from the start edge and the icon starts
                // 216 px from it, one line below.
                set.connect(R.id.demo_up_arrow, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, width / 3)
                set.connect(R.id.demo_icon, ConstraintSet.TOP, R.id.demo_up_arrow, ConstraintSet.BOTTOM, 20)
                set.connect(R.id.demo_icon, ConstraintSet.START, R.id.demo_layout, ConstraintSet.START, width / 5)
                set.connect(R.id.demo_tw_top, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.TOP)
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, 10)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END, margin)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_tw_top, ConstraintSet.BOTTOM, margin)
            }

            DemoCover.News -> {
                demoIcon.setImageResource(R.drawable.demo_notification_list_item_3x)
                binding.demoTwTop.text = getString(R.string.demo_news)
                set.clone(layout)
                clearFiltered(set)
                // At 230 dpi and above, the cover starts at half the height (2340 gives 1170 px).
                // Below 230 dpi it starts at a third (800 gives 266 px).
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
                // The icon's end sits on the arrow's start, so the icon lies just left of the
                // arrow.
                set.connect(R.id.demo_icon, ConstraintSet.END, R.id.demo_up_arrow, ConstraintSet.START, 0)
                set.connect(R.id.demo_tw_top, ConstraintSet.BOTTOM, R.id.demo_icon, ConstraintSet.BOTTOM)
                // demoUpArrow.width is the arrow's pixel width from its last layout pass, read
                // before the new constraints apply. It is 0 if the arrow has never been laid out.
                // The icon ends at the arrow's start, so this gap makes the text start level with
                // the arrow's end.
                set.connect(R.id.demo_tw_top, ConstraintSet.START, R.id.demo_icon, ConstraintSet.END, demoUpArrow.width)
                set.connect(R.id.demo_tw_top, ConstraintSet.END, R.id.demo_layout, ConstraintSet.END)
                justifyEdges(R.id.demo_btn_next, set)
                set.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, margin)
            }

            DemoCover.SendMetersMenu -> {
                // The top text is cleared and the icon, arrows and bottom text are hidden. The set
                // is cloned and clearFiltered runs, but no constraints are added.
                textView_Top.text = ""
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.GONE
                textView_Bottom.visibility = View.GONE
                demoIcon.visibility = View.GONE
                set.clone(layout)
                clearFiltered(set)
            }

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

            DemoCover.SendUsMessage -> {
                textView_Top.text = getString(R.string.demo_send_us_message)
                demoIcon.setImageResource(R.drawable.demo_send_us_message_3x)
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                set.clone(layout)
                clearFiltered(set)
                // The guideline sits smsLocation[1] pixels below the top of demo_layout. With the
                // initial [0, 0] it lies on the top edge.
                set.connect(R.id.demo_guideline_phone_us, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, smsLocation[1])
                Log.d("FACT", "setCover: outMetrics.heightPixels = " + outMetrics.heightPixels)
                set.connect(R.id.demo_bottom_cover, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, 0)

                // At 400 dpi and above, the cover's bottom follows the phone-us guideline, offset
                // by 280 px. Below that, it ends half the screen height above the bottom: height
                // 2340 gives 1170 px. toInt() truncates, so 2341 also gives 1170.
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

            DemoCover.PhoneUs -> {
                demoDownArrow.visibility = View.GONE
                demoUpArrow.visibility = View.VISIBLE
                demoButton.visibility = View.GONE
                demoIcon.setImageResource(R.drawable.demo_call_us_3x)
                textView_Top.text = getString(R.string.demo_phone_us)
                Log.d("FACT", "setCover: smsLocation: " + smsLocation[0] + ", " + smsLocation[1])
                // Nothing is cloned or connected here, so the set stays empty. Views keep the
                // positions from the previous step; only visibility, text, icon and the now
                // transparent background change.
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_invisible))
            }

            DemoCover.ContactUs -> {
                demoUpArrow.visibility = View.GONE
                demoDownArrow.visibility = View.VISIBLE
                demoButton.visibility = View.VISIBLE
                textView_Bottom.visibility = View.GONE
                textView_Top.text = getString(R.string.demo_feedback)
                demoIcon.setImageResource(R.drawable.demo_contact_3x)
                // The same width-0 rule as the Start step applies: set it before the clone, or
                // applyTo restores the old width. Nothing in setCover sets the width back
                // afterwards.
                val lp1 = textView_Top.layoutParams
                lp1.width = 0
                textView_Top.layoutParams = lp1
                set.clone(layout)
                clearFiltered(set)
                // The arrow is anchored above the feedback button, which is made visible above.
                // Start, Parcel and PhoneUs hide that button and no other step touches it, so it
                // keeps whatever state the last of these left.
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





        // beginDelayedTransition must run before applyTo, because it records the current positions
        // and animates the changes made after it. Only views inside binding.constraintLayout take
        // part.
        binding.let { TransitionManager.beginDelayedTransition(binding.constraintLayout) }
        // applyTo writes back every property the set holds from its clone, including each child's
        // visibility and width. A visibility or layout-param change made after set.clone(layout)
        // in a branch would therefore be undone here. Branches that never clone apply an empty set
        // and add no constraints.
        set.applyTo(layout)



    }

}
