/*
 * Gives ItemPacketBinding an inflate factory that ignores its inflater, parent and attach flag and
 * returns a new empty instance.
 */
package ru.dorlafen.myhome.fragments.packets.objects

import android.view.LayoutInflater
import android.view.ViewGroup

class ItemPacketBinding {
    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ItemPacketBinding {
            return ItemPacketBinding()
        }
    }
}
