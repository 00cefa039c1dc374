/*
 * Exposes the invoice list as LiveData that is requested from a Repository a single time, when the
 * view model is created.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.Invoice

class InvoicesListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     *  Список квитанций
     */
    val invoiceList: LiveData<List<Invoice>> = Repository(application).getInvoices()
}
