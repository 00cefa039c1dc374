/*
 * Static factory helpers for API 29 and above: one builds a NotificationChannel from an id, name
 * and importance, and another builds a BlendModeColorFilter from a color and a blend mode.
 */
package ru.dorlafen.myhome.fragments

import android.app.NotificationChannel
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import androidx.annotation.RequiresApi

@RequiresApi(29)
object OfferPageFragmentExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(s: String, sequence: CharSequence, i: Int): NotificationChannel {
        return NotificationChannel(s, sequence, i)
    }

    @JvmStatic
    fun m(i: Int, mode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(i, mode)
    }

    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun `m$1`() {
    }
}
