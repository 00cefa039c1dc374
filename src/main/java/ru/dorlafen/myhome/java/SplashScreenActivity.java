/*
 * Decides at launch whether to open the main screen or the login screen. onCreate sets up
 * Firebase, the shared AppData and any push-notification target found in the launch intent. If a
 * session token is stored, it then asks the server through MC to check it. The reply arrives on a
 * main-thread handler, which starts the main screen when success is 1 and login otherwise; with no
 * stored token it goes straight to login.
 */
package ru.dorlafen.myhome.java;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import ru.dorlafen.myhome.FCMGoToPageData;
import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.login.LoginActivity;
import ru.dorlafen.myhome.java.objects.LoginResult_DTO;

public class SplashScreenActivity extends AppCompatActivity {

  MC mc;
  /**
   * Message code passed to mc.sr and matched in the handler to recognise the token-check reply.
   */
  final int CHECK_TOKEN = 1;
  LoginResult_DTO data;


  @Override
  public void onCreate ( Bundle savedInstanceState ) {
    // Firebase is initialized first so that the FirebaseMessaging call in initFirebase has an app
    // to use.
    FirebaseApp.initializeApp( /*Context=*/this);
    super.onCreate( savedInstanceState );

    setContentView( R.layout.activity_splash_screen );

    mc = new MC();
    initFirebase();
    AppData.shared.Init( getApplicationContext() );
    // Must run before the token check, because startMain reads the FCMgotoPage that this fills.
    parseIntent();

    // The handler is installed before mc.sr is called, since MC posts the reply to it from a
    // background thread.
    mc.handlerSet( new Handler( Looper.getMainLooper() ) {
      @Override
      public void handleMessage ( Message msg ) {
        switch ( msg.what ) {
          case CHECK_TOKEN:
            try {
              // MC delivers an empty string on HTTP errors or exceptions; an empty or malformed
              // body makes the parse or the success read throw, and the catch then sends the user
              // to login.
              data = mc.gson.fromJson( msg.obj.toString(), LoginResult_DTO.class );
              if ( data.success == 1 ) {
                AppData.shared.loadUserData( data.userInfo );
                startMain();
              }
              else {
                startLogin();
              }
            }
            catch ( Exception ex ) {
              Log.e( "islog","ERROR: " + ex.getLocalizedMessage() );
              startLogin();
            }
            break;
        }
      }
    } );

    if ( !AppData.shared.sessionToken().isEmpty() ) {
      mc.sr( "checkToken/", CHECK_TOKEN );
    }
    else {
      startLogin();
    }
  }

  private void initFirebase () {
    FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener<String>() {
              @Override
              public void onComplete(Task<String> task) {
                // A failed fetch leaves devicePushToken as it was; the fetch is asynchronous and
                // may finish after the token check.
                if (!task.isSuccessful()) {
                  return;
                }

                AppData.shared.devicePushToken = task.getResult();
                Log.i("islog","TOKEN=" + AppData.shared.devicePushToken);
              }

            });
  }

  private void startMain () {
    Intent intent = new Intent(this, MainActivityJava.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

    // A screen of -1 means no push target was captured, so no extras are added.
    if (AppData.shared.FCMgotoPage.getScreen() != -1) {
      intent.putExtra("fcm_notification_id", AppData.shared.FCMgotoPage.getId());
      intent.putExtra("fcm_notification_vid", AppData.shared.FCMgotoPage.getVid());
      intent.putExtra("fcm_notification_screen", AppData.shared.FCMgotoPage.getScreen());
    }

    startActivity( intent );
  }

  private void startLogin () {
    Intent intent = new Intent(this, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity( intent );
  }

  private void parseIntent () {

    Log.i("islog","splashscreen PARSE INTENT ------>");

    // обработать данные пуша если они пришли в открывающий интент
    Bundle bundle = getIntent().getExtras();
    if ( bundle == null ) {
      Log.i("islog", "splash Bundle is NULL");
      return;
    }
    // Extras carry google.message_id only when the activity was opened from an FCM notification;
    // id, screen and vid must then be numeric strings, or parseInt throws.
    if ( bundle.keySet().contains("google.message_id") ) {
      AppData.shared.FCMgotoPage = new FCMGoToPageData( Integer.parseInt( bundle.getString("id") ),
              Integer.parseInt( bundle.getString("screen") ),
              Integer.parseInt( bundle.getString("vid") ) );
    }

    Log.i("islog", "AppData.shared.FCMgotoPage.id = " + AppData.shared.FCMgotoPage.getId());
    Log.i("islog", "AppData.shared.FCMgotoPage.scr = " + AppData.shared.FCMgotoPage.getScreen());
    Log.i("islog", "AppData.shared.FCMgotoPage.vid = " + AppData.shared.FCMgotoPage.getVid());


    Log.i("islog","splashscreen PARSE INTENT ------> END");
  }
}
