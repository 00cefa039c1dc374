package ru.dorlafen.myhome

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentTransaction
import androidx.transition.TransitionManager
import android.content.DialogInterface
import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import java.util.concurrent.ConcurrentLinkedDeque
import ru.dorlafen.myhome.databinding.ActivityMainBinding
import ru.dorlafen.myhome.fragments.CallUsFragment
import ru.dorlafen.myhome.fragments.CarPassesFragment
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
import ru.dorlafen.myhome.response.Account
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.RequestResult
import ru.dorlafen.myhome.response.UserDataObject
import ru.dorlafen.myhome.response.UserProfileExtendedRequest
import ru.dorlafen.myhome.response.userData
import ru.dorlafen.myhome.ui.ActionBarView

class MainActivity
: AppCompatActivity()
, HelpItemFragment.OnListItemClickedListener
, HelpHTMLFragment.OnFragmentInteractionListener
, HomeFragment.OnNewsItemClickedListener
, ProfileFragment.OnFragmentInteractionListener
, ServicesFragment.OnServiceItemClickedListener
, CatalogueFragment.OnCatalogueItemClickedListener
, PaymentsFragment.OnFragmentInteractionListener
, DevicesFragment.OnFragmentInteractionListener
, ServicePageFragment.OnFragmentInteractionListener
, OfferPageFragment.OnFragmentInteractionListener
, ReceptionFragment.OnFragmentInteractionListener
, InvoicePageFragment.OnInvoiceFragmentInteractionListener
, CallUsFragment.OnFragmentInteractionListener
{
    // Nothing marks screens that belong to no nav bar button.
    private enum class NavBarButton
    {
        Home, Help, Profile, Payments, Devices, Services, Nothing
    }

    private fun showHome(isDemo: Boolean = false, tabId: Int = 0)
    {
        if (homeFragment == null)
            // The semicolon ends the if, so the fragment is always read from homeFragment; the
            // cached instance is reused on every call and only its start tab changes.
            homeFragment = HomeFragment(); val fragment = homeFragment!!
        fragment.setStartTab(tabId)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        // In demo mode the screen is swapped in without a back-stack entry and without a
        // navBarStack entry. Outside demo mode both are added together, so back pops match the
        // stack.
        if (!isDemo) { transaction.addToBackStack(""); navBarStack.add(NavBarButton.Home) }
        transaction.commit()
    }

    private fun showProfile()
    {
        val s = NetRequestQueue.getInstance(application.applicationContext)
        val sessionToken = s.sessionToken
        val fragment = ProfileFragment.newInstance(sessionToken)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        // Unlike showHome, the Profile entry goes onto navBarStack even in demo mode; only the
        // back-stack entry depends on isDemo().
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Profile)
    }

    private fun showCarPasses()
    {
        // Car passes has no matching nav bar button, so Nothing is pushed to keep one stack entry
        // per shown screen.
        val fragment = CarPassesFragment(); fragment.setAcc(currentAccount)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack(null)
        transaction.commit()
        navBarStack.add(NavBarButton.Nothing)
    }

    private fun showHelp()
    {
        val fragment = HelpItemFragment()

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Help)
    }

    private var servicesFragment: ServicesFragment? = null

    private fun showServices()
    {
        if (servicesFragment == null) servicesFragment = ServicesFragment(); val fragment = servicesFragment!!

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Services)
    }

    private fun showCatalogue()
    {
        if (catalogueFragment == null) catalogueFragment = CatalogueFragment(); val fragment = catalogueFragment!!

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        // The catalogue is recorded under the Services button, the same as the services screen.
        navBarStack.add(NavBarButton.Services)
    }

    private fun showServiceOrders()
    {
        if (servicesFragment == null) servicesFragment = ServicesFragment(); val fragment = servicesFragment!!
        // Tab 1 is set on the cached services instance, so a later showServices reuses the same
        // instance with tab 1 still set.
        fragment.setStartTab(1)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Services)

        servicesFragment?.showOrders()
    }

    private fun showMeteringDevices()
    {
        val fragment = DevicesFragment()

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Devices)
    }

    private fun showPayment(fragment: PaymentsFragment)
    {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_fragment, fragment)
        if (!isDemo()) transaction.addToBackStack("")
        transaction.commit()
        navBarStack.add(NavBarButton.Payments)
    }

    public override fun onSupportNavigateUp(): Boolean
    {
        // The toolbar Up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }

    private fun requestUserInfoExtended()
    {
        Log.i("islog", "requestUserInfoExtended()")
        val sessionToken = NetRequestQueue.getInstance(application.applicationContext).sessionToken
        // The session token is sent in the query string.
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
                activity.onUserProfileLoadedExtended(pairResult.first, pairResult.second)
                // This runs after onUserProfileLoadedExtended, so the user data and current
                // account are already updated when it is called.
                activity.fcmPushGoto()
            },
            Response.ErrorListener { error: VolleyError? ->
                Log.d("islog", "html request: failed")
                // On failure the error is only logged. There is no retry, and the current account
                // and user data stay unchanged.
                Log.d("USER INFO", "html request: failed")
            })

        NetRequestQueue.getInstance(applicationContext).requestQueue.add(jsonRequest)
    }

    private lateinit var binding: ActivityMainBinding
    private var smsLocation = IntArray(2)
    private var catalogueFragment : CatalogueFragment? = null
    private var homeFragment: HomeFragment? = null
    // The nav bar button for each shown screen, in the order the screens were shown.
    private val navBarStack = ConcurrentLinkedDeque<NavBarButton>()

    private var currentUserId = 0

    private lateinit var currentAccount: Account
    private var accountsIds: List<Int> = ArrayList()
    private var accountsStrings: MutableList<String> = ArrayList()
    private lateinit var mActionBarView: ActionBarView

    // Demo mode only: moves the demo overlay so that it points at the given screen location
    fun setPhoneUs(smsLocation: IntArray) {
        // Outside demo mode the layout is left untouched.
        if (!isDemo()) return

        val cset = ConstraintSet()
        val consLayout = findViewById<ConstraintLayout>(R.id.demo_layout)
        cset.clone(consLayout)

        clearFiltered(cset)

        // Element 1 of the array is used as the vertical offset from the top of the demo layout,
        // so the array needs at least two elements.
        cset.connect(R.id.demo_guideline_phone_us, ConstraintSet.TOP, R.id.demo_layout, ConstraintSet.TOP, smsLocation[1])

        cset.connect(R.id.demo_btn_next, ConstraintSet.TOP, R.id.demo_icon, ConstraintSet.BOTTOM, 30)
        justifyEdges(R.id.demo_btn_next, cset)

        // The cover starts at the same offset as the guideline and stretches to the layout bottom.
        // Arrow, icon, button and text are chained below and beside it.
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

        // This must come before applyTo so the constraint change is animated; started afterwards
        // it would have no change to animate.
        TransitionManager.beginDelayedTransition(binding.constraintLayout)
        cset.applyTo(consLayout)
    }

    fun loadUserAccounts() {
        // This is a snapshot of the keys. accountsIds and accountsStrings are parallel: index i in
        // one matches index i in the other, so the dialog index selects the same account in both.
        accountsIds = ArrayList(userData.accounts.keys)
        accountsStrings.clear()
        for (i in accountsIds.indices) {
            val acc = userData.accounts[accountsIds[i]]!!
            accountsStrings.add(acc.address)
        }

        val act = this

        // setOnClickListener replaces any earlier listener, so calling this again does not stack
        // listeners.
        mActionBarView.setOnClickListener {
            val builder = AlertDialog.Builder(act)
            builder.setTitle("Выберите адрес")
            builder.setItems(accountsStrings.toTypedArray()) { _: DialogInterface?, i: Int ->
                Log.e("USER INFO", "selected address = " + accountsStrings[i] + " (" + i + ")")
                // The account is looked up by id in userData.accounts at click time, not from a
                // copy taken when the list was built.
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

    private fun changeCurrentAccountExtended(acc: Account) {
        currentAccount = acc
        mActionBarView.setAccount(currentAccount)
        // Every account's userId must have an entry in userData.userInfo; the !! throws otherwise.
        val userInfoObj = userData.userInfo[currentAccount.userId]!!
        currentUserId = userInfoObj.current_id
        val userFI = userInfoObj.firstName + " " + userInfoObj.lastName
        mActionBarView.setUserName(userFI)
        onAccountChanged(acc)
    }

    private fun onUserProfileLoadedExtended(userData_: UserDataObject, requestResult_: RequestResult) {
        userData.userInfo = userData_.userInfo
        userData.accounts = userData_.accounts
        userData.userSettings = userData_.userSettings

        // With no accounts the three userData fields are still replaced, but the current account
        // and action bar stay as they were. currentAccount stays uninitialized if it was never set
        // before.
        if (userData.accounts.values.isEmpty()) {
            Log.i("islog", "empty accounts")
            return
        }

        // The first value in map iteration order becomes the default account.
        changeCurrentAccountExtended(userData.accounts.values.first())
        // The address picker is wired only when there is more than one account. With exactly one,
        // this method sets no click listener on the action bar.
        if (userData.accounts.size != 1) loadUserAccounts()
    }

    // This is an exact match on the display name. Any name not listed falls back to the last
    // drawable, and two names share the same prilesny drawable.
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
}
