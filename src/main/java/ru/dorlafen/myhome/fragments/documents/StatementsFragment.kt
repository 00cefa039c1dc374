/*
 * Shows the fragment_statements screen: onCreate gets a StatementsViewModel, and each onCreateView
 * inflates the layout and calls loadFiles to request statements.
 */
package ru.dorlafen.myhome.fragments.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.dorlafen.myhome.R

class StatementsFragment : Fragment() {

    lateinit var vm: StatementsViewModel
    lateinit var root: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives rotation and must exist before
        // onCreateView.
        vm = ViewModelProvider(this).get(StatementsViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        root = inflater.inflate(R.layout.fragment_statements, container, false)
        // Called on each view creation, so every return to this screen sends a new request.
        vm.loadFiles()

        return root
    }
}
