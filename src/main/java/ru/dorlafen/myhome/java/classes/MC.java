/*
 * Sends JSON POST requests to the AppData host and loads images, doing network work on new threads
 * and reporting back through Android Handlers. sr builds a body carrying the session token, and
 * sendRequest posts it. sendRequest then passes the response text, or an empty string on failure,
 * to the handler from handlerSet, with the caller's actionId as the message's what. loadImage
 * fills the shared bmp field for that same handler, while loadImageComplete keeps its own handler
 * and bitmap slot per call, paired by index, and puts the result straight into an ImageView.
 */
package ru.dorlafen.myhome.java.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.PushTokenObject;
import ru.dorlafen.myhome.java.objects.RequestObject;

public class MC {

  final String TAG = "islog_MC";
  private final JSONObject data = new JSONObject();
  /**
   * Receives every reply whose actionId is non-null; handlerSet must be called before such a
   * request, because handle uses this field without a null check.
   */
  Handler handler;
  public Gson gson = new Gson();
  ProgressBar loader;
  public Bitmap bmp;

  /**
   * Parallel lists: slot i of each belongs to the i-th loadImageComplete call; used slots are set
   * to null rather than removed, so later indices stay valid.
   */
  private final ArrayList<Handler> localHandler = new ArrayList<>();
  private final ArrayList<Bitmap> localBitmaps = new ArrayList<>();

  public MC () {
  }



  public void setLoader ( ProgressBar loader ) {
    this.loader = loader;
  }

  public void showLoader () {
    if ( this.loader != null ) {
      this.loader.setVisibility( View.VISIBLE );
      l("show loader");
    }
  }

  public void handle ( Integer actionId, String jo ) {
    // The response text travels as msg.obj and the action code as msg.what.
    Message m = handler.obtainMessage( actionId, jo );
    handler.sendMessage( m );
  }

  public void handlerSet ( Handler h ) {
    this.handler = h;
  }

  public Handler handlerGet () {
    return this.handler;
  }

  public void sr ( String path, RequestObject obj, Integer actionId ) {
    try {
      Gson gson = new Gson();

      // Any token already in obj is overwritten with the current session token.
      obj.token = AppData.shared.sessionToken();

      String jds = gson.toJson( obj );
      URL url = new URL( AppData.shared.host + path );

      sendRequest( url, jds, actionId );
    }
    catch ( Exception ex ) {
      // Reached when the URL or JSON cannot be built; no message is sent to the handler in this
      // case, so callers only see the log.
      if ( loader != null ) {
        loader.setVisibility( View.GONE );
      }
      Log.i( TAG, "sendReq err: " + ex.getMessage() );
      ex.printStackTrace();
    }
  }

  public void sr ( String path, Integer actionId ) {
    try {
      Gson gson = new Gson();

      String token = AppData.shared.sessionToken();

      String jds = gson.toJson( new RequestObject( token ) );

      URL url = new URL( AppData.shared.host + path );
      sendRequest( url, jds, actionId );
    }
    catch ( Exception ex ) {
      if ( loader != null ) {
        loader.setVisibility( View.GONE );
      }
      Log.i( TAG, "sendReq err: " + ex.getMessage() );
      ex.printStackTrace();
    }
  }


  private void sendRequest ( final URL url, final String postData, final Integer actionId ) {

    showLoader();

    new Thread( new Runnable() {
      public void run () {

        HttpURLConnection urlConnection = null;
        try {

          urlConnection = (HttpURLConnection) url.openConnection();
          urlConnection.setReadTimeout( 15000 );
          urlConnection.setConnectTimeout( 15000 );
          urlConnection.setRequestMethod( "POST" );
          urlConnection.setRequestProperty( "Content-Type", "application/json" );
          urlConnection.setRequestProperty( "Accept", "application/json" );
          urlConnection.setDoInput( true );
          urlConnection.setDoOutput( true );

          Log.i( TAG, "request URL:" + url );

          //Send request
          OutputStream os = urlConnection.getOutputStream();
          BufferedWriter writer = new BufferedWriter(
                  new OutputStreamWriter( os, StandardCharsets.UTF_8 )
          );
          writer.write( postData );
          writer.flush();
          writer.close();

          int responseCode = urlConnection.getResponseCode();

          // Only a 200 response is read; any other code, like an exception below, still reaches
          // the handler as an empty string.
          if ( responseCode == 200 ) {
            //Get Response
            BufferedReader input = new BufferedReader(
                    new InputStreamReader( urlConnection.getInputStream() )
            );

            StringBuffer response = new StringBuffer();
            String line;

            // readLine drops line breaks, so a multi-line body arrives joined into one line.
            while ( ( line = input.readLine() ) != null ) {
              response.append( line );
            }
            input.close();

            Log.i( TAG, "result:" + response );
            // A null actionId makes the request fire-and-forget, which is how storeFCMToken uses
            // it.
            if ( actionId != null ) {
              handle( actionId, response.toString() );
            }
          }
          else {
            Log.i( TAG, "result ERROR" );
            if ( actionId != null ) {
              handle( actionId, "" );
            }
          }
        }
        catch ( Exception ex ) {
          Log.i( TAG, "req err: " + ex.getMessage() );
          if ( actionId != null ) {
            handle( actionId, "" );
          }
        }
        finally {
          if ( urlConnection != null ) {
            urlConnection.disconnect();
          }
        }
      }
    } ).start();
  }

  public void l ( String msg ) {
    Log.i("islog", msg);
  }

  public void loadImage( String url, int actionId ) {
    new Thread( () -> imageUpload( url, actionId ) ).start();
  }

  private void imageUpload ( String url, int actionId ) {
    try {
      URLConnection conn = new URL( url ).openConnection();
      try ( InputStream is = conn.getInputStream() ) {
        // The result goes to the shared bmp field, which the handler reads after the empty
        // message; a stream that does not decode sets bmp to null and sends nothing.
        bmp = BitmapFactory.decodeStream( is );
      }

      if ( bmp != null ) {
        l( "bmp size=" + bmp.getByteCount() );

        handle( actionId, "" );
      }
    } catch (IOException e) {
      System.out.println( e );
    }
  }

  public void loadImageComplete ( String url, ImageView _image ) {
    // The next free index is the current list size, so each call gets its own slot, shared by its
    // handler and its bitmap.
    int index = localHandler.size();
    localHandler.add( index, new Handler( Looper.getMainLooper()) {
      @Override
      public void handleMessage ( Message msg ) {
        switch ( msg.what ) {
          case 3:
            // msg.arg1 holds the slot index; clearing both slots afterwards releases the handler
            // and the bitmap.
            _image.setImageBitmap( localBitmaps.get( msg.arg1 ) );
            localHandler.set( index, null );
            localBitmaps.set( index, null );
            break;
        }
      }
    } );

    loadImageLocal( url, 3, index );
  }

  private void loadImageLocal( String url, int actionId, int handlerIndex ) {
    synchronized ( localBitmaps ) {
      // A 1x1 placeholder reserves the slot so the download thread can later set it by index.
      localBitmaps.add( handlerIndex, Bitmap.createBitmap( 1,1,Bitmap.Config.ARGB_8888 ) );
    }
    new Thread( () -> imageUploadLocal( url, actionId, handlerIndex ) ).start();
  }

  private void imageUploadLocal ( String url, int actionId, int index ) {
    try {
      URLConnection conn = new URL( url ).openConnection();
      Bitmap b;
      try ( InputStream is = conn.getInputStream() ) {
        b = BitmapFactory.decodeStream( is );
      }
      // If decoding or the connection fails, no message is sent and the ImageView keeps its
      // current image.
      if ( b != null ) {
        synchronized ( localBitmaps ) {
          localBitmaps.set( index, b );
        }
        handleLocal( actionId, index );
      }
    } catch (IOException e) {
      l( "image load error: " + e.getLocalizedMessage() );
    }
  }

  private void handleLocal ( Integer actionId, int index ) {
    // arg1 carries the slot index back to the handler; arg2 is fixed at -1.
    Message m = localHandler.get(index).obtainMessage( actionId, index, -1 );
    localHandler.get( index ).sendMessage( m );
  }

  public static void storeFCMToken (String newToken) {
    // The token is sent only when a user session exists and the new token is non-empty; otherwise
    // devicePushToken is left unchanged.
    if ( !AppData.shared.sessionToken().isEmpty() && !newToken.isEmpty() ) {
      AppData.shared.devicePushToken = newToken;
      PushTokenObject obj = new PushTokenObject( AppData.shared.sessionToken(),
              AppData.shared.devicePushToken );
      MC mcFCM = new MC();
      mcFCM.sr( "setPushToken/", obj, null );
    }
  }
}
