/*
 * Exercises the news feed after a demo login: the three-item list, pull-to-refresh with and
 * without the server, a single item with image, links and phone contact, and poll voting. Rows are
 * reached by scrolling the RecyclerView until a view holder exists, and an item counts as open
 * once its name field is filled. The poll test votes on a single-choice poll and a mixed one,
 * reopens the item to read the counts, and checks that returning from another screen does not
 * build the poll twice.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.dorlafen.myhome.fragments.CallUsFragment;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.fragments.home.HomeFragment;
import ru.dorlafen.myhome.java.fragments.home.NotificationItemFragment;

/** The news list (getNews/), a news item (getNew/{id}/) and its poll (sendVote/). */
public class NewsTest extends AppTest {

    /**
     * Switches the bottom bar to news and waits until the adapter holds all three items, so
     * callers can index rows 0 to 2.
     */
    private static HomeFragment newsList(MainActivityJava main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_news);
        HomeFragment home = screen(main, HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.notifications_items_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        return home;
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView binds only the rows it lays out, so the row is scrolled into place first.
        // Its view holder stays null until that happens.
        list.scrollToPosition(i);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens the news item in the given row of the list. */
    private static View open(MainActivityJava main, int i) {
        row(newsList(main).getView().findViewById(R.id.notifications_items_list), i).performClick();
        View v = screen(main, NotificationItemFragment.class).getView();
        // The item screen fills from the server, so a non-empty name marks it as loaded.
        waitUntil(() -> ((TextView) v.findViewById(R.id.name)).length() > 0);
        return v;
    }

    private static void vote(View item) {
        item.findViewById(R.id.button_vote).performClick();
        // Voting sends a request, and settle lets its result and any toast arrive before the
        // caller checks them.
        settle();
    }

    @Test
    public void newsListRefreshesAndLeadsToCallUs() throws Exception {
        MainActivityJava main = loginDemo();
        HomeFragment home = newsList(main);
        RecyclerView list = home.getView().findViewById(R.id.notifications_items_list);
        assertEquals("Опрос: благоустройство", ((TextView) row(list, 0).findViewById(R.id.notificationItem_name)).getText().toString());
        assertEquals("28.03.2025", ((TextView) row(list, 2).findViewById(R.id.notificationItem_date)).getText().toString());

        SwipeRefreshLayout swipe = home.getView().findViewById(R.id.home_swipe_layout);
        // SwipeRefreshLayout has no public way to fire its refresh listener, so the private field
        // is read by reflection and the listener is called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first makes the wait meaningful: it ends only once the app's handler
        // turns the spinner off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());

        // with the server out of reach the refresh ends, says so and keeps the list
        server.stop();
        // With the server stopped, the refresh still ends and shows a toast, and the three items
        // already loaded stay in the list.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals("Не удалось загрузить новости", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());

        home.getView().findViewById(R.id.home_call_us_button).performClick();
        screen(main, CallUsFragment.class);
    }

    @Test
    public void newsItemShowsImageLinksAndContact() {
        MainActivityJava main = loginDemo();
        View v = open(main, 2);
        assertEquals("Весенняя уборка", ((TextView) v.findViewById(R.id.name)).getText().toString());
        assertEquals("Субботник 12 апреля", ((TextView) v.findViewById(R.id.shortDesc)).getText().toString());
        // This item has no poll, so the vote block is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.layout_vote).getVisibility());
        waitUntil(() -> ((ImageView) v.findViewById(R.id.image)).getDrawable() != null);

        LinearLayout links = v.findViewById(R.id.notification_item_links);
        assertEquals("Схема уборки", ((TextView) links.getChildAt(0).findViewById(R.id.news_links_name)).getText().toString());
        links.getChildAt(0).performClick();
        // Tapping a link starts an ACTION_VIEW intent whose data ends with the document path.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("doc/1/"));

        TextView contact = v.findViewById(R.id.button_contact);
        assertEquals("Позвонить в службу", contact.getText().toString());
        contact.performClick();
        // The contact button dials the number as a tel: URI.
        assertEquals("tel:+78120001001", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void pollVoteIsCountedOnceAndASecondIsRefused() {
        MainActivityJava main = loginDemo();
        DashboardTest.tiles(main).get(0).performClick();
        View single = screen(main, NotificationItemFragment.class).getView();
        // Poll options are built at run time under fixed view ids, so the test waits until option
        // 712 exists.
        waitUntil(() -> single.findViewById(712) != null);
        vote(single);
        // A vote with nothing chosen shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        ((RadioButton) single.findViewById(712)).performClick();
        vote(single);
        waitUntil(() -> "Спасибо, ваш голос учтён!".equals(ShadowToast.getTextOfLatestToast()));
        // A second vote on the same poll is refused with "Ошибка".
        vote(single);
        waitUntil(() -> "Ошибка".equals(ShadowToast.getTextOfLatestToast()));

        // mixed poll: boxes and a radio button exclude each other; a box that needs text needs it
        View mixed = open(main, 0);
        waitUntil(() -> mixed.findViewById(721) != null);
        RadioButton none = mixed.findViewById(723);
        CheckBox swings = mixed.findViewById(721), own = mixed.findViewById(722);
        // Checking a box after the radio button unchecks the radio, so the two kinds of choice
        // exclude each other.
        none.performClick();
        swings.performClick();
        assertFalse(none.isChecked());
        own.performClick();
        int toasts = ShadowToast.shownToastCount();
        vote(mixed);
        // The box that asks for text has an empty field, so the vote is held back without a new
        // toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The text field is the sibling placed right after its box inside layout_vote, found by
        // index plus one.
        EditText ownText = (EditText) ((LinearLayout) mixed.findViewById(R.id.layout_vote))
                .getChildAt(((LinearLayout) mixed.findViewById(R.id.layout_vote)).indexOfChild(own) + 1);
        ownText.setText("Фонтан");
        vote(mixed);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Спасибо, ваш голос учтён!", ShadowToast.getTextOfLatestToast());

        View again = open(main, 0);
        waitUntil(() -> again.findViewById(721) != null);
        // Reopening the item shows the counts: each chosen box has one vote, and the radio option
        // has none.
        assertTrue(((TextView) again.findViewById(721)).getText().toString().endsWith("голосов: 1"));
        assertTrue(((TextView) again.findViewById(722)).getText().toString().endsWith("голосов: 1"));
        assertTrue(((TextView) again.findViewById(723)).getText().toString().endsWith("голосов: 0"));

        // back from another screen, the poll is built once on the new view
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.nav_menu_contact, 0);
        screen(main, CallUsFragment.class);
        DashboardTest.back(main);
        View back = screen(main, NotificationItemFragment.class).getView();
        settle();
        // After a drawer hop to the contact screen and a back press, the poll layout on the new
        // view has the same child count as before, so its options were not added twice.
        assertEquals(((LinearLayout) again.findViewById(R.id.layout_vote)).getChildCount(),
                ((LinearLayout) back.findViewById(R.id.layout_vote)).getChildCount());
    }
}
