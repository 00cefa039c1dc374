/*
 * Shows two settings as switches, filled from the first two entries of
 * AppData.shared.userSetting(). Flipping a switch stores the new state in AppData under setting
 * number 1 or 2 and hands it to mc.sr with UPDATE_SETTINGS. The handler built in onCreate runs on
 * the main looper and, for that what value, parses the message text into a LoadEventsDataObject.
 */
package ru.dorlafen.myhome.java;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.java.classes.MC;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.objects.LoadEventsDataObject;
import ru.dorlafen.myhome.java.objects.SettingsSetRequestObject;
import ru.dorlafen.myhome.java.objects.UserSetting;
import ru.dorlafen.myhome.java.objects.userdata.Settings_new;

public class SettingsFragment extends Fragment {

    MC mc;
    LoadEventsDataObject data;
    View root;
    /**
     * The what value that ties calls made by the switches to the handler's only case.
     */
    final int UPDATE_SETTINGS = 1;

    Switch settingsPushDrive, settingsNewsKC;
    private UserSetting userSetting;

    public SettingsFragment() {
        // Required empty public constructor
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mc = new MC();
        // Attached in onCreate, before onCreateView adds the switch listeners that pass
        // UPDATE_SETTINGS.
        mc.handlerSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case UPDATE_SETTINGS: {
                        try {
                            data = mc.gson.fromJson(msg.obj.toString(), LoadEventsDataObject.class);
                            // Reading error's length makes a reply whose error field is null
                            // throw, so it reaches the catch, which passes the message to mc.l and
                            // prints the stack trace.
                            data.error.length();
                        } catch (Exception e) {
                            mc.l("Set Settings error: " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
    }

    // UI
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_settings, container, false);
        // userSetting() must hold at least two entries, read as Settings_new; index 0 is setting
        // number 1 and index 1 is setting number 2.
        Log.i("islog", "settings = " + ((Settings_new) AppData.shared.userSetting().get(0)).name);

        settingsPushDrive = root.findViewById(R.id.settings_push_drive);
        settingsPushDrive.setText(((Settings_new) AppData.shared.userSetting().get(0)).name);
        settingsPushDrive.setChecked(((Settings_new) AppData.shared.userSetting().get(0)).state);
        settingsNewsKC = root.findViewById(R.id.settings_news_kc);
        settingsNewsKC.setText(((Settings_new) AppData.shared.userSetting().get(1)).name);
        settingsNewsKC.setChecked(((Settings_new) AppData.shared.userSetting().get(1)).state);

        // The listeners are attached after setChecked, so filling in the stored states sends
        // nothing.
        settingsPushDrive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("islog", "userSetting1 b = " + isChecked);
                AppData.shared.updateUserSetting(1, isChecked);
                mc.sr("setUserPref/", new SettingsSetRequestObject(1, isChecked), UPDATE_SETTINGS);
            }
        });

        settingsNewsKC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppData.shared.updateUserSetting(2, isChecked);
                mc.sr("setUserPref/", new SettingsSetRequestObject(2, isChecked), UPDATE_SETTINGS);
            }
        });

        return root;
    }
}
