/*
 * Renders one mixed list of package orders, their services and bookings, choosing a row layout and
 * holder for each item type. getItemViewType maps each item's class to a type constant, and
 * onCreateViewHolder inflates the layout for that constant. onBindViewHolder casts the holder back
 * according to the item's class, so these three mappings must stay in step. Booking rows forward
 * row taps and button taps to the two callbacks given to the adapter.
 */
package ru.dorlafen.myhome.fragments.packets.objects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.dorlafen.myhome.R

class PacketAdapter(
    private val onBookingClick: (PackageBookings) -> Unit,
    private val onActionButtonClick: (PackageBookings) -> Unit
) : ListAdapter<MyPackageOrderInterface, RecyclerView.ViewHolder>(
    OrderDiffCallback()
) {

    companion object {
        /**
         * These constants only link getItemViewType to onCreateViewHolder, so their values just
         * need to be distinct.
         */
        private const val TYPE_ORDER = 0
        private const val TYPE_SERVICE = 1
        private const val TYPE_BOOKING = 2
    }

    class OrderDiffCallback : DiffUtil.ItemCallback<MyPackageOrderInterface>() {
        override fun areItemsTheSame(oldItem: MyPackageOrderInterface, newItem: MyPackageOrderInterface): Boolean {
            // Items of different classes never match, so an order replaced by a service at the
            // same place counts as a removal plus an insertion.
            return when {
                oldItem is MyPackageOrder && newItem is MyPackageOrder ->
                    oldItem.id == newItem.id
                oldItem is PackageServices && newItem is PackageServices ->
                    oldItem.id == newItem.id
                // Bookings are keyed by serviceId, so two bookings with the same serviceId in one
                // list count as the same item.
                oldItem is PackageBookings && newItem is PackageBookings ->
                    oldItem.serviceId == newItem.serviceId
                else -> false
            }
        }

        /**
         * Contents compare every field, so a matched item whose data changed (a paid period, a new
         * balance or booking) is rebound.
         */
        override fun areContentsTheSame(oldItem: MyPackageOrderInterface, newItem: MyPackageOrderInterface): Boolean {
            return when {
                oldItem is MyPackageOrder && newItem is MyPackageOrder ||
                oldItem is PackageServices && newItem is PackageServices ||
                oldItem is PackageBookings && newItem is PackageBookings ->
                    Gson().toJson(oldItem) == Gson().toJson(newItem)
                else -> false
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any other MyPackageOrderInterface implementation throws here, before a holder is
        // created.
        return when (item) {
            is MyPackageOrder -> TYPE_ORDER
            is PackageServices -> TYPE_SERVICE
            is PackageBookings -> TYPE_BOOKING
            else -> throw IllegalArgumentException("Неизвестный тип элемента")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the value returned by getItemViewType, so only the three constants reach
        // this point.
        return when (viewType) {
            TYPE_ORDER -> {
                val view = inflater.inflate(R.layout.item_packet_order, parent, false)
                OrderViewHolder(view)
            }
            TYPE_SERVICE -> {
                val view = inflater.inflate(R.layout.item_packet_service, parent, false)
                ServiceViewHolder(view)
            }
            TYPE_BOOKING -> {
                val view = inflater.inflate(R.layout.item_packet_booking, parent, false)
                BookingViewHolder(view, onBookingClick, onActionButtonClick)
            }
            else -> throw IllegalArgumentException("Неверный viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // There is no else branch because an unknown type has already thrown in getItemViewType.
        // The casts hold because each holder was created for this item's view type.
        when (item) {
            is MyPackageOrder -> (holder as OrderViewHolder).bind(item)
            is PackageServices -> (holder as ServiceViewHolder).bind(item)
            is PackageBookings -> (holder as BookingViewHolder).bind(item)
        }
    }

    class OrderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val title: TextView = v.findViewById(R.id.packet_title)
        private val village: TextView = v.findViewById(R.id.packet_village)
        private val validTo: TextView = v.findViewById(R.id.packet_valid_to)
        private val remain: TextView = v.findViewById(R.id.packet_remain_balance)
        private val spending: TextView = v.findViewById(R.id.packet_spending_balance)
        private val locked: TextView = v.findViewById(R.id.packet_locked_balance)
        fun bind(item: MyPackageOrder) {
            title.text = item.name
            village.text = item.area
            // Fields are written through string templates without formatting, so a balance of 1500
            // appears as "Остаток: 1500 ₽".
            validTo.text = "Действует до ${item.to}"
            remain.text = "Остаток: ${item.balance} ₽"
            spending.text = "Потрачено: ${item.spent} ₽"
            locked.text = "Заблокировано: ${item.hold} ₽"
        }
    }

    class ServiceViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val name: TextView = v.findViewById(R.id.packet_service_title)
        fun bind(item: PackageServices) {
            name.text = item.name
        }
    }

    /**
     * Listeners are attached once in init and read currentItem when clicked, so a recycled holder
     * reports the booking it was bound to last.
     */
    class BookingViewHolder(
        v: View,
        private val onBookingClick: (PackageBookings) -> Unit,
        private val onActionButtonClick: (PackageBookings) -> Unit
    ) : RecyclerView.ViewHolder(v) {
        /**
         * This is null until the first bind, and taps before then are ignored.
         */
        private var currentItem: PackageBookings? = null

        private val title: TextView = v.findViewById(R.id.packet_booking_title)
        private val actionButton: View = v.findViewById(R.id.packet_booking_button)

        init {
            v.setOnClickListener {
                currentItem?.let { booking ->
                    onBookingClick(booking)
                }
            }

            actionButton.setOnClickListener {
                currentItem?.let { booking ->
                    onActionButtonClick(booking)
                }
            }
        }

        fun bind(item: PackageBookings) {
            currentItem = item
            // With a volume of 3, the title reads "<date>: 3 <unit>, <price> ₽". A zero or
            // negative volume falls back to the name.
            title.text = if (item.volume > 0) "${item.date}: ${item.volume} ${item.unit}, ${item.price} ₽" else item.name
        }
    }

}
