/*
 * Covers the session lifecycle through the UI: the token check in SplashScreenActivity, login
 * validation and server refusal, reminding a password, adding a second user, switching accounts,
 * logging users out one by one, and settings surviving a restart. Each test works through views
 * and the AppData.shared singleton. Because server replies arrive asynchronously, the tests wait
 * with waitUntil on a toast, an error or a list size before asserting. The second user is always
 * added with the same phone and password, which PushTest also uses.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.SplashScreenActivity;
import ru.dorlafen.myhome.java.SettingsFragment;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.login.LoginActivity;

/** Token check, login, remind password, add account, logout, switch account, settings. */
public class SessionTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The drawer's add-account item, as the user taps it. */
    private static AddAccountActivity openAddAccount(MainActivityJava main) {
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.nav_menu_add_account, 0);
        return follow(main, AddAccountActivity.class);
    }

    /**
     * Only taps sign-in; callers wait for the toast or the users list to show that the account was
     * added.
     */
    private static void addSecondUser(AddAccountActivity add) {
        ((EditText) add.findViewById(R.id.add_acc_phone)).setText("+70005556677");
        ((EditText) add.findViewById(R.id.add_acc_password)).setText("secret1");
        add.findViewById(R.id.add_acc_button_sign_in).performClick();
    }

    @Test
    public void storedTokenOpensMainAndStaleTokenOpensLogin() {
        // After loginDemo a freshly built splash must reach MainActivityJava with the user loaded.
        // After the stored token is replaced by one the server does not know, the splash must
        // reach LoginActivity instead.
        loginDemo();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        follow(splash, MainActivityJava.class);
        assertEquals("Андрей", AppData.shared.currentUser().firstname);

        AppData.shared.storeToken("stale");
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        follow(splash, LoginActivity.class);
    }

    @Test
    public void loginFillsTheHeader() {
        MainActivityJava main = login("+70001112233", "6042700");
        assertEquals("Андрей Демидов", text(main, R.id.tvUserName));
        assertEquals(AppData.shared.currentAccount().adress, text(main, R.id.tvAddress));
        assertEquals(AppData.shared.currentAccount().number, text(main, R.id.tvAccountNumber));
        assertEquals(AppData.shared.currentAccount().balance + " р.", text(main, R.id.tvBalance));
        // Guards against both the header and the account holding an empty address, where the
        // equality above would still pass.
        assertTrue(text(main, R.id.tvAddress).length() > 0);
    }

    @Test
    public void loginChecksFieldsAndRefusesWrongPassword() {
        LoginActivity login = launchToLogin();
        EditText phone = login.findViewById(R.id.text_phone);
        EditText password = login.findViewById(R.id.text_password);
        // Validation is checked in order: an empty phone gives the required error, "123" gives the
        // invalid-phone error, and a valid phone with password "123" gives the invalid-password
        // error.
        login.findViewById(R.id.button_sign_in).performClick();
        assertEquals(login.getString(R.string.error_field_required), phone.getError().toString());

        phone.setText("123");
        login.findViewById(R.id.button_sign_in).performClick();
        assertEquals(login.getString(R.string.error_invalid_phone), phone.getError().toString());

        phone.setText("+70001112233");
        password.setText("123");
        login.findViewById(R.id.button_sign_in).performClick();
        assertEquals(login.getString(R.string.error_invalid_password), password.getError().toString());

        password.setText("wrong-password");
        login.findViewById(R.id.button_sign_in).performClick();
        // A password that passes the local checks goes to the server, and its refusal sets the
        // error later, so the test waits. Afterwards no activity may have been started.
        waitUntil(() -> password.getError() != null
                && password.getError().toString().equals(login.getString(R.string.error_incorrect_password)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void demoButtonLogsIn() {
        LoginActivity login = launchToLogin();
        login.findViewById(R.id.button_demo).performClick();
        follow(login, MainActivityJava.class);
        assertEquals("Андрей", AppData.shared.currentUser().firstname);
    }

    @Test
    public void remindPasswordFromLoginScreen() {
        LoginActivity login = launchToLogin();
        // The link switches the login screen to remind mode before the phone is filled in and the
        // remind button is tapped.
        login.findViewById(R.id.link_get_password).performClick();
        ((EditText) login.findViewById(R.id.text_phone)).setText("+70001112233");
        login.findViewById(R.id.button_remind_pass).performClick();
        waitUntil(() -> login.getString(R.string.action_remind_pass_send).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addAccountThenRemindFromThere() {
        MainActivityJava main = loginDemo();
        AddAccountActivity add = openAddAccount(main);

        add.findViewById(R.id.add_acc_link_get_password).performClick();
        // The remind dialog is a framework AlertDialog whose view is the phone field. An unknown
        // phone must yield a non-empty toast that differs from the success text.
        AlertDialog remind = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(remind).getView()).setText("+79990000000");
        remind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertTrue(!"Запрос отправлен".equals(ShadowToast.getTextOfLatestToast()));

        addSecondUser(add);
        waitUntil(() -> "Аккаунт успешно добавлен".equals(ShadowToast.getTextOfLatestToast()));

        bringBack(main);
        main.findViewById(R.id.image_view_village).performClick();
        // The account chooser is an appcompat AlertDialog, unlike the framework remind dialog
        // above, so it is read through ShadowDialog.
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // After the addition the chooser has three entries in the order of accounts(). Picking
        // index 2 switches the header to the added user.
        assertEquals(3, choices.getCount());
        assertEquals(AppData.shared.accounts().get(2).adress, choices.getItemAtPosition(2));
        shadowOf(choices).performItemClick(2);
        assertEquals("Мария Соколова", text(main, R.id.tvUserName));
    }

    @Test
    public void switchAccountUpdatesHeader() {
        MainActivityJava main = loginDemo();
        main.findViewById(R.id.image_view_village).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking entry 1 must update both the header address and currentAccountId to
        // accounts().get(1).
        shadowOf(choices).performItemClick(1);
        assertEquals(AppData.shared.accounts().get(1).adress, text(main, R.id.tvAddress));
        assertEquals(AppData.shared.accounts().get(1).id.intValue(), AppData.shared.currentAccountId());
    }

    @Test
    public void logoutEachUserThenLogin() {
        MainActivityJava main = loginDemo();
        NavigationView drawer = main.findViewById(R.id.navigation_drawer);
        AddAccountActivity add = openAddAccount(main);
        addSecondUser(add);
        // The addition is asynchronous, so the test waits until two users are stored before
        // opening the logout screen.
        waitUntil(() -> AppData.shared.usersList().size() == 2);

        drawer.getMenu().performIdentifierAction(R.id.nav_menu_logout, 0);
        LogoutUserActivity logout = follow(main, LogoutUserActivity.class);
        LinearLayout users = logout.findViewById(R.id.ll_alu_items_list);
        assertEquals(2, users.getChildCount());
        // The logout screen has one row per user. Logging out the second row must leave one row
        // and one stored user.
        users.getChildAt(1).findViewById(R.id.b_ful_logout).performClick();
        waitUntil(() -> users.getChildCount() == 1);
        assertEquals(1, AppData.shared.usersList().size());

        users.getChildAt(0).findViewById(R.id.b_ful_logout).performClick();
        // Logging out the last user finishes the logout screen, and back in main the app moves on
        // to LoginActivity.
        waitUntil(logout::isFinishing);
        bringBack(main);
        follow(main, LoginActivity.class);
    }

    @Test
    public void settingsAreSentAndComeBack() {
        MainActivityJava main = loginDemo();
        NavigationView drawer = main.findViewById(R.id.navigation_drawer);
        drawer.getMenu().performIdentifierAction(R.id.nav_menu_settings, 0);
        SettingsFragment settings = screen(main, SettingsFragment.class);
        android.widget.Switch news = settings.getView().findViewById(R.id.settings_news_kc);
        boolean before = news.isChecked();
        // Flips the news switch; settle lets the change be sent before the restart.
        news.performClick();
        settle();

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        follow(splash, MainActivityJava.class);
        // After a new start through the splash, userSetting() entry 1 is expected to hold the
        // flipped state.
        assertEquals(!before, AppData.shared.userSetting().get(1).state);
    }
}
