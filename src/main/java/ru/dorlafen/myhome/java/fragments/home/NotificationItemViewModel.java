/*
 * Loads one news item and its image for NotificationItemFragment. requestNewsItem sends
 * "getNew/<id>/" through mc under LOAD_NEW, and loadImage asks mc for the image under LOAD_IMAGE.
 * Both replies come to one main-looper handler, which tells them apart by the message tag. A
 * parsed item goes to dataItems and moves windowState from loading to main.
 */
package ru.dorlafen.myhome.java.fragments.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.objects.news.NewsItem;

public class NotificationItemViewModel extends ViewModel {

    final String TAG = "NotificationItemViewModel";
    public MutableLiveData<Integer> windowState;
    public MutableLiveData<NewsItem> dataItems;
    public MutableLiveData<Bitmap> image;
    public MC mc;
    final int LOAD_NEW = 1;
    public static final int LOAD_IMAGE = 3;
    public static final int WINDOW_LOADING = 1;
    public static final int WINDOW_MAIN = 2;

    public NotificationItemViewModel() {
        mc = new MC();
        windowState = new MutableLiveData<>();
        dataItems = new MutableLiveData<>();
        image = new MutableLiveData<>();
        InitServer();
    }
    public void Start(){
        windowState.setValue(WINDOW_LOADING);
    }

    public void requestNewsItem(int id) {
        // For id 42 the path is "getNew/42/", and an id of 0 is sent as is.
        mc.sr("getNew/" + id + "/", LOAD_NEW);
    }

    public void loadImage(String url){
        mc.loadImage(url, LOAD_IMAGE);
    }

    @SuppressLint("HandlerLeak")
    private void InitServer() {
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case LOAD_NEW:
                        try {
                            NewsItem newsItem = mc.gson.fromJson(msg.obj.toString(), NewsItem.class);
                            dataItems.setValue(newsItem);
                            windowState.setValue(WINDOW_MAIN);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                            // A failed parse leaves dataItems unchanged and keeps windowState at
                            // loading.
                            windowState.setValue(WINDOW_LOADING);
                        }
                        break;
                    case LOAD_IMAGE:
                        // The bitmap is read from mc.bmp, not from the message, so it is whatever
                        // mc holds when this message is handled.
                        image.setValue(mc.bmp);
                        mc.l("load image OK?");
                        break;
                }
            }
        });
    }
}
