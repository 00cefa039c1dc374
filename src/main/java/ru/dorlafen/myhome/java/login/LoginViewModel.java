/*
 * Validates login and password-reminder input, then passes it to mc.sr with a code for each
 * action. The JSON reply that its main-looper handler receives becomes LiveData values the login
 * activity observes. A validation failure posts 1 or 2 to loginErrorInfo or passErrorInfo and
 * returns before mc.sr is called. A successful login stores the token, user data and gates list in
 * AppData.shared and moves to WINDOW_APP. Other replies and parse errors return to WINDOW_LOGIN,
 * and a parse error also posts a server-error text to errorInfo.
 */
package ru.dorlafen.myhome.java.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.LoginResult_DTO;
import ru.dorlafen.myhome.java.objects.ResultObject;
import ru.dorlafen.myhome.java.requests.LoginRequest;
import ru.dorlafen.myhome.java.requests.RemindPassRequest;

public class LoginViewModel extends ViewModel {
    final String TAG = "LoginViewModel";

    /**
     * These codes are passed to mc.sr with each request and matched against msg.what in the
     * handler.
     */
    final int LOGIN_USER = 1;
    final int REMIND_PASSWORD = 2;
    final int USER_DATA = 3; //все данные по пользователю

    /**
     * LoginView's switch and the activity's back handler use these same codes, so the values must
     * stay distinct.
     */
    public final static int WINDOW_START = 1;
    public final static int WINDOW_LOGIN = 2;
    public final static int WINDOW_REMIND_PASS = 3;
    public final static int WINDOW_APP = 4;

    public MutableLiveData<String> errorInfo;
    public MutableLiveData<Integer> textInfo;
    public MutableLiveData<Integer> loginErrorInfo;
    public MutableLiveData<Integer> passErrorInfo;
    public MutableLiveData<Integer> windowState;

    public MC mc;

    /**
     * The activity calls this after registering its observers; posting WINDOW_LOGIN shows the
     * login form.
     */
    public void Start() {
        windowState.setValue(WINDOW_LOGIN);
    }

    public LoginViewModel(){

        errorInfo = new MutableLiveData<>();
        textInfo = new MutableLiveData<>();

        loginErrorInfo = new MutableLiveData<>();
        passErrorInfo = new MutableLiveData<>();

        windowState = new MutableLiveData<>();

        mc = new MC();

        InitServer();

        // Logs only whether a stored session token exists, not its value.
        Log.i("islog", "session token ?="+ (AppData.shared.sessionToken() != null));
    }

    public void remindPass(String log){

        // Phone check: an empty value posts 1, and 1 to 3 characters posts 2. For example, "123"
        // has length 3 and posts 2. A null argument throws NullPointerException.
        if(log.length()<1){
            loginErrorInfo.setValue(1);
            return;
        }
        if(log.length()<4){
            loginErrorInfo.setValue(2);
            return;
        }

        mc.sr("remindPass/", new RemindPassRequest(log), REMIND_PASSWORD);

    }

    public void loginUser(String log, String pass){
        Log.i(TAG,"loginUser()");
        if(log.length()<1){
            loginErrorInfo.setValue(1);
            return;
        }
        if(log.length()<4){
            loginErrorInfo.setValue(2);
            return;
        }
        // The phone is checked first, so when both inputs are invalid only the phone error is
        // posted. A password such as "123" posts 1 and no call is made.
        if(pass.length()<4){
            passErrorInfo.setValue(1);
            return;
        }

        //передаем на сервер запрос с пинкодом

        mc.sr("login/", new LoginRequest(log,pass,AppData.shared.devicePushToken), LOGIN_USER);

    }


    private void InitServer(){
        // Bound to the main looper, so every setValue below runs on the main thread.
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case LOGIN_USER:{//обработка авторизации
                        try {
                            LoginResult_DTO result =  mc.gson.fromJson(msg.obj.toString(), LoginResult_DTO.class);

                            // The token, user data and gates are stored before WINDOW_APP is
                            // posted, so MainActivityJava starts after AppData is filled. A null
                            // userInfo throws and falls into the catch.
                            if(result.success==1){
                                //если вернулся сессионный токен
                                AppData.shared.storeToken(result.token);

                                //грузим другие данные
                                AppData.shared.loadUserData(result.userInfo);

                                //сохранить gates в appdata
                                Log.d("islog","store gates String = "+new Gson().toJson(result.userInfo.gates));
                                // The gates list is serialized with Gson and wrapped in a gates
                                // key. For example, an empty list is stored as {gates:[]}.
                                AppData.shared.setGatesList("{gates:"+new Gson().toJson(result.userInfo.gates)+"}");

                                //грузим основное окно приложения
                                windowState.setValue(WINDOW_APP);
                            }
                            else{

                                windowState.setValue(WINDOW_LOGIN);
                                passErrorInfo.setValue(WINDOW_LOGIN);
                            }


                        }
                        catch (Exception ex){
                            Log.e(TAG,ex.getMessage());
                            errorInfo.setValue("Ошибка сервера");
                            windowState.setValue(WINDOW_LOGIN);
                        }

                        break;
                    }

                    case REMIND_PASSWORD:{//обработка остальных ответов
                        try {
                            // textInfo is posted only when success is 1, but the window returns to
                            // WINDOW_LOGIN either way, which hides the remind form.
                            ResultObject result =  mc.gson.fromJson(msg.obj.toString(), ResultObject.class);

                            if(result.success==1){
                                //пароль передан
                                textInfo.setValue(1);
                            }
                            windowState.setValue(WINDOW_LOGIN);
                        }
                        catch (Exception ex){
                            Log.e(TAG,ex.getMessage());
                            errorInfo.setValue("Ошибка сервера");
                            windowState.setValue(WINDOW_LOGIN);
                        }

                        break;
                    }

                }
            }
        });
    }




}
