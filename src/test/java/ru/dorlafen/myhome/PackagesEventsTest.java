/*
 * Covers paid packages and event tickets after a demo login. Tiles, rows and buttons are found by
 * visible text, and before each search the fragment's view is measured and laid out at a fixed
 * size so list rows exist. The tests book and price package services, follow pay links into
 * ACTION_VIEW intents, and confirm payment by requesting the link with ?confirm=1 before checking
 * the paid state in the app. They also check refusal toasts, the empty-packages route, the
 * ticket-count limits, and the difference between a paid ticket and an unpaid one.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import ru.dorlafen.myhome.fragments.packets.PacketsFragment;
import ru.dorlafen.myhome.fragments.packets.info.PacketBookingInfoFragment;
import ru.dorlafen.myhome.fragments.packets.info.PacketDateValueFragment;
import ru.dorlafen.myhome.fragments.packets.info.PacketInfoFragment;
import ru.dorlafen.myhome.fragments.packets.list.PacketsListFragment;
import ru.dorlafen.myhome.fragments.packets.objects.MyPackageOrder;
import ru.dorlafen.myhome.fragments.packets.objects.PacketAdapter;
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenFragment;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.events.EventInfoFragment;
import ru.dorlafen.myhome.java.events.EventTicketInfoFragment;
import ru.dorlafen.myhome.java.events.EventsMainFragment;

/** Packages (tile 15) and events with tickets (tile 8). */
public class PackagesEventsTest extends AppTest {

    private static View find(View v, String text) {
        // Unlike a plain text search, this one matches only views that are shown, so hidden copies
        // of a label are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The shown view with this text, once it appears (lists are laid out as the host would). */
    private static View shown(Fragment f, String text) {
        View[] found = new View[1];
        // On each poll the root is measured and laid out at 1080 by 4000 pixels, so RecyclerViews
        // bind their rows even when nothing draws them. requireView throws if the fragment has no
        // view yet.
        waitUntil(() -> {
            View root = f.requireView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return (found[0] = find(root, text)) != null;
        });
        return found[0];
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** Taps the row or tile that holds this view, as the user would. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static void tile(MainActivityJava main, String title) {
        tap(shown(screen(main, WidgetsScreenFragment.class), title));
    }

    private static void back(MainActivityJava main) {
        main.getOnBackPressedDispatcher().onBackPressed();
    }

    /** The pay link the app handed to the host's browser. */
    private static String browsed(Activity a) {
        Intent[] i = new Intent[1];
        // Waits for the next started activity. The intent must be ACTION_VIEW, and its data string
        // is the URL handed to the browser.
        waitUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, i[0].getAction());
        return i[0].getDataString();
    }

    @Test
    public void myPackagesTheirScreensAndBuyingAnother() throws Exception {
        MainActivityJava main = loginDemo();
        tile(main, "Пакеты услуг");
        PacketsFragment packets = screen(main, PacketsFragment.class);
        shown(packets, "Базовый");
        shown(packets, "Остаток: 2100.0 ₽");
        shown(packets, "Уборка участка");
        // The booking text sits in a row, and the row's parent holds that booking's own button.
        View booking = (View) shown(packets, "12.04.2025: 6 сотка, 900.0 ₽").getParent();

        booking.findViewById(R.id.packet_booking_button).performClick();
        PacketDateValueFragment dv = screen(main, PacketDateValueFragment.class);
        shown(dv, "Покос травы");
        assertEquals("01.04.2025 – 01.05.2025", text(dv, R.id.packet_dv_period));
        assertEquals("6 сотка", text(dv, R.id.packet_dv_value));
        dv.requireView().findViewById(R.id.packet_dv_value_dec_button).performClick();
        // One step down moves 6 to 5 units. At 900 ₽ for 6, or 150 per unit, the cost becomes 5 ×
        // 150 = 750.
        assertEquals("5 сотка", text(dv, R.id.packet_dv_value));
        assertEquals("Стоимость: 750.0 ₽", text(dv, R.id.packet_dv_value_summ));

        back(main);
        packets = screen(main, PacketsFragment.class);
        tap(shown(packets, "12.04.2025: 6 сотка, 900.0 ₽"));
        screen(main, PacketBookingInfoFragment.class);

        back(main);
        packets = screen(main, PacketsFragment.class);
        packets.requireView().findViewById(R.id.packet_show_list_button).performClick();
        PacketsListFragment list = screen(main, PacketsListFragment.class);
        shown(list, "Базовый");
        tap(shown(list, "Комфорт"));
        PacketInfoFragment info = screen(main, PacketInfoFragment.class);
        assertEquals("Пакет 9000 ₽", text(info, R.id.packet_info_title));
        info.requireView().findViewById(R.id.packet_info_pay_button).performClick();
        String link = browsed(main);
        // Buying Комфорт yields a package pay link. A second tap must give the same link, so
        // repeated taps do not create new orders.
        assertTrue(link.endsWith("/pay/package/10000/"));
        info.requireView().findViewById(R.id.packet_info_pay_button).performClick();
        assertEquals(link, browsed(main));
        // Three back presses unwind info, list and packages to the widgets screen, where the count
        // of owned packages is now 1.
        for (int i = 0; i < 3; i++) back(main);
        shown(screen(main, WidgetsScreenFragment.class), "Мои пакеты: 1");

        // paid, Комфорт is the user's; its services are its own, though Базовый has them too
        assertEquals(200, ((HttpURLConnection) new URL(link + "?confirm=1").openConnection()).getResponseCode());
        tile(main, "Пакеты услуг");
        packets = screen(main, PacketsFragment.class);
        CatalogueTest.row(packets.requireView(), R.id.packets_user_orders_list, 12, 7).findViewById(R.id.packet_booking_button).performClick();
        dv = screen(main, PacketDateValueFragment.class);
        shown(dv, "Покос травы");
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        // A freshly paid package's period runs from today to today plus 90 days in dd.MM.yyyy
        // form, and its value starts at 1 unit.
        assertEquals(LocalDate.now().format(day) + " – " + LocalDate.now().plusDays(90).format(day), text(dv, R.id.packet_dv_period));
        assertEquals("1 сотка", text(dv, R.id.packet_dv_value));

        // coming back, a row whose data changed (a paid period, a new balance) is drawn again
        MyPackageOrder before = new MyPackageOrder(), after = new MyPackageOrder();
        after.balance = 1800;
        // Rows that differ only in balance are not the same content, so the list redraws them.
        assertFalse(new PacketAdapter.OrderDiffCallback().areContentsTheSame(before, after));
        // two orders of the same package are two rows
        after.id = 2;
        // Different ids make different items even for the same package.
        assertFalse(new PacketAdapter.OrderDiffCallback().areItemsTheSame(before, after));
    }

    @Test
    public void refusedPackageShowsErrorAndNoPackagesOpensTheList() {
        MainActivityJava main = loginDemo();
        tile(main, "Пакеты услуг");
        screen(main, PacketsFragment.class).requireView().findViewById(R.id.packet_show_list_button).performClick();
        PacketsListFragment list = screen(main, PacketsListFragment.class);
        tap(shown(list, "Базовый"));
        screen(main, PacketInfoFragment.class).requireView().findViewById(R.id.packet_info_pay_button).performClick();
        // Базовый is already on account ЛС-101, so paying for it shows the refusal toast and no
        // browser intent starts.
        waitUntil(() -> "Пакет «Базовый» уже подключён к лицевому счёту ЛС-101".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        AppData.shared.storeToken("");
        // After the stored token is replaced, the second account logs in. It has no packages, so
        // its package tile goes straight to the list.
        main = login("+70005556677", "secret1");
        tile(main, "Пакеты услуг");
        shown(screen(main, PacketsListFragment.class), "Комфорт");
    }

    @Test
    public void eventsBuyTicketsAndShowThePaidTicket() throws Exception {
        MainActivityJava main = loginDemo();
        tile(main, "Афиша");
        EventsMainFragment events = screen(main, EventsMainFragment.class);
        shown(events, "Кино под открытым небом");
        tap(shown(events, "Весенний фестиваль"));

        EventInfoFragment event = screen(main, EventInfoFragment.class);
        RadioButton session = (RadioButton) shown(event, "10.05.2025 12:00, 500 ₽");
        shown(event, "11.05.2025 12:00, 500 ₽");
        // The first session is selected by default.
        assertTrue(session.isChecked());
        assertEquals("Концерт, ярмарка, мастер-классы", text(event, R.id.event_detail_text));
        event.requireView().findViewById(R.id.event_detail_inc_tickets).performClick();
        // One increment from the starting count of 1 gives 2 tickets.
        assertEquals("2", text(event, R.id.event_detail_tickets_count_to_buy));
        event.requireView().findViewById(R.id.event_detail_buy_tickets).performClick();
        String link = browsed(main);
        assertTrue(link.endsWith("/pay/ticket/10000/"));
        HttpURLConnection pay = (HttpURLConnection) new URL(link + "?confirm=1").openConnection();
        // As with packages, the confirm request settles payment before the ticket list is checked.
        assertEquals(200, pay.getResponseCode());

        back(main);
        events = screen(main, EventsMainFragment.class);
        events.requireView().findViewById(R.id.events_tickets_list_show_button).performClick();
        shown(events, "Билетов");
        tap(shown(events, "10.05.2025 12:00"));
        EventTicketInfoFragment ticket = screen(main, EventTicketInfoFragment.class);
        shown(ticket, "Билетов: 2");
        assertEquals("Весенний фестиваль", text(ticket, R.id.event_ticket_detail_title));
        assertEquals("Покажите QR-код на входе", text(ticket, R.id.event_ticket_detail_howto));
        ImageView qr = ticket.requireView().findViewById(R.id.event_ticket_detail_qr);
        // A paid ticket's QR image loads asynchronously, so the test waits for its drawable.
        waitUntil(() -> qr.getDrawable() != null);
    }

    @Test
    public void ticketCountIsCheckedAndUnpaidTicketHasNoCode() {
        MainActivityJava main = loginDemo();
        tile(main, "Афиша");
        tap(shown(screen(main, EventsMainFragment.class), "Кино под открытым небом"));
        EventInfoFragment event = screen(main, EventInfoFragment.class);
        shown(event, "17.05.2025 21:00, 300 ₽");
        View dec = event.requireView().findViewById(R.id.event_detail_dec_tickets);
        View inc = event.requireView().findViewById(R.id.event_detail_inc_tickets);
        dec.performClick();
        // Decrementing at 1 leaves the count at 1, so the lower bound holds in the counter itself.
        assertEquals("1", text(event, R.id.event_detail_tickets_count_to_buy));
        for (int i = 0; i < 10; i++) inc.performClick();
        event.requireView().findViewById(R.id.event_detail_buy_tickets).performClick();
        // Ten increments reach 11, beyond the 1 to 10 range, so the purchase is refused with a
        // toast and no intent.
        waitUntil(() -> "Можно купить от 1 до 10 билетов".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Ten decrements bring the count back to 1, which is allowed and yields a pay link that is
        // never confirmed.
        for (int i = 0; i < 10; i++) dec.performClick();
        event.requireView().findViewById(R.id.event_detail_buy_tickets).performClick();
        browsed(main);
        back(main);
        EventsMainFragment events = screen(main, EventsMainFragment.class);
        events.requireView().findViewById(R.id.events_tickets_list_show_button).performClick();
        tap(shown(events, "Кино под открытым небом (не оплачен)"));
        EventTicketInfoFragment ticket = screen(main, EventTicketInfoFragment.class);
        shown(ticket, "Билет не оплачен: оплатите его, чтобы получить код");
        // settle lets any pending image load finish, so a null drawable shows that an unpaid
        // ticket gets no code.
        settle();
        assertNull(((ImageView) ticket.requireView().findViewById(R.id.event_ticket_detail_qr)).getDrawable());
    }
}
