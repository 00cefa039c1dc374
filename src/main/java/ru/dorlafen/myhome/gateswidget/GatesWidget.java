/*
 * Drives a home-screen widget that opens its configured gate when tapped and shows the outcome by
 * colour and text. Each widget's state lives in a private SharedPreferences file under
 * prefix-plus-widget-ID keys: status 0 is idle, 1 success and 2 failure, stored alongside a gate
 * name and an info line. A tap delivers open_gate; when status is 0, the request goes out through
 * GatesRequest, whose Handler writes status 1 or 2, forces a redraw and arms a 3-second alarm. The
 * alarm's clear_gate_state broadcast resets status to 0 and redraws.
 */
package ru.dorlafen.myhome.gateswidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Arrays;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.ResultObject;

public class GatesWidget extends AppWidgetProvider {

    final  String LOG_TAG = "islog";
    /**
     * Each provider instance owns its GatesRequest; initHandler must run before openGate so that a
     * Handler is in place when the reply comes back.
     */
    private final GatesRequest gatesRequest = new GatesRequest();
    /**
     * Action ID sent as Message.what and matched in handleMessage.
     */
    private final int OPEN_GATE = 1;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(LOG_TAG, "onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches standard widget broadcasts to onUpdate and onDeleted before
        // the Init below, so those callbacks call Init themselves. parseIntent then handles the
        // two custom actions.
        super.onReceive(context, intent);
        Log.d(LOG_TAG, "onReceive");
        AppData.shared.Init(context);
        parseIntent(context, intent);
    }

    private void parseIntent(Context context, Intent intent){
        try {
            // Both custom actions carry a one-element EXTRA_APPWIDGET_IDS array, and only its
            // first entry is used.
            if (intent.getAction() != null) {
                if (intent.getAction().equals("clear_gate_state")) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        int[] ids = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                        if (ids != null)
                            clearGate(context, ids[0]);
                    }
                } else if (intent.getAction().equals("open_gate")) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            // Arrays.toString is needed because an int array's own toString shows
                            // no elements.
                            if (key.equals(AppWidgetManager.EXTRA_APPWIDGET_IDS))
                                Log.i(LOG_TAG, "gate EXTRAS: " + key + " = " + Arrays.toString(extras.getIntArray(key)));
                            else
                                Log.i(LOG_TAG, "gate EXTRAS: " + key + " = " + extras.get(key));
                        }
                        SharedPreferences sp = context.getSharedPreferences("ru.dorlafen.myhome.gateswidget", Context.MODE_PRIVATE);
                        int[] ids = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                        // A missing status reads as 0. A tap while status 1 or 2 is showing is
                        // ignored until the alarm resets it.
                        if (ids != null && sp.getInt(GatesWidgetConfigureActivity.WIDGET_GATE_STATUS + ids[0], 0) == 0) {
                            initHandler(ids[0], context);
                            openGate(ids[0], context);
                            Log.e(LOG_TAG, "OPEN GATE");
                        }
                    }
                }
            }
        }
        catch (Exception e){
            // Errors here, including a CanceledException from clearGate, are only printed.
            e.printStackTrace();
        }
    }

    private void initHandler(int widgetId, Context context){
        Log.i(LOG_TAG, "initHandler("+widgetId+")");
        // Bound to the main Looper, so handleMessage runs on the main thread although the reply is
        // posted from the request thread. The widget ID comes from msg.arg1.
        gatesRequest.handlerSet(new Handler(Looper.getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                if (msg.what == OPEN_GATE) {
                    Log.i(LOG_TAG, "widgetId="+msg.arg1+", gate result="+msg.obj.toString());
                    try {
                        // An empty body, sent on HTTP or network failure, parses to null with Gson
                        // and takes the status 2 branch with empty info. Malformed JSON throws and
                        // is only logged, which leaves status unchanged.
                        ResultObject result = gatesRequest.gson.fromJson(msg.obj.toString(), ResultObject.class);

                        SharedPreferences sp = context.getSharedPreferences("ru.dorlafen.myhome.gateswidget", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();

                        if (result != null && result.success == 1) {
                            editor.putInt(GatesWidgetConfigureActivity.WIDGET_GATE_STATUS + msg.arg1, 1);
                            editor.putString(GatesWidgetConfigureActivity.WIDGET_GATE_INFO + msg.arg1, "Открыто");
                        } else {
                            editor.putInt(GatesWidgetConfigureActivity.WIDGET_GATE_STATUS + msg.arg1, 2);
                            editor.putString(GatesWidgetConfigureActivity.WIDGET_GATE_INFO + msg.arg1, result != null ? result.error : "");
                        }
                        editor.apply();

                        // Broadcasting ACTION_APPWIDGET_UPDATE to this provider makes
                        // super.onReceive call onUpdate for this one ID. apply has already updated
                        // the in-memory values, so the redraw sees them.
                        Intent intent = new Intent(context, GatesWidget.class);
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{msg.arg1});
                        PendingIntent pIntent = PendingIntent.getBroadcast(context, msg.arg1, intent, PendingIntent.FLAG_IMMUTABLE);
                        pIntent.send();

                        // Armed only after a result, so the coloured state shows for about three
                        // seconds.
                        initClearGate(context, msg.arg1);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Returns the widget to status 0 with its default prompt and redraws it the same way as after
     * a result. It runs when the alarm from initClearGate fires.
     */
    private void clearGate(Context context, int widgetId) throws PendingIntent.CanceledException {
        SharedPreferences sp = context.getSharedPreferences("ru.dorlafen.myhome.gateswidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(GatesWidgetConfigureActivity.WIDGET_GATE_STATUS + widgetId, 0);
        editor.putString(GatesWidgetConfigureActivity.WIDGET_GATE_INFO + widgetId, "Открыть ворота");
        editor.apply();

        Intent intent = new Intent(context, GatesWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        PendingIntent pIntent = PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE);
        pIntent.send();

    }

    private void openGate(int widgetId, Context context){
        int gateId = AppData.shared.getWidgetGateId(widgetId, context);

        Log.e(LOG_TAG, "openGate -> gateId = " + gateId);

        String token = AppData.shared.sessionToken();
        // Without a session token nothing is sent and status stays 0, so a later tap retries once
        // a token exists.
        if (token.isEmpty()){
             Toast.makeText(context, "Войдите в приложение", Toast.LENGTH_LONG).show();
        }

        else {
            gatesRequest.sendGate(gateId, widgetId, OPEN_GATE);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppData.shared.Init(context);
        Log.d(LOG_TAG, "onUpdate widget id=" + Arrays.toString(appWidgetIds));
        // Each ID gets its full RemoteViews rebuilt, not a partial update.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AppData.shared.Init(context);
        Log.d(LOG_TAG, "onDeleted widget id=" + Arrays.toString(appWidgetIds));
        AppData.shared.clearPrefs(appWidgetIds[0], context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(LOG_TAG, "onDisabled");
    }

    static void updateWidgetUI(RemoteViews widgetView, Context context, AppWidgetManager appWidgetManager, int widgetID, SharedPreferences sp) {
        // A missing key gives -1, which matches no case, so colours and background stay as the
        // layout defines them. For example, status 1 gives white text on the green background.
        int status = sp.getInt(GatesWidgetConfigureActivity.WIDGET_GATE_STATUS + widgetID, -1);
        switch (status) {
            case 0: {
                widgetView.setTextColor(R.id.gate_text, Color.BLACK);
                widgetView.setTextColor(R.id.gate_name, Color.BLACK);
                widgetView.setTextColor(R.id.gate_result, Color.BLACK);
                widgetView.setInt(R.id.gates_widget_layout, "setBackgroundResource", R.drawable.white_bg_round_corner);
                break;
            }
            case 1: {
                widgetView.setTextColor(R.id.gate_text, Color.WHITE);
                widgetView.setTextColor(R.id.gate_name, Color.WHITE);
                widgetView.setTextColor(R.id.gate_result, Color.WHITE);
                widgetView.setInt(R.id.gates_widget_layout, "setBackgroundResource", R.drawable.green_bg_round_corner);
                break;
            }
            case 2: {
                widgetView.setTextColor(R.id.gate_text, Color.WHITE);
                widgetView.setTextColor(R.id.gate_name, Color.WHITE);
                widgetView.setTextColor(R.id.gate_result, Color.WHITE);
                widgetView.setInt(R.id.gates_widget_layout, "setBackgroundResource", R.drawable.red_bg_round_corner);
                break;
            }
        }

        // Name and info show empty text when unset.
        String gateName = sp.getString(GatesWidgetConfigureActivity.WIDGET_GATE_NAME + widgetID, "");
        widgetView.setTextViewText(R.id.gate_name, gateName);

        String info = sp.getString(GatesWidgetConfigureActivity.WIDGET_GATE_INFO + widgetID, "");
        widgetView.setTextViewText(R.id.gate_result, info);
    }

    AlarmManager am;
    /**
     * Schedules a one-shot clear_gate_state broadcast 3000 ms ahead on the RTC clock, which does
     * not wake the device. The same action, request code and component give an equal
     * PendingIntent, so a second call replaces this widget's earlier alarm.
     */
    public void initClearGate(Context context, int widgetID){
        Intent intent1 = new Intent(context, GatesWidget.class);
        intent1.setAction("clear_gate_state");
        intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetID});
        PendingIntent pIntent1 = PendingIntent.getBroadcast(context, widgetID, intent1, PendingIntent.FLAG_IMMUTABLE);
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Log.d(LOG_TAG, "set alarm widgetId="+widgetID);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, pIntent1);
    }

    /**
     * Static so the configuration activity can draw the widget before any broadcast reaches the
     * provider.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetID) {
        Log.d("islog", "updateWidget() " + widgetID);

        SharedPreferences sp = context.getSharedPreferences("ru.dorlafen.myhome.gateswidget", Context.MODE_PRIVATE);

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.gates_widget);
        updateWidgetUI(widgetView, context, appWidgetManager, widgetID, sp);

        Intent intent = new Intent(context, GatesWidget.class);
        intent.setAction("open_gate");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetID});
        // PendingIntent matching ignores extras, so using the widget ID as the request code keeps
        // each widget's tap intent and ID separate. With a single code, every widget would reuse
        // the first widget's extras.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, widgetID, intent, PendingIntent.FLAG_IMMUTABLE);
        widgetView.setOnClickPendingIntent(R.id.gates_widget_view, pIntent);

        // Replaces the widget's whole view with this RemoteViews.
        appWidgetManager.updateAppWidget(widgetID, widgetView);
    }
}
