/*
 * Drives the app's help, document, camera, map and tech-spec screens through Robolectric after a
 * demo login, checking what each screen shows and which URLs its web views load. Screens are
 * reached by bottom-menu navigation or by tapping visible text, found by the recursive text search
 * and the click-listener climb below. The native map is replaced by dynamic proxies whose "add"
 * calls fill the static drawn list, so the map tests count the markers and shapes the activity
 * draws. Most checks wait with waitUntil, because the screens fill from the test server only after
 * they open.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.dorlafen.myhome.fragments.OnlineCameraFragment;
import ru.dorlafen.myhome.fragments.documents.DocumentsFragment;
import ru.dorlafen.myhome.fragments.documents.PerdataFragment;
import ru.dorlafen.myhome.fragments.documents.StatementsFragment;
import ru.dorlafen.myhome.fragments.help.HelpFragment;
import ru.dorlafen.myhome.fragments.help.HelpHTMLFragment;
import ru.dorlafen.myhome.fragments.help.HelpImageFragment;
import ru.dorlafen.myhome.fragments.help.HelpItemFragment;
import ru.dorlafen.myhome.fragments.techspec.TechSpecActivity;
import ru.dorlafen.myhome.fragments.techspec.TechSpecNewRequestActivity;
import ru.dorlafen.myhome.fragments.techspec.page.TechSpecPageActivity;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.data.AppData;

/** Help pages, documents, cameras, the maps and tech specs. */
public class InfoTest extends AppTest {

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * string, or null when no view matches. contentEquals compares by characters, so styled
     * CharSequence text still matches. Hidden views are searched too.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the dashboard tile (or list row) that shows the text. */
    private static void tap(View root, String text) {
        // A one-element array lets the waitUntil lambda store the match, because a lambda cannot
        // assign to a local variable.
        View[] found = new View[1];
        waitUntil(() -> (found[0] = withText(root, text)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Robolectric's shadow records the URL last passed to the WebView, so the test can check it
     * without any page being rendered.
     */
    private static String loaded(View root, int webViewId) {
        return shadowOf((WebView) root.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void helpRubricsFolderPageAndImage() {
        MainActivityJava main = loginDemo();
        HelpFragment help = navigate(main, R.id.mob_nav_fragment_help, null, HelpFragment.class);
        tap(help.getView(), "Правила посёлка");
        HelpItemFragment folder = screen(main, HelpItemFragment.class);
        // The rubric folder is a RecyclerView, so its child count is the number of bound rows: two
        // entries here.
        waitUntil(() -> ((RecyclerView) folder.getView()).getChildCount() == 2);
        assertNotNull(withText(folder.getView(), "Схема посёлка"));
        tap(folder.getView(), "Правила въезда");
        HelpHTMLFragment page = screen(main, HelpHTMLFragment.class);
        // The rule page opens by id through AppData's URL builder, so the expected address follows
        // whatever base URL AppData uses.
        assertEquals(AppData.shared.getURL("getHelppage/7/"), loaded(page.getView(), R.id.web_view));

        HelpImageFragment image = navigate(main, R.id.mob_nav_fragment_help_image, null, HelpImageFragment.class);
        assertNotNull(((ImageView) image.getView().findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void helpTileOpensPageWithAccountAndToken() {
        MainActivityJava main = loginDemo();
        tap(main.getWindow().getDecorView(), "Полезная информация");
        HelpHTMLFragment page = screen(main, HelpHTMLFragment.class);
        // This tile's page URL also carries the demo account 101 and the current session token,
        // unlike the rubric page above.
        assertEquals(AppData.shared.getURL("getHelppage/9/?account=101&token=" + AppData.shared.sessionToken()),
                loaded(page.getView(), R.id.web_view));
    }

    @Test
    public void documentScreensOpen() {
        MainActivityJava main = loginDemo();
        DocumentsFragment docs = navigate(main, R.id.mob_nav_fragment_documents, null, DocumentsFragment.class);
        assertNotNull(withText(docs.getView(), main.getString(R.string.documents_info)));
        StatementsFragment statements = navigate(main, R.id.mob_nav_fragment_statements, null, StatementsFragment.class);
        // Both button clicks only have to run without error. After settle, the perdata screen
        // being still resumed shows that the upload button did not navigate away.
        statements.getView().findViewById(R.id.add_statement_button).performClick();
        PerdataFragment perdata = navigate(main, R.id.mob_nav_fragment_perdata, null, PerdataFragment.class);
        perdata.getView().findViewById(R.id.perdata_upload_button).performClick();
        settle();
        assertTrue(perdata.isResumed());
    }

    @Test
    public void camerasListAndPreview() {
        MainActivityJava main = loginDemo();
        OnlineCameraFragment cams = navigate(main, R.id.mob_nav_fragment_cameras, null, OnlineCameraFragment.class);
        Spinner list = cams.getView().findViewById(R.id.camera_list);
        // The spinner fills from the server with three cameras, and the first one's preview loads
        // before any selection.
        waitUntil(() -> list.getCount() == 3);
        assertTrue(loaded(cams.getView(), R.id.web_view_video).endsWith("img/cam1.png"));
        // Index 2 is the third camera: the preview switches to cam3.png and the selected label
        // becomes "Въезд".
        list.setSelection(2);
        waitUntil(() -> loaded(cams.getView(), R.id.web_view_video).endsWith("img/cam3.png"));
        assertEquals("Въезд", list.getSelectedItem().toString());
    }

    /** Play services' map renderer isn't on the host: a stand-in that records what is drawn. */
    private static final List<Object> drawn = new ArrayList<>();

    /**
     * Builds a dynamic proxy for any interface. A "clear" call empties drawn, and any method whose
     * name starts with "add" records its first argument. Methods that return an interface get
     * another such proxy, so chained calls keep recording. Methods that return boolean get false,
     * int gets 0, and every other return type gets null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T renderer(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("clear")) drawn.clear();
            if (m.getName().startsWith("add")) drawn.add(a[0]);
            Class<?> r = m.getReturnType();
            return r.isInterface() ? renderer(r) : r == boolean.class ? false : r == int.class ? 0 : null;
        });
    }

    private static MapsActivity openMap(MainActivityJava main) {
        // Navigating to the map starts MapsActivity, and follow returns that started activity.
        main.navigate(R.id.mob_nav_activity_map);
        MapsActivity map = follow(main, MapsActivity.class);
        BitmapDescriptorFactory.zza(renderer(zzi.class));
        CameraUpdateFactory.zza(renderer(ICameraUpdateFactoryDelegate.class));
        // The two factory calls come first, and onMapReady then receives a GoogleMap built over a
        // proxied delegate. From that point every marker or shape the activity adds lands in
        // drawn.
        map.onMapReady(new GoogleMap(renderer(IGoogleMapDelegate.class)));
        return map;
    }

    @Test
    public void mapLoadsLocalitiesAndFilters() {
        MapsActivity map = openMap(loginDemo());
        waitUntil(() -> "Любимово".contentEquals(((TextView) map.findViewById(R.id.village_map_title)).getText()));
        assertEquals(1, ((ViewGroup) map.findViewById(R.id.event_map_villages_list)).getChildCount());
        // With every filter on, the one locality draws five objects, and three of them are
        // MarkerOptions.
        assertEquals(3, drawn.stream().filter(o -> o instanceof MarkerOptions).count());
        assertEquals(5, drawn.size());

        map.findViewById(R.id.select_village_map).performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.select_village_map_frame).getVisibility());
        ((CheckBox) map.findViewById(R.id.event_map_options_lejaki)).setChecked(false);
        ((CheckBox) map.findViewById(R.id.event_map_options_pokos)).setChecked(false);
        map.findViewById(R.id.event_map_options_complete).performClick();
        // With two event types unchecked, the totals fall from 3 markers of 5 to 2 of 3. drawn
        // only shrinks on a clear call, so this drop shows that the redraw cleared the map first.
        assertEquals(2, drawn.stream().filter(o -> o instanceof MarkerOptions).count());
        assertEquals(3, drawn.size());
        map.findViewById(R.id.select_village_map).performClick();
        // Reopening the filter panel keeps the choices: an untouched box stays checked and an
        // unchecked one stays off.
        assertTrue(((CheckBox) map.findViewById(R.id.event_map_options_prazdnik)).isChecked());
        assertTrue(!((CheckBox) map.findViewById(R.id.event_map_options_lejaki)).isChecked());
    }

    @Test
    public void mapWithoutLocalitiesSaysSo() {
        // This second account has no localities, so the map shows its empty-data message instead
        // of drawing.
        MapsActivity map = openMap(login("+70005556677", "secret1"));
        waitUntil(() -> withText(map.getWindow().getDecorView(), "Нет данных для отображения на карте.") != null);
        // the filters can be applied with no locality to draw
        map.findViewById(R.id.select_village_map).performClick();
        map.findViewById(R.id.event_map_options_complete).performClick();
    }

    @Test
    public void mapPageTile() {
        MainActivityJava main = loginDemo();
        tap(main.getWindow().getDecorView(), "Карта посёлка");
        MapsWebViewActivity map = follow(main, MapsWebViewActivity.class);
        // The map tile opens a separate web-view activity whose page URL carries only the session
        // token.
        assertEquals(AppData.shared.getURL("getMapPage/?token=" + AppData.shared.sessionToken()),
                loaded(map.getWindow().getDecorView(), R.id.mapsWebView));
    }

    @Test
    public void techSpecListPageAndNewRequest() {
        MainActivityJava main = loginDemo();
        tap(main.getWindow().getDecorView(), "Техусловия");
        TechSpecActivity list = follow(main, TechSpecActivity.class);
        RecyclerView rows = list.findViewById(R.id.techspec_list);
        // The demo account starts with a single tech-spec request, whose row shows its status
        // text.
        waitUntil(() -> rows.getChildCount() == 1);
        tap(rows, "Готово, получите в офисе");
        TechSpecPageActivity page = follow(list, TechSpecPageActivity.class);
        waitUntil(() -> "Демидов Андрей Петрович".contentEquals(((TextView) page.findViewById(R.id.tech_spec_page_fio)).getText()));
        assertEquals("Техусловия на электроснабжение", ((TextView) page.findViewById(R.id.techspec_page_status)).getText().toString());
        assertEquals("серия 40 12 № 345678", ((TextView) page.findViewById(R.id.tech_spec_page_passport)).getText().toString());

        list.findViewById(R.id.techspec_new_request_button).performClick();
        TechSpecNewRequestActivity request = follow(list, TechSpecNewRequestActivity.class);
        request.findViewById(R.id.techspec_create_request_button).performClick();
        // Creating a request before picking a type is refused, and the toast names type 0.
        waitUntil(() -> "Неизвестный вид техусловий 0".equals(ShadowToast.getTextOfLatestToast()));
        tap(request.findViewById(R.id.techspec_new_types_list), "Техусловия на водоснабжение");
        request.findViewById(R.id.techspec_create_request_button).performClick();
        // After a type is chosen, creation succeeds and shows the info panel. Closing that panel
        // finishes the request activity.
        waitUntil(() -> request.findViewById(R.id.techspec_info_view).getVisibility() == View.VISIBLE);
        request.findViewById(R.id.techspec_close_info_button).performClick();
        assertTrue(request.isFinishing());

        bringBack(list);
        // Back on the list, the new water-supply request appears as the first of two rows.
        waitUntil(() -> rows.getChildCount() == 2);
        assertNotNull(withText(rows.getChildAt(0), "Техусловия на водоснабжение"));

        ((Spinner) list.findViewById(R.id.techspec_acc_spinner)).setSelection(1);
        // Choosing the second account in the spinner reloads the list, which is empty for that
        // account.
        waitUntil(() -> rows.getChildCount() == 0);
    }
}
