/*
 * Exposes the balance LiveData, which is taken from a Repository once when the view model is
 * created and kept while the view model lives.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.Balance

class BalanceViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Контейнер с балансами
     */
    val balance: LiveData<Balance> = Repository(application).getBalance()
}
