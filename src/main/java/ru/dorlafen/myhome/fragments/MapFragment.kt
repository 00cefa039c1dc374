/*
 * Hosts a MapView whose lifecycle is driven by the fragment's lifecycle callbacks. The map loads
 * asynchronously, and when it is ready, a marker is placed at fixed coordinates and the camera
 * moves there. References to the view and the map are dropped when the view is destroyed.
 */
package ru.dorlafen.myhome.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import ru.dorlafen.myhome.R

class MapFragment : Fragment(), OnMapReadyCallback {
    private var mParam1: String? = null
    private var mParam2: String? = null

    private var mapView: MapView? = null

    private var map: GoogleMap? = null

    /**
     * Called asynchronously after getMapAsync; it enables the my-location button and centers the
     * camera on the marker at zoom 10.
     */
    override fun onMapReady(gmap: GoogleMap) {
        map = gmap
        
        map?.uiSettings?.isMyLocationButtonEnabled = true

        val sydney = LatLng(-34.0, 151.0)
        map?.addMarker(MarkerOptions().position(sydney).title("Marker in Sydney"))
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10f))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)

        mapView = view.findViewById(R.id.map_view)
        // MapView requires onCreate with the saved state before it is used.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)

        // Without an attached activity, the initializer is skipped and the view is still returned.
        val context = activity ?: return view
        try {
            MapsInitializer.initialize(context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause and stop are forwarded before super, the reverse of start and resume, which are
        // forwarded after super.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map is destroyed together with the view, and both references are cleared so they are
        // not kept after the view is gone.
        mapView?.onDestroy()
        mapView = null
        map = null
        super.onDestroyView()
    }
}
