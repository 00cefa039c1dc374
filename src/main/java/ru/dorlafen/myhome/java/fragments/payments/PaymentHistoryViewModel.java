/*
 * Holds the payment-history screen state in two LiveData values: windowState, which is
 * WINDOW_LOADING or WINDOW_MAIN, and dataItems, the list of payments. The constructor installs a
 * main-looper Handler on mc. Start() then sets the loading state and calls mc.sr with the
 * "getPayments/" path and the LOAD_PAYMETS code. When the handler gets a message with that code,
 * it parses msg.obj as JSON into PaymentData_DTO, publishes its data list, then switches to the
 * main window.
 */
package ru.dorlafen.myhome.java.fragments.payments;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.response.PaymentData;
import ru.dorlafen.myhome.response.PaymentData_DTO;

public class PaymentHistoryViewModel extends ViewModel {

    final String TAG = "PaymentHistoryViewModel";

    /**
     * The handler's switch acts only on a msg.what equal to this value, so it must match the code
     * passed in Start.
     */
    final int LOAD_PAYMETS = 1;

    public final static int WINDOW_LOADING = 1;
    public final static int WINDOW_MAIN = 2;
    public MutableLiveData<Integer> windowState;

    public MutableLiveData<ArrayList<PaymentData>> dataItems;

    public MC mc;

    public void Start() {
        // The loading state is set before the call, so observers show loading until the handler
        // sets WINDOW_MAIN.
        windowState.setValue(WINDOW_LOADING);
        mc.sr("getPayments/",LOAD_PAYMETS);
    }

    public PaymentHistoryViewModel(){
        mc = new MC();
        windowState = new MutableLiveData<>();

        dataItems = new MutableLiveData<>();

        InitServer();
    }

    /**
     * The Handler is bound to the main looper, so handleMessage runs on the main thread, where
     * LiveData.setValue is allowed.
     */
    private void InitServer(){
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case LOAD_PAYMETS:{
                        try {
                            PaymentData_DTO response =  mc.gson.fromJson(msg.obj.toString(), PaymentData_DTO.class);
                            mc.l(response.toString());

                            // dataItems is set before windowState, so an observer reacting to
                            // WINDOW_MAIN already finds the list in place.
                            dataItems.setValue(response.getData());
                            windowState.setValue(WINDOW_MAIN);

                        }
                        catch (Exception ex){
                            Log.e(TAG,ex.getMessage());
                            // Any parse failure, including a null msg.obj, leaves the screen in
                            // WINDOW_LOADING.
                            windowState.setValue(WINDOW_LOADING);
                        }
                        break;
                    }
                }
            }
        });
    }


}
