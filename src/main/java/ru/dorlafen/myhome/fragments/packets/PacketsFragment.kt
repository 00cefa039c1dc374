/*
 * Shows the user's package orders in a list and sends taps to other screens through the hosting
 * activity, which must be a MainActivityJava for the casts to succeed. The view binding exists
 * only between onCreateView and onDestroyView. onViewCreated builds the adapter before it observes
 * the view model, so the observer never reaches the lateinit adapter before it is set. Each list
 * the view model posts goes straight to the adapter through submitList.
 */
package ru.dorlafen.myhome.fragments.packets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.dorlafen.myhome.java.MainActivityJava
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.databinding.FragmentPacketsBinding
import ru.dorlafen.myhome.fragments.packets.objects.PacketAdapter

class PacketsFragment : Fragment() {

    private var _binding: FragmentPacketsBinding? = null
    /**
     * Non-null access that is valid only while the view exists; reading it before onCreateView or
     * after onDestroyView throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: PacketAdapter
    private val viewModel: PacketViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPacketsBinding.inflate(inflater, container, false)

        _binding?.packetShowListButton?.setOnClickListener {
            (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_packets_list)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter must exist before observeViewModel can deliver data to
        // it, and the load is started only after the observer is registered.
        setupRecyclerView(view)
        observeViewModel()
        viewModel.loadPackets(requireContext())
    }

    private fun setupRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.packets_user_orders_list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // An action-button tap passes the item's serviceId as "id" and its localOrderId as
        // "order". A booking tap passes only the serviceId as "id".
        adapter = PacketAdapter(
            onActionButtonClick = {
                val bundle = Bundle()
                bundle.putInt("id", it.serviceId)
                bundle.putInt("order", it.localOrderId)
                (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_packet_date_value, bundle)
            },
            onBookingClick = {
                val bundle = Bundle()
                bundle.putInt("id", it.serviceId)
                (activity as MainActivityJava).navigate(R.id.mob_nav_fragment_packet_booking_info, bundle)
            }
        )
        recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // recreated view registers a new observer and receives the latest posted list again.
        viewModel.packets.observe(viewLifecycleOwner) { packets ->
            adapter.submitList(packets)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still readable, because the binding is
        // cleared on the next line.
        binding.packetsUserOrdersList.adapter = null
        _binding = null
    }
}
