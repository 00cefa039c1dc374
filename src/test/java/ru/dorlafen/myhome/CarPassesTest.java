/*
 * Robolectric tests of the car passes screen: listing, adding car and cargo passes, the refusals,
 * removal, and a push launch. Each test logs in through AppTest, opens the screen from the bottom
 * navigation, and drives the add form with add. Lists are read with the row and text helpers
 * imported from CatalogueTest. Server replies arrive on other threads, so results are awaited with
 * waitUntil before they are checked. Changes persist on the server for the rest of the test, so
 * later steps count on earlier ones.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dorlafen.myhome.CatalogueTest.row;
import static ru.dorlafen.myhome.CatalogueTest.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dorlafen.myhome.fragments.CarPassesFragment;
import ru.dorlafen.myhome.fragments.widgetsscreen.WidgetsScreenFragment;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.SplashScreenActivity;

/** Car passes: list, add a car or cargo pass, the app's and the server's checks, remove. */
public class CarPassesTest extends AppTest {

    /**
     * Selects the cars tab and waits until the navigation host shows a CarPassesFragment with a
     * view.
     */
    private static CarPassesFragment open(MainActivityJava main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_cars);
        return screen(main, CarPassesFragment.class);
    }

    /**
     * Fills the form in the order the screen needs: the add button (car or cargo) opens it, then
     * the number is typed, a duration radio button is picked, and the order button sends it.
     */
    private static void add(View root, int button, String number, int type) {
        root.findViewById(button).performClick();
        ((EditText) root.findViewById(R.id.carNumberText)).setText(number);
        root.findViewById(type).performClick();
        root.findViewById(R.id.zakazPassBtn).performClick();
    }

    @Test
    public void addCarAndCargoPassesThenRemoveOne() {
        MainActivityJava main = loginDemo();
        View root = open(main).getView();
        assertEquals("А123ВС78", text(row(root, R.id.car_passes_view, 1, 0), R.id.textView_car_pass));
        assertTrue(root.findViewById(R.id.button_add_cargo_pass).isEnabled());

        // A lowercase plate is accepted, and the success toast confirms it.
        add(root, R.id.button_add_car_pass, "в777ор98", R.id.radioButton24h);
        waitUntil(() -> "Пропуск успешно добавлен".equals(ShadowToast.getTextOfLatestToast()));
        add(root, R.id.button_add_cargo_pass, "К555КК47", R.id.radioButton48h);
        // The cargo pass sits at index 2 of three rows and shows the cargo image.
        View cargo = row(root, R.id.car_passes_view, 3, 2);
        assertEquals("К555КК47", text(cargo, R.id.textView_car_pass));
        assertEquals(View.VISIBLE, cargo.findViewById(R.id.cargo_image).getVisibility());

        // A long press asks for confirmation, and its positive button removes the pass, so the
        // adapter goes from 3 items to 2.
        row(root, R.id.car_passes_view, 3, 1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ((RecyclerView) root.findViewById(R.id.car_passes_view)).getAdapter().getItemCount() == 2);
        add(root, R.id.button_add_car_pass, "Е001КХ78", R.id.radioButtonOnce);
        assertEquals("Е001КХ78", text(row(root, R.id.car_passes_view, 3, 2), R.id.textView_car_pass));

        // the server keeps what was added and removed
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_home);
        // Going to the home tab and back builds a new view, so the list comes from a fresh load
        // and shows what the server kept.
        View again = open(main).getView();
        assertTrue(again != root);
        assertEquals("К555КК47", text(row(again, R.id.car_passes_view, 3, 1), R.id.textView_car_pass));
    }

    @Test
    public void pushScreen3OpensCarPassesOnce() {
        loginDemo();
        // A notification-style launch with "screen" 3 opens car passes and selects the cars tab.
        Intent push = new Intent().putExtra("google.message_id", "1").putExtra("id", "0").putExtra("screen", "3").putExtra("vid", "0");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();
        MainActivityJava main = follow(splash, MainActivityJava.class);
        screen(main, CarPassesFragment.class);
        assertEquals(R.id.navigation_cars, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        // Back leads to the dashboard rather than reopening car passes from the same push.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        screen(main, WidgetsScreenFragment.class);
    }

    @Test
    public void checksRefusalsAndTheCargoButtonPerAccount() {
        MainActivityJava main = loginDemo();
        View root = open(main).getView();
        row(root, R.id.car_passes_view, 1, 0);

        // An empty number leaves the add form visible, and Cancel closes it before the next try.
        add(root, R.id.button_add_car_pass, "", R.id.radioButtonOnce);
        assertEquals(View.VISIBLE, root.findViewById(R.id.carpasses_add_layout).getVisibility());
        root.findViewById(R.id.zakazCancelBtn).performClick();

        // A plate that already has a pass is refused with a dialog naming it, and the list keeps
        // its single pass.
        add(root, R.id.button_add_car_pass, "А123ВС78", R.id.radioButtonOnce);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Пропуск на номер А123ВС78 уже есть",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.car_passes_view)).getAdapter().getItemCount());
        // removing the last pass tells that there are none
        row(root, R.id.car_passes_view, 1, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> root.findViewById(R.id.no_carpass_info_text).getVisibility() == View.VISIBLE);

        // Switching to the second account reloads the screen into the same view; for that account
        // the cargo button stays visible but disabled, with the reason shown.
        main.findViewById(R.id.image_view_village).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(1);
        waitUntil(() -> "Грузовые пропуска не выдаются".equals(text(root, R.id.pass_info_text)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_carpass_info_text).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.button_add_cargo_pass).getVisibility());
        assertFalse(root.findViewById(R.id.button_add_cargo_pass).isEnabled());
        assertEquals("Грузовые пропуска не выдаются", text(root, R.id.pass_info_text));
    }
}
