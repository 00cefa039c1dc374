/*
 * ViewModel that exposes payment data as a LiveData list, obtained from a new Repository when the
 * ViewModel is constructed.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.PaymentData

class PaymentDataViewModel(application: Application) : AndroidViewModel(application) {
    val paymentData: LiveData<List<PaymentData>> = Repository(application).getPaymentData()
}
