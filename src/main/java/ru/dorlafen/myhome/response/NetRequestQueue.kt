package ru.dorlafen.myhome.response

import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class NetRequestQueue constructor(ctx: Context) {
    /**
     * The queue is created on first access, not in the constructor.
     */
    val requestQueue: RequestQueue by lazy {
        // applicationContext is key, it keeps you from leaking the
        // Activity or BroadcastReceiver if someone passes one in.
        Volley.newRequestQueue(ctx.applicationContext)
    }

    fun <T> addRequest(req: Request<T>){
        requestQueue.add(req)
    }

    companion object{
        @Volatile
        private var INSTANCE: NetRequestQueue? = null
        /**
         * Synchronized so concurrent first calls create one instance; later contexts are ignored
         * once it exists.
         */
        fun getInstance(context: Context) =
            synchronized(this) {
                INSTANCE ?: NetRequestQueue(context).also {
                    INSTANCE = it
                }
            }
    }
}
