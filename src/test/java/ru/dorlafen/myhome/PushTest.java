/*
 * Drives Firebase messages through the messaging service and checks three things: the
 * notifications they post, the screen that MainActivityJava opens from a notification's tap
 * intent, and how SplashScreenActivity handles the same push extras when it is launched with them.
 * State is shared through the AppData.shared singleton and through the test server, whose private
 * session map is read by reflection. Most tests log in first, because routing and token delivery
 * are checked against a live session; dataOnlyMessageShowsItsOwnTitle needs no login.
 * deviceTokenIsSentWithLoginAndWhenRenewed also depends on the order of events: a token that
 * arrives before login, another one during the session, and a later login by phone and password.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import ru.dorlafen.myhome.fragments.CarPassesFragment;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.SplashScreenActivity;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.fragments.home.NotificationItemFragment;
import ru.dorlafen.myhome.java.login.LoginActivity;

/** Push: message -> notification -> screen, the launcher's push extras, the device token. */
public class PushTest extends AppTest {

    /**
     * Builds the extras of an FCM data message. The message id joins id and screen, so each case
     * gets its own id; data("5002", "1") gives "m50021". The "vid" value is always "0".
     */
    private static Bundle data(String id, String screen) {
        Bundle b = new Bundle();
        b.putString("google.message_id", "m" + id + screen);
        b.putString("id", id);
        b.putString("screen", screen);
        b.putString("vid", "0");
        return b;
    }

    /**
     * Shared by the notification test and the launcher test for screen 4. It waits for the
     * NotificationItemFragment's name view to show the item's title, then checks that the bottom
     * bar has the news tab selected.
     */
    private static void showsNewsItem(MainActivityJava main) {
        TextView name = screen(main, NotificationItemFragment.class).getView().findViewById(R.id.name);
        waitUntil(() -> "Весенняя уборка".equals(name.getText().toString()));
        assertEquals(R.id.navigation_news, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    /** The push token of the stand-in's session for the app's token. */
    private Object push() throws Exception {
        // Walks server.st.sessions, which is keyed by session token, to reach the session of the
        // app's current token and returns its push field. If no session matches, get returns null
        // and field() throws a NullPointerException.
        Object st = field(server, "st");
        Object session = ((Map<?, ?>) field(st, "sessions")).get(AppData.shared.sessionToken());
        return field(session, "push");
    }

    /**
     * getDeclaredField only sees fields declared on the object's own class, so a field inherited
     * from a superclass raises NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void messageNotificationOpensTheNamedScreen() {
        loginDemo();
        FactFirebaseMessagingService service = Robolectric.setupService(FactFirebaseMessagingService.class);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row is {notification id, screen, expected destination, expected bottom tab}.
        // Screens 4 and 3 have no destination and are checked by the branches below; for example,
        // {5002, 1, ...} must end on the invoice page with the payments tab selected.
        int[][] cases = {{1, 4}, {5002, 1, R.id.mob_nav_fragment_invoice_page, R.id.navigation_payments},
                {301, 2, R.id.mob_nav_fragment_dialog, R.id.navigation_services}, {7, 3}};
        for (int[] c : cases) {
            Bundle b = data("" + c[0], "" + c[1]);
            // "gcm.n.e" = "1" marks a notification message in FCM's bundle format, with
            // "gcm.n.title" and "gcm.n.body" as its title and body; the data-only test below sends
            // plain "title" and "body" keys instead.
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", "Заголовок " + c[0]);
            b.putString("gcm.n.body", "Текст");
            service.onMessageReceived(new RemoteMessage(b));
        }
        // all four wait; each opens its own screen
        for (int[] c : cases) {
            // The lookup by c[0] only finds the notification if the service posts each one under
            // its numeric "id" extra, so four different ids must give four separate notifications.
            Notification n = shadowOf(nm).getNotification(c[0]);
            assertEquals("Заголовок " + c[0], shadowOf(n).getContentTitle().toString());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            // The activity is built from the saved tap intent alone, so the screen routing has to
            // come from that intent's extras.
            MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class, tap).setup().get();
            if (c[1] == 4) showsNewsItem(main);
            else if (c[1] == 3) {
                screen(main, CarPassesFragment.class);
                DashboardTest.back(main);
                DashboardTest.tiles(main);
                assertEquals(-1, AppData.shared.FCMgotoPage.getScreen());
            } else {
                // Waits for the navigation destination in c[2] (loading is asynchronous), checks
                // the tab in c[3], then goes back before the next case.
                waitUntil(() -> DashboardTest.nav(main).getCurrentDestination().getId() == c[2]);
                assertEquals(c[3], ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
                DashboardTest.back(main);
            }
        }
    }

    /**
     * Without "gcm.n.e" the service gets a data-only message and must build the notification
     * itself. Its title comes from the "title" data key, and it is looked up under id 9.
     */
    @Test
    public void dataOnlyMessageShowsItsOwnTitle() {
        FactFirebaseMessagingService service = Robolectric.setupService(FactFirebaseMessagingService.class);
        Bundle b = data("9", "4");
        b.putString("title", "Водоснабжение");
        b.putString("body", "Отключение");
        service.onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Водоснабжение", shadowOf(shadowOf(nm).getNotification(9)).getContentTitle().toString());
    }

    /**
     * First launch: with a valid token, the extras data("1", "4") lead straight to the news item.
     * Second launch: with a stale token, the splash goes to LoginActivity, and after the demo
     * login the extras for screen 3 still open CarPassesFragment.
     */
    @Test
    public void launcherPushExtrasAreHonouredAfterTheTokenCheck() {
        loginDemo();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtras(data("1", "4"));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        showsNewsItem(follow(splash, MainActivityJava.class));

        // Replaces the stored token with one the server has no session for.
        AppData.shared.storeToken("stale");
        launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtras(data("0", "3"));
        splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        LoginActivity login = follow(splash, LoginActivity.class);
        login.findViewById(R.id.button_demo).performClick();
        screen(follow(login, MainActivityJava.class), CarPassesFragment.class);

        // with the server out of reach the token can't be checked, and the login screen opens
        server.stop();
        // This launch carries no push extras, so only the failed token check is what sends it to
        // LoginActivity.
        follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void deviceTokenIsSentWithLoginAndWhenRenewed() throws Exception {
        FactFirebaseMessagingService service = Robolectric.setupService(FactFirebaseMessagingService.class);
        // "t0" arrives before any login. The empty push value checked after loginDemo shows that
        // the demo session does not record it.
        service.onNewToken("t0");
        MainActivityJava main = loginDemo();
        assertEquals("", push());
        service.onNewToken("t1");
        // waitUntil's lambda cannot throw checked exceptions, so reflection failures are rethrown
        // unchecked. The wait is needed because "t1" reaches the server asynchronously.
        waitUntil(() -> {
            try {
                return "t1".equals(push());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.nav_menu_logout, 0);
        LogoutUserActivity logout = follow(main, LogoutUserActivity.class);
        logout.findViewById(R.id.b_alu_full_logout).performClick();
        // Waits until the stored session token is cleared, so that launchToLogin starts with no
        // token to check.
        waitUntil(() -> AppData.shared.sessionToken().isEmpty());
        LoginActivity login = launchToLogin();
        ((EditText) login.findViewById(R.id.text_phone)).setText("+70005556677");
        ((EditText) login.findViewById(R.id.text_password)).setText("secret1");
        login.findViewById(R.id.button_sign_in).performClick();
        follow(login, MainActivityJava.class);
        // push() reads the session of the new login's token, so this shows that the renewed "t1"
        // is sent with the phone-and-password login.
        assertEquals("t1", push());
    }
}
