/*
 * Drives the catalogue screens of the demo login through Robolectric. The test goes from the
 * dashboard tile to the rubric list and into one rubric's items, places an order, then finds that
 * order in the order list and on its own page. GatesTest imports the static helpers tapTile, row
 * and text, so their signatures matter outside this class too. Each helper looks views up by id
 * and passes its condition to waitUntil from AppTest instead of asserting at once, since rows and
 * titles may appear only after data loads.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dorlafen.myhome.fragments.catalogue.CatalogueFragment;
import ru.dorlafen.myhome.fragments.catalogue.CatalogueItemsFragment;
import ru.dorlafen.myhome.fragments.catalogue.OrderPageFragment;
import ru.dorlafen.myhome.java.MainActivityJava;

/** Catalogue rubrics and my orders; a rubric's items and ordering; the order page. */
public class CatalogueTest extends AppTest {

    /** Taps the dashboard tile whose title view has this id. */
    static void tapTile(MainActivityJava main, int titleId) {
        // A one-element array lets the lambda store the view it finds, because a lambda can
        // capture only effectively final locals.
        View[] title = new View[1];
        waitUntil(() -> (title[0] = main.findViewById(titleId)) != null);
        View tile = title[0];
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
    }

    /** The row at this position, once the list shows that many rows. */
    static View row(View root, int listId, int count, int position) {
        RecyclerView list = root.findViewById(listId);
        // The wait is for the exact count, not just a non-empty list, so a list that settles at
        // any other count never satisfies it.
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        // Scrolling first makes the list bind a holder for this position.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /**
     * Reads the text of the TextView with this id under root. A missing id or a view that is not a
     * TextView throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void orderAnItemAndOpenTheOrder() {
        MainActivityJava main = loginDemo();
        tapTile(main, R.id.widgets_screen_item_10_title);
        CatalogueFragment catalogue = screen(main, CatalogueFragment.class);
        // Expects three rubrics and takes the second, at position 1.
        View rubric = row(catalogue.getView(), R.id.catalogue_recycler, 3, 1);
        assertEquals("Уборка", text(rubric, R.id.catalogue_rubric_name));
        rubric.findViewById(R.id.catalogue_rubric_card_view).performClick();

        CatalogueItemsFragment items = screen(main, CatalogueItemsFragment.class);
        assertEquals("Уборка", text(items.getView(), R.id.catalog_items_title));
        // The rubric holds two items, and the one at position 1 is ordered.
        View item = row(items.getView(), R.id.catalog_items_recycler, 2, 1);
        assertEquals("Покос травы", text(item, R.id.catalog_item_name));
        assertEquals("900 ₽", text(item, R.id.catalog_item_price));
        item.findViewById(R.id.catalog_item_zakaz).performClick();
        // String.valueOf turns a missing toast (null) into the text "null". The startsWith check
        // then just stays false instead of throwing.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ваша заявка принята"));

        // Back goes from the items screen to the catalogue, where the order list is opened by its
        // button.
        main.getOnBackPressedDispatcher().onBackPressed();
        catalogue = screen(main, CatalogueFragment.class);
        catalogue.getView().findViewById(R.id.zakaz_list_show_button).performClick();
        // The list now expects two orders, with the one just placed at position 0.
        View order = row(catalogue.getView(), R.id.zakaz_recycler, 2, 0);
        assertEquals("Покос травы", text(order, R.id.order_name));
        // The status is compared with the first entry of the status-name array, not a literal, so
        // the check follows the app's resources.
        assertEquals(main.getResources().getStringArray(R.array.order_status_name)[0], text(order, R.id.order_status));
        order.findViewById(R.id.order_card_view).performClick();

        OrderPageFragment page = screen(main, OrderPageFragment.class);
        assertEquals("Покос травы", text(page.getView(), R.id.textView_text));
        assertEquals(main.getResources().getStringArray(R.array.order_status_name)[0], text(page.getView(), R.id.textView_status));
    }

    /**
     * Switches account twice, to choice 1 and back to choice 0, then expects the lists still hold
     * one order and three rubrics rather than doubled counts.
     */
    @Test
    public void switchingAccountsReloadsWithoutDoubling() {
        MainActivityJava main = loginDemo();
        tapTile(main, R.id.widgets_screen_item_10_title);
        CatalogueFragment catalogue = screen(main, CatalogueFragment.class);
        catalogue.getView().findViewById(R.id.zakaz_list_show_button).performClick();
        row(catalogue.getView(), R.id.zakaz_recycler, 1, 0);
        // Each switch opens a new dialog from the village icon, so getLatestDialog is read again
        // on every pass.
        for (int position : new int[] {1, 0}) {
            main.findViewById(R.id.image_view_village).performClick();
            ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            shadowOf(choices).performItemClick(position);
        }
        settle();
        // These counts are read without waitUntil, so they must already match after settle.
        assertEquals(1, ((RecyclerView) catalogue.getView().findViewById(R.id.zakaz_recycler)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) catalogue.getView().findViewById(R.id.catalogue_recycler)).getAdapter().getItemCount());
    }
}
