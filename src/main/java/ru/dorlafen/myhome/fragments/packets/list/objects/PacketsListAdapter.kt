/*
 * Shows a list of PacketsListItem rows, each displaying the item's name and reporting taps to the
 * caller's onItemSelect callback. ListAdapter diffs each submitted list with DIFF_CALLBACK,
 * matching rows by id and rebinding them only when their Gson serializations differ.
 * onCreateViewHolder inflates a row and hands the callback to the holder. onBindViewHolder passes
 * the item at that position to bind, which sets the name and the click listener together.
 */
package ru.dorlafen.myhome.fragments.packets.list.objects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.dorlafen.myhome.databinding.ItemPacketBinding

class PacketsListAdapter(
    private val onItemSelect: (PacketsListItem) -> Unit
) : ListAdapter<PacketsListItem, PacketsListAdapter.PacketsListViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Contents are compared field by field, so a changed name under the same id
         * triggers a rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PacketsListItem>() {
            override fun areItemsTheSame(oldItem: PacketsListItem, newItem: PacketsListItem): Boolean {
                // Matching on id lets a row keep its view when the item moves to another position
                // in the new list.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PacketsListItem, newItem: PacketsListItem): Boolean {
                return Gson().toJson(oldItem) == Gson().toJson(newItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PacketsListViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself; parent only
        // supplies the layout params.
        val binding = ItemPacketBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PacketsListViewHolder(binding, onItemSelect)
    }

    override fun onBindViewHolder(holder: PacketsListViewHolder, position: Int) {
        val packet = getItem(position)
        holder.bind(packet)
    }

    class PacketsListViewHolder(
        private val binding: ItemPacketBinding,
        private val onItemSelect: (PacketsListItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(packet: PacketsListItem) {
            binding.apply {
                textViewName.text = packet.name
                // The listener is replaced on each bind, so a recycled holder reports the item it
                // shows now, not an earlier one.
                root.setOnClickListener { onItemSelect(packet) }
            }
        }
    }
}
