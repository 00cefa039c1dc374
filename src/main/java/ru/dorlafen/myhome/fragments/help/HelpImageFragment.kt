/*
 * Shows a help image that the user can pinch to zoom. The scale gesture detector is created in
 * onAttach, before any view exists. The image view's touch listener passes every touch event to
 * it, and its ScaleListener multiplies a running zoom factor kept on the fragment and applies that
 * factor to the image.
 */
package ru.dorlafen.myhome.fragments.help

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
import ru.dorlafen.myhome.R

class HelpImageFragment : Fragment() {
    var scalegd: ScaleGestureDetector? = null
    private var scaleFactor = 1.0f
    lateinit var imgView: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Created here so the detector exists before onCreateView installs the touch listener that
        // dereferences it.
        scalegd = ScaleGestureDetector(context, ScaleListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_help_image, container, false)

        imgView = view.findViewById(R.id.imageView) as ImageView

        imgView!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return scalegd!!.onTouchEvent(event)
            }
        })
        return view
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            Log.d("HelpImageFragment", "onScaleBegin event")
            // Returning true lets the detector go on to deliver onScale events for this gesture.
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            Log.d("HelpImageFragment", "onScale event")

            scaleFactor *= detector.scaleFactor
            // Keeps the zoom between 0.1x and 5x. For example, 4.8 times a step of 1.1 gives 5.28,
            // which is cut back to 5.0.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f))
            // The view is scaled by the clamped total, so two events of 1.1 give about 1.21.
            imgView!!.scaleX = scaleFactor
            imgView!!.scaleY = scaleFactor
            // Asks for a redraw on the next animation frame rather than at once.
            ViewCompat.postInvalidateOnAnimation(imgView)

            // Returning true marks the step as handled, so the detector measures its next
            // scaleFactor from this point and the running product does not count the same movement
            // twice.
            return true
        }
    }
}
