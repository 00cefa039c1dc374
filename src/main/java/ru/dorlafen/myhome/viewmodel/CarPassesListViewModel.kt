/*
 * Exposes the car pass list as LiveData that is obtained from a Repository once, at construction,
 * and held for the view model's lifetime.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.CarPass

class CarPassesListViewModel(application: Application) : AndroidViewModel(application) {
    val carPassesList: LiveData<java.util.ArrayList<CarPass>> = Repository(application).getCarPasses()
}
