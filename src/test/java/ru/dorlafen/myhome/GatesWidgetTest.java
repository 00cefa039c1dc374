/*
 * Exercises the home-screen gate widget through Robolectric's AppWidgetManager shadow. A widget is
 * created, its configure activity picks a gate, a tap on the widget opens it, and firing the
 * scheduled alarm brings the label back. The second test covers the widget's message for an ended
 * session and the toast when the stored token is empty. Each test logs in with loginDemo before
 * adding widgets.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.dorlafen.myhome.CatalogueTest.text;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import ru.dorlafen.myhome.gateswidget.GatesWidget;
import ru.dorlafen.myhome.gateswidget.GatesWidgetConfigureActivity;
import ru.dorlafen.myhome.java.data.AppData;

/** The home-screen gate widget: configure a new one, tap to open, reset by its alarm. */
public class GatesWidgetTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    /** The host adds a widget and starts its configure screen; the user picks the gate at position. */
    private int addWidget(int position) {
        // Creates one GatesWidget with the gates_widget layout and keeps its id.
        int id = host.createWidgets(GatesWidget.class, R.layout.gates_widget, 1)[0];
        // The intent a launcher would send: the configure action aimed at the configure activity,
        // carrying the new widget's id.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, GatesWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        GatesWidgetConfigureActivity activity = Robolectric.buildActivity(GatesWidgetConfigureActivity.class, configure).setup().get();
        Spinner gates = activity.findViewById(R.id.gates_kpp_spinner);
        // Here three gates are listed, one more than on the gate opener screen.
        waitUntil(() -> gates.getAdapter() != null && gates.getAdapter().getCount() == 3);
        gates.setSelection(position);
        settle();
        ViewGroup layout = activity.findViewById(R.id.config_activity);
        // The last child of config_activity is taken as the confirm button, so reordering that
        // layout breaks this lookup.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return id;
    }

    private View widget(int id) {
        // The widget's views are read anew on every call rather than kept, so each check sees the
        // latest update.
        return host.getViewFor(id);
    }

    @Test
    public void configureTapOpensThenTheAlarmResets() {
        loginDemo();
        int id = addWidget(1);
        assertEquals("КПП 1, выезд", text(widget(id), R.id.gate_name));
        assertEquals("Открыть ворота", text(widget(id), R.id.gate_result));

        widget(id).findViewById(R.id.gates_widget_view).performClick();
        waitUntil(() -> text(widget(id), R.id.gate_result).equals("Открыто"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The reset alarm must be due about 3000 ms from now, give or take 1000 ms.
        assertEquals(3000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
        alarms.fireAlarm(alarm);
        waitUntil(() -> text(widget(id), R.id.gate_result).equals("Открыть ворота"));
    }

    @Test
    public void endedSessionShowsTheErrorAndNoTokenSaysSo() {
        loginDemo();
        int id = addWidget(0);
        // With the token set to ended, a tap must show the session-not-found message on the
        // widget.
        AppData.shared.storeToken("ended");
        widget(id).findViewById(R.id.gates_widget_view).performClick();
        waitUntil(() -> text(widget(id), R.id.gate_result).equals("Сессия не найдена, войдите заново"));

        int other = addWidget(2);
        // With an empty token the tap shows a log-in toast instead of a result on the widget.
        AppData.shared.storeToken("");
        widget(other).findViewById(R.id.gates_widget_view).performClick();
        waitUntil(() -> "Войдите в приложение".equals(ShadowToast.getTextOfLatestToast()));
    }
}
