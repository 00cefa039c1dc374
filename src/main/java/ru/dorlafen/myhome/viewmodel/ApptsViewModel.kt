/*
 * ViewModel that exposes the repository's department list as LiveData, fetched once at
 * construction; the constructor declares the JSONException the repository call may throw.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import java.util.ArrayList
import org.json.JSONException
import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.Department

class ApptsViewModel @Throws(JSONException::class) constructor(application: Application) : AndroidViewModel(application) {
    val appts: LiveData<ArrayList<Department>>

    init {
        appts = Repository(application).getAppt()
    }
}
