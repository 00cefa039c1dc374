package ru.dorlafen.myhome.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ru.dorlafen.myhome.data.Repository

/**
 * ViewModel для смены текущего лицевого счета.
 * При смене счета сообщает об этом репозиторию.
 */
class AccountViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each call builds a new Repository from the application context and notifies it.
     */
    fun change() {
        Repository(getApplication()).onAccountChanged()
    }

}
