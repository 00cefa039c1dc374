/*
 * Loads the selectable types with a MainRequest_JSON on NetRequestQueue's shared queue and adds
 * each id and name from the response's data array to types. selectedType is the state shared by
 * the adapter and the send button: tapping a row stores its id and redraws every row, so rows with
 * that id turn green. The send button queues a TechSpecNewRequest_JSON for the account and
 * selectedType, then reads the reply as a ResultObject. On success it shows the info view, whose
 * close button finishes the activity.
 */
package ru.dorlafen.myhome.fragments.techspec

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.databinding.ItemTechSpecTypeListBinding
import ru.dorlafen.myhome.java.data.AppData
import ru.dorlafen.myhome.java.objects.ResultObject
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue
import ru.dorlafen.myhome.response.TechSpecNewRequest_JSON

/**
 * Lists the tech spec types from "getTechSpecTypes/"; the chosen one is requested for the account
 * given by the "accountId" extra.
 */
class TechSpecNewRequestActivity : AppCompatActivity() {
    private val types = ArrayList<Pair<Int, String>>()
    /**
     * 0 until a row is tapped, so a send before any tap carries type 0.
     */
    private var selectedType = 0

    private class Row(val binding: ItemTechSpecTypeListBinding) : RecyclerView.ViewHolder(binding.root)

    private val adapter = object : RecyclerView.Adapter<Row>() {
        override fun getItemCount() = types.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(ItemTechSpecTypeListBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val type = types[position]
            holder.binding.techSpecTypeListItemTitle.text = type.second
            // The colour depends only on selectedType, so recycled rows get the right background
            // on every bind.
            holder.binding.techspecTypeListView.setBackgroundColor(
                if (type.first == selectedType) ContextCompat.getColor(this@TechSpecNewRequestActivity, R.color.color_menu_green)
                else Color.TRANSPARENT)
            holder.binding.techspecTypeListView.setOnClickListener {
                selectedType = type.first
                // The whole list is redrawn because the previously selected row must lose its
                // highlight too.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) enableEdgeToEdge()
        setContentView(R.layout.activity_tech_spec_new_request)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tech_spec_new_request_activity)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        // Without the extra, the account falls back to AppData's current one.
        val accountId = intent.getIntExtra("accountId", AppData.shared.currentAccountId())
        val list = findViewById<RecyclerView>(R.id.techspec_new_types_list)
        list.adapter = adapter

        findViewById<Button>(R.id.techspec_create_request_button).setOnClickListener {
            // Built on each tap, so it takes the selectedType in effect at that moment.
            val request = TechSpecNewRequest_JSON(accountId, selectedType, { response ->
                val result = Gson().fromJson(response.toString(), ResultObject::class.java)
                // Only a success value of 1 counts; any other value shows result.error in a long
                // toast.
                if (result.success == 1) {
                    findViewById<TextView>(R.id.textView17).setText(R.string.send_success)
                    findViewById<View>(R.id.techspec_info_view).visibility = View.VISIBLE
                } else {
                    Toast.makeText(this, result.error, Toast.LENGTH_LONG).show()
                }
            }, {
                Toast.makeText(this, R.string.send_failed, Toast.LENGTH_SHORT).show()
            })
            NetRequestQueue.getInstance(applicationContext).requestQueue.add(request)
        }
        findViewById<Button>(R.id.techspec_close_info_button).setOnClickListener { finish() }

        NetRequestQueue.getInstance(applicationContext).requestQueue.add(MainRequest_JSON("getTechSpecTypes/", { response ->
            val data = response.getJSONArray("data")
            for (i in 0 until data.length()) {
                // Each element must carry an int id and a string name; rows are appended after any
                // already present.
                types.add(Pair(data.getJSONObject(i).getInt("id"), data.getJSONObject(i).getString("name")))
            }
            adapter.notifyDataSetChanged()
        }, {
            Log.e("islog", "getTechSpecTypes request failed $it")
        }))
    }
}
