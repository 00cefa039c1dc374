/*
 * Shows an image that the user can zoom with a pinch. Touches on the image go to a
 * ScaleGestureDetector created in onAttach. Its listener multiplies a running scale factor, clamps
 * it and applies it to both axes of the view.
 */
package ru.dorlafen.myhome

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import kotlin.math.max
import kotlin.math.min

/**
 * Фрагмент просмотра рисунка с возможностью масштабирования щипком
 */
class HelpImageFragment : Fragment() {

    lateinit var imgView: ImageView
    /**
     * Created in onAttach, which runs before onCreateView, so the touch listener's non-null
     * assertion holds once the view exists.
     */
    var scalegd: ScaleGestureDetector? = null
    private var scaleFactor = 1f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        scalegd = ScaleGestureDetector(context, ScaleListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_help_image, container, false)
        imgView = view.findViewById(R.id.imageView)
        imgView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    return scalegd!!.onTouchEvent(event)
                }
        })
        return view
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            Log.d("HelpImageFragment", "onScale event")
            // Each event's factor is relative to the previous event, so multiplying accumulates
            // the total zoom; e.g. 4.0 times 1.5 gives 6.0, clamped to 5.0, and 0.2 times 0.4
            // gives 0.08, clamped to 0.1.
            scaleFactor *= detector.scaleFactor
            scaleFactor = max(0.1f, min(scaleFactor, 5.0f))
            // The view is scaled by the clamped cumulative factor, so its scale stays within the
            // bounds above.
            imgView.scaleX = scaleFactor
            imgView.scaleY = scaleFactor
            ViewCompat.postInvalidateOnAnimation(imgView)
            return true
        }

        /**
         * Returning true lets the detector go on to deliver onScale events for this gesture.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            Log.d("HelpImageFragment", "onScaleBegin event")
            return true
        }
    }
}
