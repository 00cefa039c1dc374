/*
 * Lists events and the user's tickets from one reply, and lets the user switch between the two
 * lists. onCreate installs a main-looper handler on mc. onCreateView wires the two switch buttons
 * and passes "loadEventsData/" with LOAD_DATA to mc.sr. The handler parses msg.obj into
 * LoadEventsDataObject, and setData rebuilds both lists. Tapping an event or a ticket calls open,
 * which hands its id to MainActivityJava.navigate under the "id" key that EventInfoFragment and
 * EventTicketInfoFragment read.
 */
package ru.dorlafen.myhome.java.events;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.databinding.FragmentEventsMainBinding;
import ru.dorlafen.myhome.databinding.ItemEventsEventBinding;
import ru.dorlafen.myhome.databinding.ItemEventsTicketBinding;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.EventItemObject;
import ru.dorlafen.myhome.java.objects.LoadEventsDataObject;
import ru.dorlafen.myhome.java.objects.TicketItemObject;

/**
 * Events and the user's tickets; the selector switches between the two lists.
 */
public class EventsMainFragment extends Fragment {

    final int LOAD_DATA = 1;
    MC mc;
    private FragmentEventsMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mc = new MC();
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // A reply that comes after the view is gone has nothing to fill.
                if (binding == null || msg.what != LOAD_DATA) return;
                try {
                    setData(mc.gson.fromJson(msg.obj.toString(), LoadEventsDataObject.class));
                } catch (Exception e) {
                    // A parse error or missing field stops here and is only passed to mc.l.
                    mc.l("events load error: " + e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventsMainBinding.inflate(inflater, container, false);
        binding.eventsListShowButton.setOnClickListener(v -> showTickets(false));
        binding.eventsTicketsListShowButton.setOnClickListener(v -> showTickets(true));
        mc.sr("loadEventsData/", LOAD_DATA);
        return binding.getRoot();
    }

    /**
     * One flag drives three views: true shows the tickets scroll and its header and hides the
     * events; false does the reverse.
     */
    private void showTickets(boolean tickets) {
        binding.eventsScrollEventsList.setVisibility(tickets ? View.GONE : View.VISIBLE);
        binding.eventsScrollTicketsList.setVisibility(tickets ? View.VISIBLE : View.GONE);
        binding.eventsTicketsListHeader.setVisibility(tickets ? View.VISIBLE : View.GONE);
    }

    private void setData(LoadEventsDataObject data) {
        if (data.success != 1) {
            Toast.makeText(requireContext(), data.error, Toast.LENGTH_LONG).show();
            return;
        }
        // Each list is cleared before it is refilled, so a second reply replaces the rows instead
        // of adding to them.
        binding.eventsList.removeAllViews();
        for (EventItemObject e : data.events) {
            // Inflated with the list as parent for layout params but not attached; the addView
            // below attaches it.
            ItemEventsEventBinding item = ItemEventsEventBinding.inflate(getLayoutInflater(), binding.eventsList, false);
            item.eventsItemEventTitle.setText(e.name);
            item.eventsItemEventDate.setText(e.date);
            if (!e.img.isEmpty()) mc.loadImageComplete(AppData.shared.getImageUrl(e.img), item.eventsItemEventImage);
            // Each lambda captures its own loop element, so a tap opens that event's id on the
            // event info destination.
            item.getRoot().setOnClickListener(v -> open(R.id.mob_nav_fragment_event_info, e.id));
            binding.eventsList.addView(item.getRoot());
        }
        binding.eventsTicketsList.removeAllViews();
        for (TicketItemObject t : data.tickets) {
            ItemEventsTicketBinding item = ItemEventsTicketBinding.inflate(getLayoutInflater(), binding.eventsTicketsList, false);
            item.eventsItemTicketTitle.setText(t.name);
            item.eventsItemTicketDate.setText(t.date + " " + t.time);
            item.eventsItemTicketCount.setText(String.valueOf(t.count));
            // For tickets only eventsItemTicketView takes the tap, not the whole row.
            item.eventsItemTicketView.setOnClickListener(v -> open(R.id.mob_nav_fragment_event_ticket_info, t.id));
            binding.eventsTicketsList.addView(item.getRoot());
        }
    }

    /**
     * The "id" key must match what the info fragments read in onCreate. The cast below throws
     * ClassCastException if the host activity is not MainActivityJava.
     */
    private void open(int destination, int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        ((MainActivityJava) requireActivity()).navigate(destination, b);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
