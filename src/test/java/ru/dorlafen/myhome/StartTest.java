/*
 * With no stored token, a freshly built SplashScreenActivity must ask to start LoginActivity,
 * which is checked through the intent that Robolectric records rather than by running the next
 * activity.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dorlafen.myhome.java.SplashScreenActivity;
import ru.dorlafen.myhome.java.login.LoginActivity;

/**
 * Unlike the other tests it does not extend AppTest; it uses the plain Robolectric runner, so it
 * starts without the helpers those tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashWithoutTokenOpensLogin() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
