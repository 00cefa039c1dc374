/*
 * Shows the tech spec requests of one account in a RecyclerView. The list is fed by the object
 * Repository.getTechSpecList returns, observed once in onCreate with the activity as lifecycle
 * owner. accountId is the state shared by the spinner listener, the new-request button and
 * onRestart. It starts as AppData's current account and changes when the spinner picks another
 * one. Each observed result replaces items and redraws the whole list, and a row tap opens
 * TechSpecPageActivity with the item's id under "itemId".
 */
package ru.dorlafen.myhome.fragments.techspec

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dorlafen.myhome.R
import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.databinding.ItemTechSpecListBinding
import ru.dorlafen.myhome.fragments.techspec.page.TechSpecPageActivity
import ru.dorlafen.myhome.java.data.AppData

/**
 * The tech spec requests of the account chosen in the spinner; a row opens its page, the button
 * a new request for that account.
 */
class TechSpecActivity : AppCompatActivity() {
    /**
     * Set in onCreate, which runs before onRestart or any spinner callback can use it.
     */
    private lateinit var repository: Repository
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val items = ArrayList<TechSpecItem>()
    private var accountId = 0

    private class Row(val binding: ItemTechSpecListBinding) : RecyclerView.ViewHolder(binding.root)

    private val adapter = object : RecyclerView.Adapter<Row>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(ItemTechSpecListBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            holder.binding.techSpecListItemTitle.text = item.typeName
            holder.binding.techSpecListItemText.text = item.statusDescription
            // The listener captures this position's item and is set again on every bind, so a
            // reused row opens the item it now shows.
            holder.binding.techSpecListItem.setOnClickListener {
                startActivity(Intent(this@TechSpecActivity, TechSpecPageActivity::class.java).putExtra("itemId", item.id))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge and the system bar padding apply only when SDK_INT is above
        // UPSIDE_DOWN_CAKE, API 34; older versions keep the default window.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) enableEdgeToEdge()
        setContentView(R.layout.activity_tech_spec)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tech_spec_activity)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        repository = Repository(application)
        val list = findViewById<RecyclerView>(R.id.techspec_list)
        list.adapter = adapter

        val accounts = AppData.shared.accounts()
        accountId = AppData.shared.currentAccountId()
        val spinner = findViewById<Spinner>(R.id.techspec_acc_spinner)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, accounts.map { it.adress })
        // indexOfFirst returns -1 when the current account is not in the list, and
        // coerceAtLeast(0) turns that into the first entry.
        spinner.setSelection(accounts.indexOfFirst { it.id == accountId }.coerceAtLeast(0))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports its initial selection. When that entry is the current
                // account the id check skips it, so a request goes out only for a different
                // account.
                if (accounts[position].id != accountId) {
                    accountId = accounts[position].id
                    repository.getTechSpecList(accountId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        repository.getTechSpecList(accountId).observe(this) { data ->
            items.clear()
            items.addAll(data)
            adapter.notifyDataSetChanged()
        }

        findViewById<Button>(R.id.techspec_new_request_button).setOnClickListener {
            startActivity(Intent(this, TechSpecNewRequestActivity::class.java).putExtra("accountId", accountId))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from a new request: reload, so it shows up.
        repository.getTechSpecList(accountId)
    }
}
