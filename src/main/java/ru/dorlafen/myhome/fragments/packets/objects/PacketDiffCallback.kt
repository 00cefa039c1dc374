package ru.dorlafen.myhome.fragments.packets.objects

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares MyPackageOrder by id, whereas OrderDiffCallback keys the same type by packageId.
 */
class PacketDiffCallback : DiffUtil.ItemCallback<MyPackageOrder>() {
    override fun areItemsTheSame(oldItem: MyPackageOrder, newItem: MyPackageOrder): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: MyPackageOrder, newItem: MyPackageOrder): Boolean {
        return oldItem.id == newItem.id
    }
}
