/*
 * Shows one service from one of the user's package orders and lets the user pick a quantity with
 * minus and plus buttons. The ids read from the arguments in onCreate pick out the order and the
 * service once the view model publishes its packet list. Only then is service set, so the buttons
 * do nothing until data arrives. Each change goes through setValue, which clamps the quantity and
 * refreshes the two price lines.
 */
package ru.dorlafen.myhome.fragments.packets.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.dorlafen.myhome.databinding.FragmentPacketDateValueBinding
import ru.dorlafen.myhome.fragments.packets.PacketViewModel
import ru.dorlafen.myhome.fragments.packets.objects.MyPackageOrder
import ru.dorlafen.myhome.fragments.packets.objects.PackageServices
import java.text.SimpleDateFormat
import java.util.Locale

private const val ARG_SERVICE_ID = "id"
private const val ARG_ORDER_ID = "order"

/**
 * Date and value of one service of the user's package; the order and service ids come from
 * PacketsFragment (a service may stand in several packages).
 */
class PacketDateValueFragment : Fragment() {

    private var _binding: FragmentPacketDateValueBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PacketViewModel by viewModels()
    private var serviceId = 0
    private var orderId = 0
    private var service: PackageServices? = null
    private var value = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            serviceId = it.getInt(ARG_SERVICE_ID)
            orderId = it.getInt(ARG_ORDER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPacketDateValueBinding.inflate(inflater, container, false)
        binding.packetDvValueDecButton.setOnClickListener { service?.let { setValue(value - it.step.toInt()) } }
        binding.packetDvValueIncButton.setOnClickListener { service?.let { setValue(value + it.step.toInt()) } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only MyPackageOrder items are searched. If no order has both the given id and the
        // service, the callback returns and the screen keeps its earlier content.
        viewModel.packets.observe(viewLifecycleOwner) { items ->
            val order = items.filterIsInstance<MyPackageOrder>()
                .firstOrNull { o -> o.id == orderId && o.services.any { it.id == serviceId } } ?: return@observe
            val s = order.services.first { it.id == serviceId }
            service = s
            binding.packetDvTitle.text = s.name
            binding.packetDvPeriod.text = "${order.from} – ${order.to}"
            binding.packetDvPriceInfo.text = "${s.finalPrice} ₽ за ${s.unit}"
            // An empty date leaves the picker at its default. Otherwise the text is read as
            // dd.MM.yyyy and the picker gets its epoch milliseconds.
            if (s.booking.date.isNotEmpty()) {
                SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).parse(s.booking.date)?.let { binding.packetDvDate.date = it.time }
            }
            // Starts from the last ordered volume when it is positive, else from the minimum.
            // Every new packet list resets the value this way.
            setValue(if (s.lastVolume > 0) s.lastVolume else s.min)
        }
        viewModel.loadPackets(requireContext())
    }

    // The value stays between the service's min and max; the sums follow it
    private fun setValue(v: Int) {
        val s = service ?: return
        // Example: with min 1, max 10, step 2 and value 9, pressing plus gives 11, which becomes
        // 10; with finalPrice 100 the cost line then reads 1000 ₽.
        value = v.coerceIn(s.min, s.max)
        binding.packetDvValue.text = "$value ${s.unit}"
        binding.packetDvValueSumm.text = "Стоимость: ${value * s.finalPrice} ₽"
        binding.packetDvValueBigSumm.text = "Без пакета: ${value * s.basePrice} ₽"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
