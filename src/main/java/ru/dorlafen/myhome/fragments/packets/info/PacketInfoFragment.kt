package ru.dorlafen.myhome.fragments.packets.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import ru.dorlafen.myhome.databinding.FragmentPacketInfoBinding
import ru.dorlafen.myhome.fragments.packets.list.objects.PacketsListItem
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.BuyPackageResult
import ru.dorlafen.myhome.response.BuyPackageRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

/**
 * Must match the key PacketsListFragment writes the JSON item under; a different key leaves
 * packetItem null.
 */
private const val ARG_PACKET_ITEM = "packetItem"

/**
 * A simple [Fragment] subclass.
 * Use the [PacketInfoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PacketInfoFragment : Fragment() {

    private var _binding: FragmentPacketInfoBinding? = null

    /**
     * Throws NullPointerException if read while _binding is null, i.e. before onCreateView.
     */
    private val binding get() = _binding!!

    // Пакет для которого показываем информацию
    private var packetItem: PacketsListItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The item arrives as a JSON string, not a Parcelable, and Gson rebuilds it here.
            packetItem = Gson().fromJson(it.getString(ARG_PACKET_ITEM), PacketsListItem::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentPacketInfoBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // If packetItem is null the template prints "null" in the title.
        binding.packetInfoTitle.text = "Пакет ${packetItem?.price} ₽"

        binding.packetInfoPayButton.setOnClickListener {
            // Throws if packetItem is null; the account id is read at click time, not when the
            // view is built.
            buyPackage(
                requireContext(),
                packetItem!!.id,
                AppData.shared.currentAccount().id
            )
        }

        return root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PacketInfoFragment.
         * */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PacketInfoFragment().apply {
                // Only param1 is stored, and onCreate parses it as PacketsListItem JSON; param2 is
                // ignored.
                arguments = Bundle().apply {
                    putString(ARG_PACKET_ITEM, param1)
                }
            }
    }

    fun buyPackage(context: Context, packageId: Int, accountId: Int){
        // создание запроса к серверу
        val queue = NetRequestQueue.getInstance(context.applicationContext).requestQueue
        val request = BuyPackageRequest_JSON("buyPackage/", packageId, accountId, { response ->
            Log.d("islog", "buyPackage html request success: $response")
            val responseBuyPackage = Gson().fromJson(response.toString(), BuyPackageResult::class.java)
            // Only success == 1 opens the payment link; any other value shows the server's error.
            if (responseBuyPackage.success == 1){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(responseBuyPackage.paylink))
                // ACTION_VIEW hands the link to whichever app handles it, usually a browser.
                if (isAdded) startActivity(intent)
            } else Toast.makeText(context, responseBuyPackage.error, Toast.LENGTH_LONG).show()
        }, {
                // Failures are only logged; the user gets no feedback.
                error -> Log.d("PACKETS", "buyPackage html request: failed $error")
        })


        queue.add(request)
    }
}
