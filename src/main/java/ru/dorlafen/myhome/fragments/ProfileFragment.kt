/*
 * Shows the signed-in user's profile, which is fetched over the network. The token that
 * newInstance stores in the arguments is read in onCreate. onCreateView inflates the layout and at
 * once queues a user-info request built with that token. The success callback fills the name
 * fields and picks a village image by exact name match, while a failure is only logged. The host
 * context must implement OnFragmentInteractionListener or onAttach throws, and the listener is
 * dropped in onDetach.
 */
package ru.dorlafen.myhome.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.NetRequest
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.UserProfileRequest

/**
 * Bundle key shared by newInstance, which writes the token, and onCreate, which reads it back.
 */
private const val ARG_TOKEN = "token"

class ProfileFragment : Fragment() {

    private var token: String? = null
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            token = it.getString(ARG_TOKEN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // The request is sent before the view is returned, and the response arrives later through
        // the callback.
        requestUserInfo()
        return view
    }

    private fun requestUserInfo() {
        val url = NetRequest.getUrl("/fact/getUserInfo/?token=${token}")
        // The success lambda reads the fragment's current view and returns early if it is null, so
        // a response that arrives after the view was destroyed is ignored. response.first holds
        // the user object.
        val request = UserProfileRequest(url, success@{ response ->
            val root = view ?: return@success
            val user = response.first
            // The "first name" field gets both names joined by one space: firstName "A" and
            // lastName "B" give "A B". The last-name field then repeats "B".
            root.findViewById<TextView>(R.id.textView_FirstName).text = user.firstName + " " + user.lastName
            root.findViewById<TextView>(R.id.textView_LastName).text = user.lastName
            val icon = villageIconByName(user.village.name)
            root.findViewById<ImageView>(R.id.imageView_village).setImageResource(icon)
        }, fail@{ error ->
            Log.d("USER INFO", "html request: failed")
        })
        // requireContext() throws if the fragment is not attached; it is attached while
        // onCreateView runs.
        NetRequestQueue.getInstance(requireContext().applicationContext).requestQueue.add(request)
    }

    /**
     * Matching is exact and case-sensitive. Any name not listed, including an empty one, falls
     * through to village_careva_dacha_150.
     */
    private fun villageIconByName(name: String): Int {
        when(name) {
            "ПриЛЕСный" -> return R.drawable.village_prilesny_150
            "Прилесный 2.0" -> return R.drawable.village_prilesny_2_0_150
            "Любимово" -> return R.drawable.village_love_is_150
            "Линтулово" -> return R.drawable.village_lintulovo_150
            "Ульяновка" -> return R.drawable.village_ulianovka_150
            "Прилесный стиль" -> return R.drawable.village_prilesniy_stil_150
            "Коркинский Ручей" -> return R.drawable.village_korkinsky_ruchey_150
            "Прилесная Усадьба" -> return R.drawable.village_prilesnaya_usadba_150
            "Отрадная Бухта" -> return R.drawable.village_otradnaya_buhta_150
            "Кавголовские Холмы" -> return R.drawable.village_kavgolov_holmy_150
            "Кокосы" -> return R.drawable.village_kokosy_150
            "НеваДа" -> return R.drawable.village_neva_da_150
            "Сосновый пляж" -> return R.drawable.village_sosnovaya_buhta_150
            "Зеленый Квартал" -> return R.drawable.village_prilesny_150
            "Заводные Ёлки" -> return R.drawable.village_zavodnye_elki_150
            "Тишь да Гладь" -> return R.drawable.village_tish_da_glad_150
            "Крокусы" -> return R.drawable.krokusy_logo
            else -> return R.drawable.village_careva_dacha_150
        }
    }

    /**
     * Does nothing when no listener is set, for example after onDetach.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onProfileFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onProfileFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Building through this factory puts the token in the arguments, which the framework
         * restores when it recreates the fragment, so onCreate can read it again.
         */
        @JvmStatic
        fun newInstance(token: String) =
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TOKEN, token)
                }
            }
    }
}
