/*
 * Keeps one process-wide instance, shared, whose fields other code reads for the server URL, the
 * session token and the loaded user data. Init must run first for storeToken and setGatesList to
 * persist anything, since both skip the write while prefs is null. getGatesList and the widget
 * methods instead open preferences from the Context they are given. User data arrives whole
 * through loadUserData, and currentAccount is picked lazily from it. It is then dropped by
 * loadUserData or logoutUser when its account or owner goes away.
 */
package ru.dorlafen.myhome.java.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import ru.dorlafen.myhome.FCMGoToPageData;
import ru.dorlafen.myhome.gateswidget.GateItem;
import ru.dorlafen.myhome.gateswidget.GatesList;
import ru.dorlafen.myhome.gateswidget.GatesWidgetConfigureActivity;
import ru.dorlafen.myhome.java.objects.userdata.Account_new;
import ru.dorlafen.myhome.java.objects.userdata.Settings_new;
import ru.dorlafen.myhome.java.objects.userdata.UserInfoObject_new;
import ru.dorlafen.myhome.java.objects.userdata.UserInfo_new;

/**
 * Данные приложения: адрес сервера, токен сессии, пользователи и их аккаунты, ворота.
 * Токен и список ворот хранятся в SharedPreferences, чтобы их нашли и виджет, и новый запуск.
 */
public class AppData {

    public static final AppData shared = new AppData();

    /** Адрес сервера; JVM-свойство portal.host направляет приложение на другой сервер. */
    public String host = System.getProperty("portal.host", "https://app.gates.example/v2/");
    public String devicePushToken = "";
    public FCMGoToPageData FCMgotoPage = new FCMGoToPageData(0, -1, 0);
    public int chatLastId = 0;
    public boolean gotoLogin = false;

    /**
     * Init and getGatesList open this same file, so gates written through prefs are what
     * getGatesList reads.
     */
    private static final String PREFS = "ru.dorlafen.myhome";
    private static final String WIDGET_PREFS = "ru.dorlafen.myhome.gateswidget";
    private SharedPreferences prefs;
    private String token = "";
    private UserInfoObject_new userData = new UserInfoObject_new();
    private Account_new currentAccount;

    public void Init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Restores the token saved by storeToken on an earlier run, or an empty string if none was
        // saved.
        token = prefs.getString("token", "");
    }

    public String getURL(String path) {
        // No separator is added: getURL("getMapPage/") simply appends to host, so paths are
        // written without a leading slash.
        return host + path;
    }

    /** Ссылки на картинки приходят полными или относительно адреса сервера. */
    public String getImageUrl(String path) {
        return path.startsWith("http") ? path : host + path;
    }

    public String sessionToken() {
        return token;
    }

    public void storeToken(String newToken) {
        token = newToken == null ? "" : newToken;
        if (prefs != null) prefs.edit().putString("token", token).apply();
    }

    public void loadUserData(UserInfoObject_new data) {
        userData = data;
        // The old account object is kept only if an account with its id is in the new data;
        // otherwise currentAccount() picks again.
        if (currentAccount == null || accountById(currentAccount.id) == null) currentAccount = null;
    }

    public void setGatesList(String gates) {
        if (prefs != null) prefs.edit().putString("gates", gates).apply();
    }

    public ArrayList<GateItem> getGatesList(Context context) {
        // Falls back to a text with an empty gates array when nothing was stored.
        String gates = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("gates", "{gates:[]}");
        return new Gson().fromJson(gates, GatesList.class).gates;
    }

    public int getWidgetGateId(int widgetId, Context context) {
        // The key is the prefix with the widget id appended, for example prefix + "7" for widget
        // 7; the result is 0 when nothing is stored.
        return context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
                .getInt(GatesWidgetConfigureActivity.WIDGET_GATE_ID + widgetId, 0);
    }

    public void clearPrefs(int widgetId, Context context) {
        context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).edit()
                .remove(GatesWidgetConfigureActivity.WIDGET_GATE_ID + widgetId)
                .remove(GatesWidgetConfigureActivity.WIDGET_GATE_NAME + widgetId)
                .remove(GatesWidgetConfigureActivity.WIDGET_GATE_STATUS + widgetId)
                .remove(GatesWidgetConfigureActivity.WIDGET_GATE_INFO + widgetId)
                .apply();
    }

    public ArrayList<Account_new> accounts() {
        return userData.accounts;
    }

    /** Текущий аккаунт; пока его не выбрали — первый из списка. */
    public Account_new currentAccount() {
        if (currentAccount == null) {
            // With no accounts, a new Account_new is cached and returned by later calls as well.
            currentAccount = userData.accounts.isEmpty() ? new Account_new() : userData.accounts.get(0);
        }
        return currentAccount;
    }

    public int currentAccountId() {
        return currentAccount().id;
    }

    public void setCurrentAccount(Account_new account) {
        currentAccount = account;
    }

    public Account_new accountById(int id) {
        for (Account_new a : userData.accounts) {
            if (a.id == id) return a;
        }
        return null;
    }

    /** Владелец текущего аккаунта. */
    public UserInfo_new currentUser() {
        for (UserInfo_new u : userData.info) {
            if (u.id.equals(currentAccount().userId)) return u;
        }
        // Fallback when no user matches: the first user, or a new UserInfo_new if there are none.
        return userData.info.isEmpty() ? new UserInfo_new() : userData.info.get(0);
    }

    public ArrayList<UserInfo_new> usersList() {
        return userData.info;
    }

    /** Убирает пользователя и его аккаунты после выхода на сервере. */
    public void logoutUser(int id) {
        userData.info.removeIf(u -> u.id == id);
        userData.accounts.removeIf(a -> a.userId == id);
        // Clearing the current account makes the next currentAccount() call pick the first
        // remaining account.
        if (currentAccount != null && currentAccount.userId == id) currentAccount = null;
    }

    public ArrayList<Settings_new> userSetting() {
        return userData.settings;
    }

    public void updateUserSetting(int id, boolean state) {
        for (Settings_new s : userData.settings) {
            // Changes the held objects in place; nothing here is saved or sent.
            if (s.id == id) s.state = state;
        }
    }
}
