package ru.dorlafen.myhome.fragments.packets.objects

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.Gson

/**
 * Compares MyPackageOrder by id, as OrderDiffCallback does, and contents field by field.
 */
class PacketDiffCallback : DiffUtil.ItemCallback<MyPackageOrder>() {
    override fun areItemsTheSame(oldItem: MyPackageOrder, newItem: MyPackageOrder): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: MyPackageOrder, newItem: MyPackageOrder): Boolean {
        return Gson().toJson(oldItem) == Gson().toJson(newItem)
    }
}
