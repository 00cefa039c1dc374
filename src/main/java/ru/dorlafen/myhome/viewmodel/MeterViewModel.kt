/*
 * ViewModel that holds water meter LiveData from a Repository built at construction;
 * updateWaterCons requests water consumption again through a new Repository instance.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.Meter

@Suppress("unused")
class MeterViewModel(application: Application) : AndroidViewModel(application) {
    val waterMeter: LiveData<Meter> = Repository(application).getWaterCons()

    fun updateWaterCons() {
        Repository(getApplication()).getWaterCons()
    }
}
