/*
 * Checks the dashboard that the demo login lands on: tile texts, where each tile navigates and
 * with which arguments, the gate tile's success and refusal, and how Back walks the bottom-bar and
 * drawer history. tiles rebuilds the flat tile list on every call because the dashboard is drawn
 * again after each return. nav reads the NavController from the activity's NavHostFragment to
 * compare destination ids. back settles before and after the press so it doesn't act on a screen
 * that is still loading.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ru.dorlafen.myhome.fragments.CarPassesFragment;
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenFragment;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.SettingsFragment;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.fragments.home.HomeFragment;

/** The tile dashboard (main/), its tiles' destinations, the gate tile, the bottom bar / drawer / Back. */
public class DashboardTest extends AppTest {

    static NavController nav(MainActivityJava main) {
        // The cast needs a NavHostFragment in fragment_container, and any other fragment there
        // fails it.
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getNavController();
    }

    /** The dashboard's tiles in the order main/ gave them, once all 15 are drawn. */
    static List<View> tiles(MainActivityJava main) {
        WidgetsScreenFragment f = screen(main, WidgetsScreenFragment.class);
        List<View> t = new ArrayList<>();
        // Dashboard children are either plain LinearLayout rows holding several tiles or single
        // tiles, and flattening both gives the tiles in screen order. The list is cleared on each
        // try so a partial draw is never counted twice.
        waitUntil(() -> {
            t.clear();
            LinearLayout l = f.getView().findViewById(R.id.widgets_screen_items);
            for (int i = 0; i < l.getChildCount(); i++) {
                View c = l.getChildAt(i);
                // getClass equality rather than instanceof keeps a tile whose class merely extends
                // LinearLayout as one tile.
                if (c.getClass() == LinearLayout.class) {
                    for (int j = 0; j < ((LinearLayout) c).getChildCount(); j++) t.add(((LinearLayout) c).getChildAt(j));
                } else t.add(c);
            }
            // Exactly 15 tiles are needed, and any other count keeps waiting.
            return t.size() == 15;
        });
        return t;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Back, once the shown screen's requests are answered. */
    static void back(MainActivityJava main) {
        settle();
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
    }

    @Test
    public void eachTileLeadsWhereItsTypeSends() {
        MainActivityJava main = loginDemo();
        NavController nav = nav(main);
        List<View> t = tiles(main);
        assertEquals("Опрос: детская площадка", text(t.get(0), R.id.widgets_screen_item_1_title));
        assertEquals("2850 ₽", text(t.get(1), R.id.widgets_screen_item_2_price));
        assertEquals("1", text(t.get(4), R.id.widgets_screen_item_5_count));
        assertEquals("Пакеты услуг", text(t.get(14), R.id.widgets_screen_item_11_title));
        // The help tile's expected url argument, built by getURL from page 9, account 101 and the
        // session token.
        String help = AppData.shared.getURL("getHelppage/9/?account=101&token=" + AppData.shared.sessionToken());
        // Each case is a tile index and an expected destination id, optionally followed by an
        // argument key and its value. Tile 5 is left to the gate test, and tiles 12 and 13 start
        // activities instead.
        Object[][] cases = {{0, R.id.mob_nav_fragment_notification_item, "itemId", 2},
                {1, R.id.mob_nav_fragment_invoice_page, "invoice_id", 5002}, {2, R.id.mob_nav_fragment_meter},
                {3, R.id.mob_nav_fragment_news}, {4, R.id.mob_nav_fragment_services}, {6, R.id.mob_nav_fragment_gates_history},
                {7, R.id.mob_nav_fragment_events}, {8, R.id.mob_nav_fragment_help_html, "url", help},
                {9, R.id.mob_nav_fragment_catalogue}, {10, R.id.mob_nav_fragment_call_us}, {11, R.id.mob_nav_fragment_carpass},
                {14, R.id.mob_nav_fragment_packets}};
        for (Object[] c : cases) {
            // The tile list is fetched afresh each pass, since the views from before navigating
            // may have been replaced.
            tiles(main).get((int) c[0]).performClick();
            waitUntil(() -> nav.getCurrentDestination().getId() == (int) c[1]);
            // c[3] is compared as an Object, so 5002 must equal an Integer argument and help a
            // String one.
            if (c.length > 2) assertEquals(c[3], nav.getCurrentBackStackEntry().getArguments().get((String) c[2]));
            back(main);
        }
        // Tiles 12 and 13 start other activities, checked by the class name in the started intent.
        tiles(main).get(12).performClick();
        assertEquals("ru.dorlafen.myhome.fragments.techspec.TechSpecActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tiles(main).get(13).performClick();
        assertEquals("ru.dorlafen.myhome.MapsWebViewActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Two Backs from here must still end on the dashboard destination, with all 15 tiles drawn
        // again.
        back(main);
        back(main);
        assertEquals(R.id.mob_nav_fragment_widgets_screen, nav.getCurrentDestination().getId());
        tiles(main);
    }

    @Test
    public void gateTileOpensTheGateAndShowsARefusal() {
        MainActivityJava main = loginDemo();
        // Tile index 5 is the gate tile, showing the gate's name in item_6_text.
        View gate = tiles(main).get(5);
        assertEquals("КПП 1, въезд", text(gate, R.id.widgets_screen_item_6_text));
        gate.performClick();
        waitUntil(() -> "Ворота открыты".equals(ShadowToast.getTextOfLatestToast()));

        // After switching to account choice 1, the same tile view is tapped again and must produce
        // the refusal toast.
        main.findViewById(R.id.image_view_village).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(1);
        gate.performClick();
        waitUntil(() -> "Ошибка открытия ворот".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bottomBarDrawerAndBackFollowTheStack() {
        MainActivityJava main = loginDemo();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Builds a history: the news tab, the cars tab, then settings from the drawer.
        bar.setSelectedItemId(R.id.navigation_news);
        screen(main, HomeFragment.class);
        bar.setSelectedItemId(R.id.navigation_cars);
        screen(main, CarPassesFragment.class);
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.nav_menu_settings, 0);
        screen(main, SettingsFragment.class);
        // Each Back pops one screen, and the bar's selected item follows the screen shown, ending
        // on home at the dashboard.
        back(main);
        screen(main, CarPassesFragment.class);
        assertEquals(R.id.navigation_cars, bar.getSelectedItemId());
        back(main);
        screen(main, HomeFragment.class);
        assertEquals(R.id.navigation_news, bar.getSelectedItemId());
        back(main);
        tiles(main);
        assertEquals(R.id.navigation_home, bar.getSelectedItemId());
        bar.setSelectedItemId(R.id.navigation_cars);
        screen(main, CarPassesFragment.class);
        back(main);
        // Extra Backs on the dashboard neither leave it nor finish the activity.
        back(main);
        back(main);
        tiles(main);
        assertEquals(R.id.navigation_home, bar.getSelectedItemId());
        assertFalse(main.isFinishing());
    }
}
