package ru.dorlafen.myhome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import portalstub.PortalServer;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.SplashScreenActivity;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.login.LoginActivity;

/**
 * Base of the tests: a fresh server stand-in per test, the app pointed at it (portal.host), and
 * the host's part: starting the activities the app asks for and running its main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected PortalServer server;

    @Before
    public void startServer() throws Exception {
        server = PortalServer.start(0);
        System.setProperty("portal.host", "http://127.0.0.1:" + server.port() + "/");
        // AppData is a singleton that outlives one test in Robolectric's sandbox
        AppData.shared.host = System.getProperty("portal.host");
        AppData.shared.Init(RuntimeEnvironment.getApplication());
        AppData.shared.setCurrentAccount(null);
        AppData.shared.FCMgotoPage = new FCMGoToPageData(0, -1, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets requests that are under way finish. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the activity to start another one and starts it as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next[0].getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next[0]).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /** The host brings the activity back to the front (onRestart, onStart, and onResume unless it finished). */
    public static void bringBack(Activity activity) {
        ActivityController<?> c = controllers.get(activity).pause().stop().restart().start();
        if (!activity.isFinishing()) c.resume();
        settle();
    }

    public static LoginActivity launchToLogin() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return follow(splash, LoginActivity.class);
    }

    /** From the launcher through the login screen with phone and password to the main screen. */
    public static MainActivityJava login(String phone, String password) {
        LoginActivity login = launchToLogin();
        ((android.widget.EditText) login.findViewById(R.id.text_phone)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.text_password)).setText(password);
        login.findViewById(R.id.button_sign_in).performClick();
        return follow(login, MainActivityJava.class);
    }

    public static MainActivityJava loginDemo() {
        return login("+70001112233", "6042700");
    }

    /** The screen that the main activity's navigation host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(MainActivityJava main, Class<T> expected) {
        Fragment[] shown = new Fragment[1];
        waitUntil(() -> expected.isInstance(shown[0] = main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment()));
        assertNotNull(shown[0].getView());
        return (T) shown[0];
    }

    public static <T extends Fragment> T navigate(MainActivityJava main, int destination, Bundle args, Class<T> expected) {
        main.navigate(destination, args);
        return screen(main, expected);
    }
}
