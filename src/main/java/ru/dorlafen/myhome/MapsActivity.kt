/*
 * Fetches locality map data from a server and draws one locality at a time on a Google map, with
 * event markers and coloured polylines filtered by user toggles. onCreate inflates the layout and
 * requests the map asynchronously, and the data request starts only in onMapReady, so `map` is set
 * before anything is drawn. The parsed localities go into eventsMap, each gets a selection button,
 * and selectVillageMap redraws the chosen one. The options panel copies mapOptions into its
 * checkboxes when opened (initOptions) and copies them back and redraws when confirmed
 * (acceptOptions).
 */
package ru.dorlafen.myhome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.util.ArrayList

import ru.dorlafen.myhome.data.MapLocalityModel
import ru.dorlafen.myhome.data.MapLocalityModelArray
import ru.dorlafen.myhome.databinding.ActivityMapsBinding
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

/**
 * Used for the request-outcome logs; the drawing code logs under its own "islog" tag instead.
 */
private const val TAG = "MapsActivity"

class MapsActivity : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityMapsBinding

    private lateinit var map: GoogleMap

    /**
     * Localities in response order; a position here is also a village button's view id,
     * mapOptions.villageIndex and targetLocality.
     */
    private val eventsMap = ArrayList<MapLocalityModel>()
    /**
     * -1 means no locality is shown yet; showLines and showEvents draw nothing while it is
     * negative.
     */
    private var targetLocality = -1

    private val mapOptions = MapOptions()
    /**
     * Filter state, where true means the category is drawn; villageIndex is the pending locality
     * choice, applied only through acceptOptions.
     */
    private data class MapOptions(
        var villageIndex: Int = 0,
        var lejaki: Boolean = true,
        var lejakiprj: Boolean = true,
        var brick: Boolean = true,
        var holiday: Boolean = true,
        var grass: Boolean = true,
        var snow: Boolean = true,
        var repair: Boolean = true
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val colorDrawable = ColorDrawable(resources.getColor(R.color.color_menu_green, null))
        supportActionBar?.setBackgroundDrawable(colorDrawable)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called once the map exists, and that callback is what starts the data
        // fetch.
        mapFragment.getMapAsync(this)

        // set status bar color
        val w: Window = this.window
        // The translucent flag must be cleared and system bar backgrounds enabled for the
        // statusBarColor assignment below to take effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = ContextCompat.getColor(this, R.color.color_menu_green)

        // Opening the panel reloads the checkboxes from mapOptions, so toggles left unconfirmed
        // last time are discarded.
        binding.selectVillageMap.setOnClickListener {
            binding.selectVillageMapFrame.visibility = View.VISIBLE
            initOptions()
        }

        binding.eventMapOptionsComplete.setOnClickListener {
            acceptOptions()
            binding.selectVillageMapFrame.visibility = View.GONE
        }

        binding.eventMapOptionsSelectVillage.setOnClickListener {
            binding.eventMapVillagesList.visibility = View.VISIBLE
        }

        // The village list starts hidden; the select-village button shows it, and tapping a
        // village button hides it again.
        binding.eventMapVillagesList.visibility = View.GONE



    }

    /**
     * Confirms the panel: checkbox states become the filters and the pending village choice is
     * drawn, so both take effect only here.
     */
    fun acceptOptions() {
        mapOptions.lejaki = binding.eventMapOptionsLejaki.isChecked
        mapOptions.lejakiprj = binding.eventMapOptionsPlanLejaki.isChecked
        mapOptions.brick = binding.eventMapOptionsNoWay.isChecked
        mapOptions.holiday = binding.eventMapOptionsPrazdnik.isChecked
        mapOptions.grass = binding.eventMapOptionsPokos.isChecked
        mapOptions.snow = binding.eventMapOptionsCleanSnow.isChecked
        mapOptions.repair = binding.eventMapOptionsRemontDorog.isChecked

        // Without data, villageIndex 0 would index an empty list and throw; the stored options are
        // still used once the response arrives.
        if (eventsMap.isNotEmpty()) selectVillageMap(mapOptions.villageIndex)
    }

    fun initOptions() {
        binding.eventMapOptionsLejaki.isChecked = mapOptions.lejaki
        binding.eventMapOptionsPlanLejaki.isChecked = mapOptions.lejakiprj
        binding.eventMapOptionsNoWay.isChecked = mapOptions.brick
        binding.eventMapOptionsPrazdnik.isChecked = mapOptions.holiday
        binding.eventMapOptionsPokos.isChecked = mapOptions.grass
        binding.eventMapOptionsCleanSnow.isChecked = mapOptions.snow
        binding.eventMapOptionsRemontDorog.isChecked = mapOptions.repair
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        getMapData()
    }

    private fun getMapData() {
        // On success the response text is parsed by Gson into MapLocalityModelArray, whose mapData
        // list holds one entry per locality.
        val eventsMapRequest = MainRequest_JSON("getMaps/", { response ->

                val eventsMapResponse = Gson().fromJson(response.toString(), MapLocalityModelArray::class.java)

                Log.d(TAG, "get map events response")

                // Read events data
                if (eventsMapResponse.mapData.size > 0) {

                    // Each locality is appended and gets a button whose id is its loop index,
                    // matching its position in eventsMap while the list started empty.
                    for (i in 0..eventsMapResponse.mapData.size-1) {
                        eventsMap.add(eventsMapResponse.mapData[i])

                        addVillageButton(i, eventsMapResponse.mapData[i].localityTitle)
                    }

                    // The first locality is shown automatically after loading.
                    mapOptions.villageIndex = 0

                    selectVillageMap(mapOptions.villageIndex)

                } else {
                    // An indefinite snackbar stays on screen; eventsMap stays empty, so confirming
                    // options later draws nothing.
                    Snackbar.make(binding.coordinatorLayout, "Нет данных для отображения на карте.", Snackbar.LENGTH_INDEFINITE).show()
                }

        }, { error ->
                Log.d(TAG, "get maps data request failed")
                // A failed request only shows a toast; the map stays empty.
                Toast.makeText(applicationContext, this.getString(R.string.send_failed), Toast.LENGTH_SHORT).show()
            })
        // The request is sent by adding it to the shared queue from NetRequestQueue.
        NetRequestQueue.getInstance(applicationContext).requestQueue.add(eventsMapRequest)
    }

    private fun addVillageButton(id: Int, name: String) {

        val button = Button(this)
        button.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        button.text = name
        button.setTextColor(Color.BLUE)
        // The view id carries the locality index so the click listener can read it back from
        // it.id.
        button.id = id

        button.setOnClickListener {
            // Only records the choice and labels the select button; the map changes when the
            // options are confirmed.
            mapOptions.villageIndex = it.id
            binding.eventMapVillagesList.visibility = View.GONE
            binding.eventMapOptionsSelectVillage.text = name
        }

        binding.eventMapVillagesList.addView(button)
    }

    private fun showOverlay() {

    }

    private fun showLines() {
        // Needs a chosen locality with at least one line.
        if(targetLocality >= 0 && eventsMap[targetLocality].lines.size >= 1) {

            for(i in 0..eventsMap[targetLocality].lines.size-1) {
                val line = eventsMap[targetLocality].lines[i]

                // A line is skipped only when its type's toggle is off: 1 is grass, 2 snow, 3
                // repair. With grass false, a type 1 line makes the inner condition true and is
                // skipped, while a type 4 line matches no clause and is always drawn.
                if (!((!mapOptions.grass) && (line.type == 1) ||
                    (!mapOptions.snow) && (line.type == 2) ||
                    (!mapOptions.repair) && (line.type == 3))) {

                    // Types 1 and 2 each get their own colour; type 3 and any other type share the
                    // third.
                    val polylineOptions = PolylineOptions().width(10f).color(
                        when (line.type) {
                            1 -> Color.parseColor("#3C9437")
                            2 -> Color.parseColor("#1B64A7")
                            else -> Color.parseColor("#D88729")
                        }
                    )

                    Log.i("islog", "add line ${line.title}")

                    // Points are connected in list order into one polyline.
                    for (j in 0..eventsMap[targetLocality].lines[i].points.size - 1)
                        polylineOptions.add(
                            LatLng(
                                eventsMap[targetLocality].lines[i].points[j].lat,
                                eventsMap[targetLocality].lines[i].points[j].lng
                            )
                        )

                    map.addPolyline(polylineOptions)
                }
            }
        }
    }

    private fun showEvents() {

        if(targetLocality >= 0) {
            for (i in 0..eventsMap[targetLocality].events.size - 1) {

                // Same filter on string types: speedbump, speedbumpprj, roadblock and holiday have
                // toggles, and any other type is always shown.
                if  (!(!mapOptions.lejaki           && (eventsMap[targetLocality].events[i].type == "speedbump")     ||
                    !mapOptions.lejakiprj           && (eventsMap[targetLocality].events[i].type == "speedbumpprj")  ||
                    !mapOptions.brick               && (eventsMap[targetLocality].events[i].type == "roadblock")     ||
                    !mapOptions.holiday             && (eventsMap[targetLocality].events[i].type == "holiday")) ) {

                    Log.i("islog", "add event ${eventsMap[targetLocality].events[i].type}")

                    map.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    eventsMap[targetLocality].events[i].lat,
                                    eventsMap[targetLocality].events[i].lng
                                )
                            )
                            .title(eventsMap[targetLocality].events[i].title)
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    getIcon(eventsMap[targetLocality].events[i].type)
                                )
                            )
                            .snippet(eventsMap[targetLocality].events[i].description)
                    )
                }
            }
        }
    }

    /**
     * Maps an event type to its marker drawable; unknown types fall back to annotation_danger.
     */
    private fun getIcon(name: String): Int {

        when (name) {
            "speedbump" -> return R.drawable.speed_bump_mounted_map
            "roadblock" -> return R.drawable.brick_map
            "speedbumpprj" -> return R.drawable.speed_bump_planned_map
            "holiday" -> return R.drawable.holiday_map
        }

        return R.drawable.annotation_danger
    }

    private fun selectVillageMap(id: Int) {

        // Removes the previous locality's markers and polylines, otherwise redrawing after a
        // filter change would stack new shapes on the old ones.
        map.clear()

        // Must be set before the show functions, which all read targetLocality.
        targetLocality = id

        binding.villageMapTitle.text = eventsMap[targetLocality].localityTitle

        // Move the camera to the locality center
        val localityDisplayCoord =
            LatLng(
                eventsMap[targetLocality].localityOverlayCoords.center.lat,
                eventsMap[targetLocality].localityOverlayCoords.center.lng
            )

        // Jumps without animation to the locality centre at zoom 17.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(localityDisplayCoord, 17f))

        showOverlay()

        // Lines are added before markers.
        showLines()

        showEvents()
    }

}
