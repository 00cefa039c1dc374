/*
 * Shows the fragment_perdata screen: onCreate gets a PerdataListViewModel, and each onCreateView
 * inflates the layout, observes perdataList for the view's lifetime, then calls loadFiles to
 * request the files.
 */
package ru.dorlafen.myhome.fragments.documents

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.dorlafen.myhome.R

class PerdataFragment : Fragment() {

    lateinit var vm : PerdataListViewModel
    lateinit var root : View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(PerdataListViewModel::class.java)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        root = inflater.inflate(R.layout.fragment_perdata, container, false)

        // viewLifecycleOwner drops this observer when the view is destroyed, so observers don't
        // pile up on recreated views; it only logs the list size.
        vm.perdataList.observe(viewLifecycleOwner, { list ->
            Log.i("islog4", "perdata files count = {${vm.perdataList.value?.size}}")
        })
        // Called after observe is registered, so any value set on perdataList is delivered to this
        // view.
        vm.loadFiles()
        return root
    }
}
