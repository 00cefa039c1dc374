/*
 * Drives the gate opener screen of the demo login. One test opens the second gate and then finds
 * that passage first in the history, and the other shows the refusal after switching to the other
 * account. It reuses CatalogueTest's row, tapTile and text through static imports and reaches the
 * screen with AppTest's navigate.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.dorlafen.myhome.CatalogueTest.row;
import static ru.dorlafen.myhome.CatalogueTest.tapTile;
import static ru.dorlafen.myhome.CatalogueTest.text;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.dorlafen.myhome.fragments.gates.GateOpenerFragment;
import ru.dorlafen.myhome.fragments.gates.GatesHistoryFragment;
import ru.dorlafen.myhome.java.MainActivityJava;

/** Opening a gate from the gate screen, the passage history, a gate the account may not open. */
public class GatesTest extends AppTest {

    @Test
    public void openAGateThenSeeItInTheHistory() {
        MainActivityJava main = loginDemo();
        // navigate goes straight to the gate opener destination with no arguments.
        View root = navigate(main, R.id.mob_nav_fragment_gate_opener, null, GateOpenerFragment.class).getView();
        Spinner gates = root.findViewById(R.id.gates_kpp_spinner);
        // The adapter may still be null at first, so null is checked before counting the two
        // gates.
        waitUntil(() -> gates.getAdapter() != null && gates.getAdapter().getCount() == 2);
        assertEquals("КПП 1, выезд", gates.getAdapter().getItem(1));
        // Position 1 is the exit gate, and settle lets the selection apply before the open button
        // is pressed.
        gates.setSelection(1);
        settle();
        root.findViewById(R.id.gate_open_button).performClick();
        waitUntil(() -> text(root, R.id.gates_server_info).equals("Открыто"));

        main.getOnBackPressedDispatcher().onBackPressed();
        tapTile(main, R.id.widgets_screen_item_7_title);
        View history = screen(main, GatesHistoryFragment.class).getView();
        // The passage just made is the newest, row 0 of two.
        View last = row(history, R.id.gates_history_list, 2, 0);
        assertEquals("из приложения, КПП 1, выезд", text(last, R.id.gates_history_text));
    }

    @Test
    public void aGateOfAnotherVillageIsRefused() {
        MainActivityJava main = loginDemo();
        View root = navigate(main, R.id.mob_nav_fragment_gate_opener, null, GateOpenerFragment.class).getView();
        Spinner gates = root.findViewById(R.id.gates_kpp_spinner);
        waitUntil(() -> gates.getAdapter() != null && gates.getAdapter().getCount() == 2);
        // The switch comes after the gates loaded, and the refusal message names the gate still
        // selected, the one at position 0.
        main.findViewById(R.id.image_view_village).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(1);
        root.findViewById(R.id.gate_open_button).performClick();
        waitUntil(() -> text(root, R.id.gates_server_info).equals("Нет доступа к воротам «КПП 1, въезд»"));
    }
}
