/*
 * Shows the home list of notification items, a call-us button and pull-to-refresh, backed by
 * HomeViewModel. onCreateView builds the list and its listeners and subscribes to dataItems and
 * windowState. onResume then asks the ViewModel to load, and each new list replaces the adapter's
 * contents. Tapping an item opens the notification item page with the item's id under "itemId". On
 * each start, a pending target in AppData.shared.FCMgotoPage can send the user straight to another
 * page.
 */
package ru.dorlafen.myhome.java.fragments.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.databinding.FragmentHomeBinding;
import ru.dorlafen.myhome.java.MainActivityJava;
import ru.dorlafen.myhome.java.data.AppData;

public class HomeFragment extends Fragment {

    final String TAG = "HomeFragment";
    private HomeViewModel viewModel;
    private FragmentHomeBinding binding;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private NotificationsListAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, not only the first, so the pending target is checked again whenever
        // home comes back into view.
        checkFCM();
    }

    private void checkFCM() {
        Log.i("islog", "home.checkFCM -> FCMgotoPage.getScreen() = " + AppData.shared.FCMgotoPage.getScreen());
        if (AppData.shared.FCMgotoPage.getScreen() == -1)
            return;
        // With screen 4 the item page opens without arguments, and NotificationItemFragment takes
        // the item id from the pending target itself. Any other value except -1 is handed to the
        // activity's gotoPage.
        if (AppData.shared.FCMgotoPage.getScreen() == 4)
            ((MainActivityJava) requireActivity()).navigate(R.id.mob_nav_fragment_notification_item);
        else
            ((MainActivityJava) requireActivity()).gotoPage();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the ViewModel and its last list outlive view rebuilds, and
        // its constructor sets up the reply handler once per instance.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        recyclerView = binding.notificationsItemsList;
        layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NotificationsListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setListener(item -> {
            Bundle b = new Bundle();
            b.putInt("itemId", item.id);
            ((MainActivityJava) requireActivity()).navigate(R.id.mob_nav_fragment_notification_item, b);
        });

        binding.homeCallUsButton.setOnClickListener(view -> {
            ((MainActivityJava) requireActivity()).navigate(R.id.mob_nav_fragment_call_us);
        });

        // Pull-to-refresh calls getData, not Start, so windowState is not set back to loading. The
        // spinner stops when new items or an error arrive.
        binding.homeSwipeLayout.setOnRefreshListener(() -> viewModel.getData());

        initObservers();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so the list is fetched again each time the page returns, not only
        // when it is first created.
        viewModel.Start();
    }

    private void initObservers() {
        viewModel.dataItems.observe(getViewLifecycleOwner(), items -> {
            Log.i(TAG, "set data");
            adapter.setValues(items);
            binding.homeSwipeLayout.setRefreshing(false);
        });
        // A failed load ends the refresh too, so the list can be pulled again. An old failure,
        // replayed to a new view before onResume loads again, is not shown.
        viewModel.windowState.observe(getViewLifecycleOwner(), state -> {
            if (state != HomeViewModel.WINDOW_ERROR || !isResumed()) return;
            binding.homeSwipeLayout.setRefreshing(false);
            Toast.makeText(requireContext(), "Не удалось загрузить новости", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers use the view lifecycle owner, so they are removed with the view and do not
        // touch the binding cleared here.
        binding = null;
    }
}
