/*
 * Lists the packages offered to the account in a RecyclerView fed by the LiveData of
 * PacketsListViewModel. onViewCreated builds the adapter, subscribes to the list and asks the view
 * model to load it, and each delivered list goes to submitList. Tapping an item serializes it to
 * JSON and navigates the host activity to the packet info destination with it.
 */
package ru.dorlafen.myhome.fragments.packets.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.dorlafen.myhome.java.MainActivityJava
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.databinding.FragmentPacketsListBinding
import ru.dorlafen.myhome.fragments.packets.list.objects.PacketsListAdapter

/**
 * A simple [Fragment] subclass.
 */
class PacketsListFragment : Fragment() {

    private var _binding: FragmentPacketsListBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PacketsListViewModel by viewModels()

    /**
     * Assigned in setupRecyclerView and read by the observer callback, so setup has to come first.
     */
    private lateinit var adapter: PacketsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPacketsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView(view)
        observeViewModel()
        viewModel.loadPacketsList(requireContext())
    }

    private fun setupRecyclerView(view: View) {
        // The same RecyclerView as binding.packetsNewOrdersList, looked up by id from the inflated
        // root.
        val list = view.findViewById<RecyclerView>(R.id.packets_new_orders_list)

        list.layoutManager = LinearLayoutManager(requireContext())
        // The host is cast to MainActivityJava, so under any other activity the cast throws on
        // click.
        adapter = PacketsListAdapter { item ->
            val bundle = Bundle().apply {
                // The key must equal ARG_PACKET_ITEM in PacketInfoFragment, which parses this JSON
                // back into a PacketsListItem.
                putString("packetItem", Gson().toJson(item))
            }
            (activity as MainActivityJava).navigate(
                R.id.mob_nav_fragment_packet_info, bundle
            )
        }
        list.adapter = adapter
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the subscription ends with the view. A recreated view
        // subscribes again and gets the last list the view model still holds.
        viewModel.packetsList.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // В onDestroyView всегда очищаем адаптер, чтобы избежать случайных обращений
        binding.packetsNewOrdersList.adapter = null
        _binding = null // Только после этого обнуляем binding
    }
}
