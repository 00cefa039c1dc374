/*
 * Shows the fragment_documents screen: onCreate gets a DocumentsViewModel, and each onCreateView
 * inflates the layout and calls loadFiles to request the documents.
 */
package ru.dorlafen.myhome.fragments.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.dorlafen.myhome.R

class DocumentsFragment : Fragment() {

    lateinit var vm : DocumentsViewModel
    lateinit var root : View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one view model per fragment across configuration changes, and it
        // must be set before onCreateView uses vm.
        vm = ViewModelProvider(this).get(DocumentsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_documents, container, false)
        // Runs on every view creation, so returning from the back stack sends the request again.
        vm.loadFiles()
        return root
    }
}
