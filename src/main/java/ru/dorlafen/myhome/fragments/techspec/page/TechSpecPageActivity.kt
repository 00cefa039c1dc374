/*
 * Shows one tech spec record: onCreate reads an integer id from the launching intent, and getItems
 * requests that record from the server. The response is parsed with Gson into TechSpecPage_DTO,
 * and its item is posted to a LiveData that fills the text views. The binding is assigned before
 * the observer is registered, because the observer writes to it.
 */
package ru.dorlafen.myhome.fragments.techspec.page

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.databinding.ActivityTechSpecPageBinding
import ru.dorlafen.myhome.fragments.techspec.TechSpecItem
import ru.dorlafen.myhome.fragments.techspec.TechSpecPage_DTO
import ru.dorlafen.myhome.response.MainRequest_JSON
import ru.dorlafen.myhome.response.NetRequestQueue

class TechSpecPageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTechSpecPageBinding
    /**
     * Stays 0 when the intent carries no "itemId" extra, so the request path becomes
     * "getTechSpec/0/".
     */
    private var targetId = 0

    /**
     * Carries the parsed item from the network callback to the observer; it is observed with the
     * activity as lifecycle owner, so updates stop once the activity is destroyed.
     */
    private val dataItem = MutableLiveData<TechSpecItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge with system bar padding is applied only above API 34
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            enableEdgeToEdge()
            binding = ActivityTechSpecPageBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Pads the root view by the system bar insets so content is not drawn under the bars,
            // and returns the insets unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tech_spec_page_activity)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }else{
            binding = ActivityTechSpecPageBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }

        dataItem.observe(this){ item ->
            binding.techSpecPageFio.text = item.fio
            binding.techSpecPageUchastok.text = item.area
            binding.techSpecPagePassport.text = item.passportData
            binding.techSpecPageDate.text = item.created
            binding.techspecPageStatus.text = item.typeName
            binding.techspecPageStatusText.text = item.statusDescription
        }

        // Must be read before getItems, which builds the path from it; for example, itemId 42
        // gives "getTechSpec/42/".
        targetId = intent.getIntExtra("itemId", 0)
        getItems()

    }


    fun getItems(){
        val request = "getTechSpec/"+targetId+"/"
        val jsObjRequest = MainRequest_JSON(request,
            { response ->
                Log.e("islog", request+" ITEMS result= $response")
                val gSon = Gson()
                val data = gSon.fromJson(response.toString(), TechSpecPage_DTO::class.java)
                Log.e("islog","list= ${data.data}")
                // postValue can be called from any thread; the observer then runs on the main
                // thread.
                dataItem.postValue(data.data)
            }, {
                // A failure is only logged, so the views keep their layout defaults.
                Log.e("islog", "html request: failed $it")
            })

        // If requestQueue is null, the safe call skips add and no request is sent.
        NetRequestQueue.getInstance(applicationContext).requestQueue?.add(jsObjRequest)

    }



}
