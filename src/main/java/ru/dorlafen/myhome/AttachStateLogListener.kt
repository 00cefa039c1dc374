/*
 * Writes a debug log entry under tag FACT whenever a view it listens to attaches to or detaches
 * from a window.
 */
package ru.dorlafen.myhome

import android.util.Log
import android.view.View

internal class AttachStateLogListener() : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        Log.d("FACT", "onViewDetachedFromWindow: ")
    }

    override fun onViewAttachedToWindow(v: View) {
        Log.d("FACT", "onViewAttachedToWindow: ")
    }
}
