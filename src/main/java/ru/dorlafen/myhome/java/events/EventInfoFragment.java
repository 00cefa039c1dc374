/*
 * Shows one event's text, image and sessions, and starts buying tickets for the checked session.
 * onCreate reads the event id from the "id" argument and installs a main-looper handler on mc.
 * onCreateView builds the view and passes the detail path with LOAD_DETAIL to mc.sr, and the Buy
 * button passes a BuyTicketRequestObject with BUY_TICKET. The handler parses msg.obj as JSON into
 * the type chosen by msg.what: LOAD_DETAIL goes to setDetail, and BUY_TICKET opens the pay link or
 * shows the error. The binding field, set in onCreateView and cleared in onDestroyView, decides
 * whether the handler may touch the view.
 */
package ru.dorlafen.myhome.java.events;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.dorlafen.myhome.databinding.FragmentEventDetailBinding;
import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.BuyTicketRequestObject;
import ru.dorlafen.myhome.java.objects.BuyTicketResultObject;
import ru.dorlafen.myhome.java.objects.EventDetailItemObject;
import ru.dorlafen.myhome.java.objects.LoadEventDetailObject;

/**
 * An event with its sessions; buys the chosen number of tickets for the checked session.
 */
public class EventInfoFragment extends Fragment {

    final int LOAD_DETAIL = 1;
    final int BUY_TICKET = 2;
    MC mc;
    private FragmentEventDetailBinding binding;
    private RadioGroup sessions;
    private int eventId = 0;
    private int count = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments eventId stays 0, and the load path becomes "loadEventDetail/0/".
        if (getArguments() != null) eventId = getArguments().getInt("id");
        mc = new MC();
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // onDestroyView sets binding to null, so a message that arrives after the view is
                // gone is dropped instead of touching released views.
                if (binding == null) return;
                try {
                    switch (msg.what) {
                        case LOAD_DETAIL:
                            // A parse failure or a missing field lands in the catch below and is
                            // only passed to mc.l, so the screen stays unfilled.
                            setDetail(mc.gson.fromJson(msg.obj.toString(), LoadEventDetailObject.class));
                            break;
                        case BUY_TICKET:
                            BuyTicketResultObject r = mc.gson.fromJson(msg.obj.toString(), BuyTicketResultObject.class);
                            // success 1 opens the pay link in the browser; otherwise the server's error is shown.
                            if (r.success == 1)
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(r.paylink)));
                            else
                                Toast.makeText(requireContext(), r.error, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    mc.l("event detail error: " + e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventDetailBinding.inflate(inflater, container, false);
        // The group is built in code rather than in the layout; setDetail fills it, and its
        // checked id is what Buy sends.
        sessions = new RadioGroup(requireContext());
        binding.eventDetailEventsList.addView(sessions);
        binding.eventDetailDecTickets.setOnClickListener(v -> setCount(count - 1));
        binding.eventDetailIncTickets.setOnClickListener(v -> setCount(count + 1));
        binding.eventDetailBuyTickets.setOnClickListener(v -> {
            // With no session checked, Buy does nothing.
            if (sessions.getCheckedRadioButtonId() == View.NO_ID) return;
            // The checked radio button's id is the session id set in setDetail, so it goes
            // straight into the request with the current count.
            mc.sr("buyTicket/", new BuyTicketRequestObject(sessions.getCheckedRadioButtonId(), count), BUY_TICKET);
        });
        // Shows the starting count of 1 before any tap.
        setCount(count);
        mc.sr("loadEventDetail/" + eventId + "/", LOAD_DETAIL);
        return binding.getRoot();
    }

    private void setCount(int c) {
        // Keeps the count at least 1: a minus tap at 1 calls setCount(0), which stays 1. Nothing
        // here limits the count upward.
        count = Math.max(1, c);
        binding.eventDetailTicketsCountToBuy.setText(String.valueOf(count));
    }

    private void setDetail(LoadEventDetailObject d) {
        if (d.success != 1) {
            Toast.makeText(requireContext(), d.error, Toast.LENGTH_LONG).show();
            return;
        }
        binding.eventDetailTitle.setText(d.prog.name);
        binding.eventDetailText.setText(d.prog.desc);
        if (!d.prog.img.isEmpty()) mc.loadImageComplete(AppData.shared.getImageUrl(d.prog.img), binding.eventDetailImage);
        // Clearing first keeps a repeated reply from doubling the session list.
        sessions.removeAllViews();
        for (EventDetailItemObject e : d.events) {
            RadioButton rb = new RadioButton(requireContext());
            rb.setId(e.id);
            rb.setText(e.date + " " + e.time + ", " + e.price + " ₽");
            sessions.addView(rb);
        }
        // The first session is checked up front so Buy works without a tap. With no sessions
        // nothing is checked, and Buy stays a no-op.
        if (!d.events.isEmpty()) sessions.check(d.events.get(0).id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
