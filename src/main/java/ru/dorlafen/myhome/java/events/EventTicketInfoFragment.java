/*
 * Shows one of the user's tickets: its name, date, time, count, instructions and a QR image.
 * onCreate takes the ticket id from the "id" argument and installs a main-looper handler on mc.
 * onCreateView inflates the view and passes the ticket path with LOAD_TICKET to mc.sr. The handler
 * parses msg.obj into LoadTicketDetail, and setTicket fills the view or shows the server's error
 * when success is not 1.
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

import ru.dorlafen.myhome.databinding.FragmentEventTicketDetailBinding;
import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.LoadTicketDetail;
import ru.dorlafen.myhome.java.objects.TicketDetailDataObject;

/**
 * One ticket of the user: event, date, time, count, QR code and how to use it.
 */
public class EventTicketInfoFragment extends Fragment {

    final int LOAD_TICKET = 1;
    MC mc;
    private FragmentEventTicketDetailBinding binding;
    private int ticketId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments ticketId stays 0, and the path becomes "loadTicketDetail/0/".
        if (getArguments() != null) ticketId = getArguments().getInt("id");
        mc = new MC();
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Drops any message after onDestroyView has cleared binding, and any whose what is
                // not LOAD_TICKET.
                if (binding == null || msg.what != LOAD_TICKET) return;
                try {
                    setTicket(mc.gson.fromJson(msg.obj.toString(), LoadTicketDetail.class));
                } catch (Exception e) {
                    // Parse errors and missing fields end here; the user sees nothing.
                    mc.l("ticket load error: " + e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventTicketDetailBinding.inflate(inflater, container, false);
        mc.sr("loadTicketDetail/" + ticketId + "/", LOAD_TICKET);
        return binding.getRoot();
    }

    private void setTicket(LoadTicketDetail d) {
        if (d.success != 1) {
            Toast.makeText(requireContext(), d.error, Toast.LENGTH_LONG).show();
            return;
        }
        TicketDetailDataObject t = d.ticket;
        binding.eventTicketDetailTitle.setText(t.name);
        binding.eventTicketDetailDate.setText(t.date);
        binding.eventTicketDetailTime.setText(t.time);
        // The count gets a Russian "tickets:" prefix, so 2 shows as "Билетов: 2".
        binding.eventTicketDetailCount.setText("Билетов: " + t.count);
        binding.eventTicketDetailHowto.setText(t.howto);
        // An empty img_qr skips loading and leaves the QR view as the layout has it.
        if (!t.img_qr.isEmpty()) mc.loadImageComplete(AppData.shared.getImageUrl(t.img_qr), binding.eventTicketDetailQr);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
