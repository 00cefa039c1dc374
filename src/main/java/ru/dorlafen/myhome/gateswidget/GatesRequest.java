/*
 * Sends a gate-opening POST on a background thread and reports the reply through an Android
 * Handler. A caller installs the Handler with handlerSet and then calls sendGate. sendGate builds
 * a JSON body from the session token and a URL from the gate ID, and sendRequest performs the
 * exchange. On HTTP 200 the body reaches handle; on any other code or exception an empty string
 * does.
 */
package ru.dorlafen.myhome.gateswidget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.RequestObject;

public class GatesRequest {

    final  String TAG = "islog";
    private final JSONObject data = new JSONObject();
    /**
     * Also used by GatesWidget's Handler to parse the reply body.
     */
    public Gson gson = new Gson();

    /**
     * Must be set through handlerSet before any reply arrives, because handle dereferences it.
     */
    Handler handler;

    public GatesRequest(){
    }

    /**
     * Packs the action ID as what, the widget ID as arg1 and the body as obj. The Handler's Looper
     * decides which thread processes the message.
     */
    public void handle(Integer actionId, String result, int widgetId) {
        Message m = handler.obtainMessage(actionId, widgetId, 0, result);
        handler.sendMessage(m);
    }

    public void handlerSet(Handler handler){
        this.handler = handler;
    }


    /**
     * Starts a new thread on each call, so it returns at once and results arrive only through
     * handle.
     */
    private void sendRequest(final URL url, final String request, final Integer actionId, int widgetId) {
        new Thread(new Runnable(){
            @Override
            public void run()
            {
                HttpURLConnection con = null;
                try{
                    con = (HttpURLConnection) url.openConnection();
                    // Both timeouts are 15000 ms, so a stalled server ends in the catch below with
                    // an empty result.
                    con.setReadTimeout(15000);
                    con.setConnectTimeout(15000);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setRequestProperty("Accept", "application/json");
                    con.setDoInput(true);
                    con.setDoOutput(true);

                    Log.i(TAG, "request URL:"+url);

                    OutputStream os = con.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                    writer.write(request);
                    writer.flush();
                    writer.close();

                    int responseCode = con.getResponseCode();
                    StringBuilder result = new StringBuilder();
                    if(responseCode == HttpURLConnection.HTTP_OK){
                        String line;
                        BufferedReader br=new BufferedReader(new InputStreamReader(con.getInputStream()));
                        // readLine drops line breaks, so a multi-line body is joined without
                        // separators.
                        while ((line=br.readLine()) != null) {
                            result.append(line);
                        }
                        br.close();
                        Log.i(TAG, "result:"+result);

                        if (actionId != null)
                            handle(actionId, result.toString(), widgetId);


                    }
                    else {
                        Log.i(TAG, "result ERROR");

                        // Any other code, for example 500, gives the Handler an empty string.
                        handle(actionId, "", widgetId);

                    }

                }catch (Exception de){
                    Log.i(TAG, "req err: "+de.getMessage());
                    handle(actionId, "", widgetId);
                }finally {
                    if (con != null)
                        con.disconnect();
                }

            }
        }).start();
    }

    public void sendGate(final int gateId, int widgetId, final Integer actionId){
        // If building the body or URL throws, nothing is sent and the Handler never hears back.
        try{
            Gson gson = new Gson();
            String jsonData = gson.toJson(new RequestObject(AppData.shared.sessionToken()));
            // For gate 7 the path passed to getURL is openGate/7/.
            String urlStr = AppData.shared.getURL("openGate/" + gateId + "/");
            URL url = new URL(urlStr);
            Log.i(TAG, "URL="+url);

            sendRequest(url, jsonData, actionId, widgetId);
        } catch (Exception e) {
            l("sr err: "+ e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    public void l(String log){
        Log.i(TAG, log);
    }
}
