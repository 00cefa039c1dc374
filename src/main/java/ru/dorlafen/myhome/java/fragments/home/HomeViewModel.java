/*
 * Fetches the notification list for HomeFragment and publishes it on dataItems, while windowState
 * shows loading, loaded or failed. Start marks loading and then fetches, and getData only fetches,
 * which is what pull-to-refresh uses. The request goes out through mc under the tag LOAD_NEWS. The
 * handler set in InitServer receives the reply as a message with that tag and the response text in
 * obj.
 */
package ru.dorlafen.myhome.java.fragments.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.objects.news.NotificationItem;

public class HomeViewModel extends ViewModel {

    final String TAG = "HomeViewModel";
    public MutableLiveData<Integer> windowState;
    public MutableLiveData<ArrayList<NotificationItem>> dataItems;
    public MC mc;
    final int LOAD_NEWS = 1;
    public static final int WINDOW_LOADING = 1;
    public static final int WINDOW_MAIN = 2;
    public static final int WINDOW_ERROR = 3;

    public HomeViewModel() {
        mc = new MC();
        windowState = new MutableLiveData<>();
        dataItems = new MutableLiveData<>();
        InitServer();
    }
    public void Start(){
        windowState.setValue(WINDOW_LOADING);
        getData();
    }

    public void getData() {
        mc.sr("getNews/", LOAD_NEWS);
    }


    @SuppressLint("HandlerLeak")
    private void InitServer() {
        // The handler runs on the main looper, which is what allows it to call setValue on the
        // LiveData fields.
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case LOAD_NEWS:
                        try {
                            // The reply must be a JSON array of items. A null obj, or text Gson
                            // cannot read, throws and lands in the catch below.
                            NotificationItem[] nl = mc.gson.fromJson(msg.obj.toString(), NotificationItem[].class);
                            mc.l(nl.toString());
                            dataItems.setValue(new ArrayList<>(Arrays.asList(nl)));
                            windowState.setValue(WINDOW_MAIN);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                            // On failure dataItems is not touched, so the list keeps its previous
                            // items; the loading ends and the page says so.
                            windowState.setValue(WINDOW_ERROR);
                        }
                        break;
                }
            }
        });
    }
}
