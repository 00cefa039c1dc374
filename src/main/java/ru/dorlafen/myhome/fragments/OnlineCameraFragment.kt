package ru.dorlafen.myhome.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.google.gson.Gson
import org.json.JSONObject
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.response.Camera
import ru.dorlafen.myhome.response.Cameras_DTO
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

/**
 * A simple [Fragment] subclass.
 * Use the [OnlineCameraFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OnlineCameraFragment : Fragment() {
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var webView: WebView
    private lateinit var cameraSpinner: Spinner
    private val cameraList: ArrayList<Camera> = arrayListOf()
    private lateinit var adapter: ArrayAdapter<Camera>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_online_camera, container, false)
        // Must exist before loadCameras, because the response callback fills it. Each Camera is
        // shown through its toString.
        adapter = ArrayAdapter<Camera>(requireContext(), android.R.layout.simple_list_item_1)

        webView = view.findViewById(R.id.web_view_video)
        cameraSpinner = view.findViewById(R.id.camera_list)
        cameraSpinner.setAdapter(adapter)
        cameraSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                changeCamera(position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })
        loadCameras()
        return view
    }

    private fun loadCameras()
    {
        val json = MainRequest_JSON("getCameras/", { response: JSONObject ->
            Log.i("islog", response.toString())

            val cameras: Cameras_DTO = Gson().fromJson(response.toString(), Cameras_DTO::class.java)
            // The list is replaced, not appended to, so repeated loads do not duplicate cameras.
            cameraList.clear()
            cameraList.addAll(cameras.data)
            // The spinner reads from the adapter, not from cameraList, so both must be refilled
            // together.
            adapter.clear()
            adapter.addAll(cameraList)
            // With no cameras the web view keeps whatever it showed before.
            if (cameraList.size > 0)
                webView.loadUrl(cameraList[0].preview)
        }, { _: VolleyError ->
            Log.d("CAMS", "getCameras request: failed")
        })

        // requireContext throws if the fragment is not attached. Here it runs during onCreateView,
        // while attached.
        val request = NetRequestQueue.getInstance(requireContext())
        request.requestQueue.add(json)
    }
    private fun changeCamera(position: Int, id: Long)
    {
        // For an ArrayAdapter the id equals the position.
        Log.d("CAM", "camera: ${id}")
        // getItem may return null, and then nothing is loaded.
        adapter.getItem(position)?.let { webView.loadUrl(it.preview) }
    }


    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlike OfferPageFragment, the host need not implement the listener. Otherwise it stays
        // null and onButtonPressed does nothing.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment holds no reference to a detached host.
        listener = null
    }

    private fun initializePlayer() {

    }

    private fun releasePlayer() {

    }

    /**
     * Implemented by activities that contain this fragment to allow an
     * interaction in this fragment to be communicated to the activity and
     * potentially other fragments contained in that activity.
     *
     *
     * See the Android Training lesson [Communicating with Other Fragments]
     * (http://developer.android.com/training/basics/fragments/communicating.html)
     * for more information.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment OnlineCameraFragment.
         */
        @JvmStatic
        fun newInstance() =
            OnlineCameraFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
