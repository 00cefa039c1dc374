/*
 * Robolectric tests of the invoices list, the invoice page and the water meter screen, run against
 * the local server that AppTest starts for each test. Each test logs in, reaches a screen by the
 * bottom navigation, a dashboard tile or a push-style launch intent, and waits with waitUntil
 * until server data shows before it checks texts, colours, loaded URLs and started intents. text
 * and tapTile are the shared helpers here. The expected values are those that server returns for
 * the two accounts used.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.dorlafen.myhome.fragments.DevicesFragment;
import ru.dorlafen.myhome.fragments.payments.InvoicePageFragment;
import ru.dorlafen.myhome.fragments.payments.PaymentsFragment;
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenFragment;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.SplashScreenActivity;

/** Invoices list, invoice page, water meter. */
public class BillingTest extends AppTest {

    /**
     * Casts the view found by id to TextView; a missing view gives a NullPointerException, and a
     * view of another kind gives a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the dashboard tile that holds the view with this id. */
    private static void tapTile(MainActivityJava main, int id) {
        // Tiles appear only after the dashboard data arrives, so the search below runs inside
        // waitUntil.
        ViewGroup tiles = screen(main, WidgetsScreenFragment.class).getView().findViewById(R.id.widgets_screen_items);
        View[] tile = new View[1];
        waitUntil(() -> {
            // Each poll scans every tile and keeps the last one that contains the id.
            for (int i = 0; i < tiles.getChildCount(); i++) if (tiles.getChildAt(i).findViewById(id) != null) tile[0] = tiles.getChildAt(i);
            return tile[0] != null;
        });
        tile[0].performClick();
    }

    @Test
    @Config(qualifiers = "h900dp") // the list sits in a ScrollView: it lays out the rows that fit the screen
    public void invoicesListShowsStatusColoursAndOpensInvoice() {
        MainActivityJava main = loginDemo();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_payments);
        RecyclerView list = screen(main, PaymentsFragment.class).getView().findViewById(R.id.active_invoices);
        // Waits for exactly three children; index 1 is the unpaid invoice and index 2 the paid
        // one.
        waitUntil(() -> list.getChildCount() == 3);
        View unpaid = list.getChildAt(1), paid = list.getChildAt(2);
        assertEquals("Счёт за апрель (ЛС-101)", text(unpaid, R.id.textview_name));
        assertEquals("Оплатить до: 25.04.2025", text(unpaid, R.id.textview_duedate));
        assertEquals("К оплате: 2850", text(unpaid, R.id.textview_to_pay));
        // The due-date colour marks the state: the unpaid row uses #e64270 and the paid row
        // #9ad4cf.
        assertEquals(Color.parseColor("#e64270"), ((TextView) unpaid.findViewById(R.id.textview_duedate)).getCurrentTextColor());
        assertEquals("Счёт за март (ЛС-101)", text(paid, R.id.textview_name));
        assertEquals(Color.parseColor("#9ad4cf"), ((TextView) paid.findViewById(R.id.textview_duedate)).getCurrentTextColor());

        unpaid.performClick();
        // screen waits until the navigation host's primary fragment is an InvoicePageFragment with
        // a view.
        InvoicePageFragment page = screen(main, InvoicePageFragment.class);
        waitUntil(() -> text(page.getView(), R.id.name).equals("Счёт за апрель"));
        assertEquals("01.04.2025", text(page.getView(), R.id.date));
        // The page loads the server's invoice page for id 5002, with the v=ios query.
        assertTrue(shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl().endsWith("getInvoice/5002/?v=ios"));
    }

    @Test
    public void invoicePageFromTileLoadsServerPageAndPayButtonSharesIt() throws Exception {
        MainActivityJava main = loginDemo();
        tapTile(main, R.id.widgets_screen_item_2_title);
        InvoicePageFragment page = screen(main, InvoicePageFragment.class);
        // The date is filled only after the reply arrives, so the wait comes before reading the
        // WebView URL.
        waitUntil(() -> text(page.getView(), R.id.date).equals("01.04.2025"));
        String url = shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(System.getProperty("portal.host") + "getInvoice/5002/?v=ios", url);
        // Fetches the same URL over HTTP to confirm that the server page holds the invoice name
        // and amount.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("Счёт за апрель") && html.contains("2850"));

        page.getView().findViewById(R.id.btn_pay).performClick();
        // getNextStartedActivity returns the intent the pay button started: a chooser wrapping an
        // ACTION_SEND whose text is the page URL.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pushForAnInvoiceOpensItThroughTheList() {
        loginDemo();
        Bundle push = new Bundle();
        // These extras mimic a notification launch: with "screen" 1 and "id" 5002, the splash
        // should lead through the main screen to that invoice.
        push.putString("google.message_id", "1");
        push.putString("id", "5002");
        push.putString("screen", "1");
        push.putString("vid", "0");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtras(push);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // follow waits for the splash to start MainActivityJava and then builds that activity as
        // the host would.
        MainActivityJava main = follow(splash, MainActivityJava.class);
        InvoicePageFragment page = screen(main, InvoicePageFragment.class);
        waitUntil(() -> text(page.getView(), R.id.name).equals("Счёт за апрель"));
        assertTrue(shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl().endsWith("getInvoice/5002/?v=ios"));
    }

    @Test
    public void meterReadingIsCheckedSentRefusedAndReloadedForAnotherAccount() {
        MainActivityJava main = loginDemo();
        tapTile(main, R.id.widgets_screen_item_3_title);
        View v = screen(main, DevicesFragment.class).getView();
        waitUntil(() -> text(v, R.id.textView_value).equals("1520"));
        assertEquals("показания на\n01.04.2025", text(v, R.id.textView_time));
        EditText value = v.findViewById(R.id.devices_new_value), delta = v.findViewById(R.id.devices_devlta_value);
        assertTrue(((SwitchCompat) v.findViewById(R.id.devices_type_switch)).isChecked());
        assertTrue(value.isEnabled());
        assertFalse(delta.isEnabled());

        // A tap with no value entered must produce no toast, even after in-flight requests have
        // settled.
        v.findViewById(R.id.button_add_value_water).performClick();
        settle();
        assertNull(ShadowToast.getLatestToast());

        // 1500 is below the shown reading of 1520 and ends in the error toast.
        value.setText("1500");
        v.findViewById(R.id.button_add_value_water).performClick();
        waitUntil(() -> "Ошибка отправки данных.".equals(ShadowToast.getTextOfLatestToast()));

        // 1600 is accepted: the shown value becomes 1600, and the thanks toast follows.
        value.setText("1600");
        v.findViewById(R.id.button_add_value_water).performClick();
        waitUntil(() -> text(v, R.id.textView_value).equals("1600"));
        assertEquals("Спасибо! Показания приняты.", ShadowToast.getTextOfLatestToast());

        // The village image opens the account chooser, and item 1 switches to the second account,
        // whose meter reloads into the same view.
        main.findViewById(R.id.image_view_village).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(1);
        waitUntil(() -> text(v, R.id.textView_value).equals("300"));
        // For this account the switch is off, so only the delta field is enabled.
        assertFalse(((SwitchCompat) v.findViewById(R.id.devices_type_switch)).isChecked());
        assertTrue(delta.isEnabled());
        // A delta of 25 on the reading of 300 gives the shown 325.
        delta.setText("25");
        v.findViewById(R.id.button_add_value_water).performClick();
        waitUntil(() -> text(v, R.id.textView_value).equals("325"));
    }

    @Test
    public void meterInputsLockedWhenServerRefusesReadings() {
        // This account's data refuses readings: the value shows, the reason appears in
        // textView_text, and all four inputs are disabled.
        MainActivityJava main = login("+70005556677", "secret1");
        tapTile(main, R.id.widgets_screen_item_3_title);
        View v = screen(main, DevicesFragment.class).getView();
        waitUntil(() -> text(v, R.id.textView_value).equals("75"));
        assertEquals("Показания снимает контролёр", text(v, R.id.textView_text));
        for (int id : new int[]{R.id.devices_new_value, R.id.devices_devlta_value, R.id.devices_type_switch, R.id.button_add_value_water}) {
            assertFalse(v.findViewById(id).isEnabled());
        }
    }
}
