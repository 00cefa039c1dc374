/*
 * Exposes the request dialogs as LiveData and lets the screen ask the Repository to update them.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.Dialog

/**
 * Состояние моих ОБРАЩЕНИЙ
 */
class RequestDialogListViewModel(application: Application) : AndroidViewModel(application) {

    val dialogList: LiveData<ArrayList<Dialog>> = Repository(application).getRequestDialogs()

    /**
     * Only asks a new Repository to update. dialogList still holds the LiveData obtained at
     * construction.
     */
    fun update() {
        Repository(getApplication()).updateRequestDialogs()
    }
}
