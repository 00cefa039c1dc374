/*
 * Covers the requests list and request chats of the demo login. It checks statuses and colours,
 * reaching the list from the bottom bar, a tile and a push, and the chat's attachments, read mark
 * and poll. It also covers replying with a photo and a file, rating a request, and the call-us
 * screen with its dial buttons and new-request form. The private helpers build the path: requests
 * selects the services tab, chat opens one row and waits for its messages, row forces a layout so
 * holders exist, and pick returns a result to a started picker. Tests that leave a chat open end
 * with close, and post plays a second device by sending JSON straight to AppData.shared.host.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;

import ru.dorlafen.myhome.fragments.CallUsFragment;
import ru.dorlafen.myhome.fragments.chat.DialogItemFragment;
import ru.dorlafen.myhome.fragments.chat.SendMessageFragment;
import ru.dorlafen.myhome.fragments.requests.ServicesFragment;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.SplashScreenActivity;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.userdata.Account_new;

/** Requests list, chat (poll, read marks, attachments), reply with files, rating, call us. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ChatTest extends AppTest {

    /**
     * Waits only for a non-empty list, not a count, so callers that need a count wait again.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Measuring and laying out at a fixed 1080 by 5000 pixels binds holders for every row that
     * fits in that height, without scrolling. A position past that height has no holder, and the
     * call on itemView throws a NullPointerException.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Does the same climb to the clickable tile as CatalogueTest.tapTile, but looks the view up
     * again after the wait instead of keeping it from the condition.
     */
    private static void tile(MainActivityJava main, int titleId) {
        waitUntil(() -> main.findViewById(titleId) != null);
        View v = main.findViewById(titleId);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Selecting the services tab lands on ServicesFragment from any screen. The list returned has
     * at least one row.
     */
    private static RecyclerView requests(MainActivityJava main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_services);
        return list(screen(main, ServicesFragment.class).getView(), R.id.active_requests);
    }

    /** Opens the request at pos of the list; returns the chat's message list once loaded. */
    private static RecyclerView chat(MainActivityJava main, int pos) {
        // Clicking a row of the request list opens that request's chat as DialogItemFragment.
        row(requests(main), pos).performClick();
        return list(screen(main, DialogItemFragment.class).getView(), R.id.dlg_replies);
    }

    /** The host hands the picker's (camera's) result back to the activity. */
    private static void pick(MainActivityJava main, View button, Intent result) {
        // The click must start an activity for result. The result is then delivered for that same
        // intent, so the activity can match it to its request.
        button.performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, result);
        // settle gives the activity time to handle the returned result before the test reads the
        // attachment list.
        settle();
    }

    private static Intent file(String name) throws Exception {
        // Each call makes its own temp directory, so two files of the same name don't collide. The
        // content is just a short PDF header.
        File f = new File(Files.createTempDirectory("att").toFile(), name);
        Files.write(f.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        // Only the data Uri is set, the way a file picker's result carries the chosen file.
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Leaves the open chat, so that its poll doesn't outlive the test. */
    private static void close(MainActivityJava main) {
        // navBackOne leaves the chat, and settle lets the fragment finish stopping before the test
        // ends.
        main.navBackOne();
        settle();
    }

    /** Another device of the same session talks to the server directly. */
    private JsonObject post(String path, String json) throws Exception {
        // Uses a plain HttpURLConnection outside the app. It POSTs raw JSON to host plus path and
        // parses the reply as one JSON object, so a reply that is not an object throws.
        HttpURLConnection c = (HttpURLConnection) new URL(AppData.shared.host + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes(StandardCharsets.UTF_8)); }
        // getInputStream throws on an HTTP error status, so a failing call fails the test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void requestsListFromBottomBarTileAndPush() {
        MainActivityJava main = loginDemo();
        RecyclerView rv = requests(main);
        // The demo account has two requests. Row 0 is the completed one and row 1 the one in work,
        // and each status text carries its own colour.
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView closed = row(rv, 0).findViewById(R.id.text_status), open = row(rv, 1).findViewById(R.id.text_status);
        assertEquals("Выполнена", closed.getText().toString());
        assertEquals(main.getColor(R.color.order_status_ready), closed.getCurrentTextColor());
        assertEquals("В работе", open.getText().toString());
        assertEquals(main.getColor(R.color.order_status_in_progress), open.getCurrentTextColor());
        assertEquals("Не горит фонарь у дома 12", text(row(rv, 1), R.id.text_message));

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_home);
        // Tile 5 on the home dashboard leads to the same requests screen.
        tile(main, R.id.widgets_screen_item_5_title);
        list(screen(main, ServicesFragment.class).getView(), R.id.active_requests);

        // Builds the intent a push would start. google.message_id is set with the payload fields
        // id 301, screen 2 and vid 0, and 301 is the dialog id that post uses below.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("google.message_id", "1").putExtra("id", "301").putExtra("screen", "2").putExtra("vid", "0");
        // follow moves from the splash screen to the MainActivityJava it starts. The chat opened
        // there must show the date heading of request 301.
        MainActivityJava pushed = follow(Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get(), MainActivityJava.class);
        DialogItemFragment chat = screen(pushed, DialogItemFragment.class);
        waitUntil(() -> text(chat.getView(), R.id.date_time).equals("Обращение от 02.04.2025"));
        close(pushed);
    }

    @Test
    public void chatShowsAttachmentsMarksReadAndPollsNewMessages() throws Exception {
        MainActivityJava main = loginDemo();
        // Chat 0 is the completed request, whose reply button is hidden.
        RecyclerView msgs = chat(main, 0);
        View chat = screen(main, DialogItemFragment.class).getView();
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send_message).getVisibility());
        // Message 1 carries an attachment, and its files are child views of chat_message_files.
        LinearLayout files = row(msgs, 1).findViewById(R.id.chat_message_files);
        assertEquals("akt.png", text(files.getChildAt(0), R.id.chat_file_name));
        files.getChildAt(0).performClick();
        // Tapping a file starts ACTION_VIEW on the file's URL under the server host, so the file
        // opens outside the app.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppData.shared.host + "files/5/", view.getDataString());

        main.navBackOne();
        // Opens the request in work (row 1) and lays out its second message.
        msgs = chat(main, 1);
        row(msgs, 1);
        // back from an attachment the chat loads again: the first load's poll stops
        DialogItemFragment open = screen(main, DialogItemFragment.class);
        // The poll timer must have started before the test keeps a handle to it.
        waitUntil(open::getTimerStarted);
        Timer first = open.getTimer();
        // Bringing the activity back makes the chat load again and create a new Timer.
        bringBack(main);
        // Waits for a different Timer object, not for a changed flag.
        waitUntil(() -> open.getTimer() != first);
        // Timer.schedule throws IllegalStateException only on a cancelled timer. This proves the
        // first poll no longer runs.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() { public void run() {} }, 1));
        // The app's own session token lets post act as the same user.
        String token = "\"token\":\"" + AppData.shared.sessionToken() + "\"";
        // Asks the server until lastReaded for dialog 301 is 2, the number of messages shown.
        // Checked exceptions are wrapped because the condition cannot throw them.
        waitUntil(() -> {
            try { return post("getDialog/301/", "{" + token + "}").get("lastReaded").getAsInt() == 2; }
            catch (Exception e) { throw new RuntimeException(e); }
        });

        // This message enters dialog 301 from outside, so the open chat can see it only through
        // its poll.
        post("sendMsg/", "{" + token + ",\"dialog_id\":301,\"account\":101,\"text\":\"С другого телефона\"}");
        RecyclerView polled = msgs;
        long end = System.currentTimeMillis() + 14000; // the poll comes 15 s after the load, past one waitUntil
        // The first wait ends at the deadline or on the third row, so no single waitUntil has to
        // cover the whole interval. The second wait then holds out for the poll.
        waitUntil(() -> System.currentTimeMillis() > end || polled.getAdapter().getItemCount() == 3);
        waitUntil(() -> polled.getAdapter().getItemCount() == 3);
        // The polled message is appended as the third row, position 2.
        assertEquals("С другого телефона", text(row(polled, 2), R.id.chat_message));
        close(main);
    }

    @Test
    public void replyWithPhotoAndFile() throws Exception {
        MainActivityJava main = loginDemo();
        // Request 1 is in work, so its chat shows the reply button.
        chat(main, 1);
        screen(main, DialogItemFragment.class).getView().findViewById(R.id.btn_send_message).performClick();
        View send = screen(main, SendMessageFragment.class).getView();
        // The camera's result carries a 4 by 4 bitmap in the data extra, the way a thumbnail
        // capture returns it.
        pick(main, send.findViewById(R.id.chat_add_photo), new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        pick(main, send.findViewById(R.id.chat_add_file), file("smeta.pdf"));
        LinearLayout attached = send.findViewById(R.id.chat_attach_list);
        // Attachments are listed in the order they were picked. The photo is named Photo_1 and the
        // file keeps its own name.
        assertEquals("Photo_1", ((TextView) attached.getChildAt(0)).getText().toString());
        assertEquals("smeta.pdf", ((TextView) attached.getChildAt(1)).getText().toString());

        // Sending with attachments but no text must show no toast at all, neither success nor
        // error.
        send.findViewById(R.id.chat_send_message_button).performClick();
        settle();
        assertNull(ShadowToast.getLatestToast());

        ((EditText) send.findViewById(R.id.chat_message_text)).setText("Смета во вложении");
        send.findViewById(R.id.chat_send_message_button).performClick();
        // A null toast text before any toast just fails equals, so the wait continues.
        waitUntil(() -> main.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView msgs = list(screen(main, DialogItemFragment.class).getView(), R.id.dlg_replies);
        // Back in the chat, the sent reply appears as a third message with both attachments, the
        // file second.
        waitUntil(() -> msgs.getAdapter().getItemCount() == 3);
        View last = row(msgs, 2);
        assertEquals("Смета во вложении", text(last, R.id.chat_message));
        LinearLayout files = last.findViewById(R.id.chat_message_files);
        assertEquals(2, files.getChildCount());
        assertEquals("smeta.pdf", text(files.getChildAt(1), R.id.chat_file_name));
        close(main);
    }

    @Test
    public void rateClosedRequest() {
        MainActivityJava main = loginDemo();
        chat(main, 0);
        View chat = screen(main, DialogItemFragment.class).getView();
        // panel is the rating panel: pressing the feedback button shows it and sending hides it.
        View panel = chat.findViewById(R.id.linear_feedback);
        chat.findViewById(R.id.btn_send_feedback).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Sends stars with no text. The panel closes, and the thanks view is checked only in the
        // second try below.
        chat.findViewById(R.id.four_star_button).performClick();
        chat.findViewById(R.id.send_feedback_btn).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // The second try adds a text, and the thanks layout must appear while the panel stays
        // hidden.
        chat.findViewById(R.id.btn_send_feedback).performClick();
        ((EditText) chat.findViewById(R.id.editText)).setText("Быстро ответили");
        chat.findViewById(R.id.send_feedback_btn).performClick();
        waitUntil(() -> chat.findViewById(R.id.feedback_thanks_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.getVisibility());

        main.navBackOne();
        chat(main, 0);
        View again = screen(main, DialogItemFragment.class).getView();
        // Reopening the rated request hides its feedback button.
        waitUntil(() -> again.findViewById(R.id.btn_send_feedback).getVisibility() == View.GONE);

        // a request in work is offered and takes a rating too
        main.navBackOne();
        chat(main, 1);
        View open = screen(main, DialogItemFragment.class).getView();
        // The button is visible for the request in work. It takes five stars and a text, and shows
        // the thanks view as before.
        waitUntil(() -> open.findViewById(R.id.btn_send_feedback).getVisibility() == View.VISIBLE);
        open.findViewById(R.id.btn_send_feedback).performClick();
        open.findViewById(R.id.five_star_button).performClick();
        ((EditText) open.findViewById(R.id.editText)).setText("Спасибо");
        open.findViewById(R.id.send_feedback_btn).performClick();
        waitUntil(() -> open.findViewById(R.id.feedback_thanks_layout).getVisibility() == View.VISIBLE);
        close(main);
    }

    @Test
    public void callUsDialsAndSendsNewRequest() throws Exception {
        MainActivityJava main = loginDemo();
        // Tile 11 and the drawer's contact item both lead to CallUsFragment.
        tile(main, R.id.widgets_screen_item_11_title);
        screen(main, CallUsFragment.class);
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.nav_menu_contact, 0);
        View call = screen(main, CallUsFragment.class).getView();
        Account_new acc = AppData.shared.currentAccount();
        // Buttons and phones are paired by index: security, administration and manager go to the
        // account's security, admin and service numbers.
        int[] buttons = {R.id.button_security, R.id.button_administration, R.id.button_manager};
        String[] phones = {acc.security, acc.admin, acc.service};
        for (int i = 0; i < 3; i++) {
            call.findViewById(buttons[i]).performClick();
            Intent dial = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial Uri holds the number as its scheme-specific part. The length check stops an
            // empty phone from passing as empty equals empty.
            assertEquals(phones[i], dial.getData().getSchemeSpecificPart());
            assertTrue(phones[i].length() > 0);
        }

        // An empty form sends nothing and shows no toast.
        call.findViewById(R.id.button_send_msg).performClick();
        settle();
        assertNull(ShadowToast.getLatestToast());

        ((Spinner) call.findViewById(R.id.spinner_department)).setSelection(3);
        ((EditText) call.findViewById(R.id.editText_message)).setText("Пропустите мастера в пятницу");
        // Department at position 3, a message and a picked file make a complete request.
        pick(main, call.findViewById(R.id.callas_add_file), file("plan.pdf"));
        call.findViewById(R.id.button_send_msg).performClick();
        waitUntil(() -> main.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the attachment list is emptied.
        assertEquals(0, ((LinearLayout) call.findViewById(R.id.callus_attach_list)).getChildCount());

        RecyclerView rv = requests(main);
        // The new request brings the list to three and is expected at the top with the new status.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("Пропустите мастера в пятницу", text(row(rv, 0), R.id.text_message));
        assertEquals("Новая", text(row(rv, 0), R.id.text_status));
    }
}
