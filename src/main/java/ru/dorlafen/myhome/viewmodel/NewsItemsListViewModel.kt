/*
 * ViewModel that exposes the repository's news list as LiveData, obtained once when created so
 * observers share it across configuration changes.
 */
package ru.dorlafen.myhome.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import java.util.ArrayList
import ru.dorlafen.myhome.data.Repository
import ru.dorlafen.myhome.response.NewsItemsList

class NewsItemsListViewModel(application: Application) : AndroidViewModel(application) {
    val newsList: LiveData<ArrayList<NewsItemsList>> =
        Repository(application).getNews()
}
