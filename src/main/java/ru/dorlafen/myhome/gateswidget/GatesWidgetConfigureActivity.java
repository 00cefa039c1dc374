/*
 * Lets the user pick which gate a newly placed gate widget opens. onCreate reads the widget ID and
 * preloads a cancelled result. onStart fills a spinner from AppData's gate list through LiveData,
 * keeping parallel name and ID lists that drive the selected target. onClick saves ID, name,
 * status 0 and the default info under widget-keyed preferences, draws the widget and returns
 * RESULT_OK.
 */
package ru.dorlafen.myhome.gateswidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import ru.dorlafen.myhome.databinding.GatesWidgetConfigureBinding;
import ru.dorlafen.myhome.java.data.AppData;

public class GatesWidgetConfigureActivity extends AppCompatActivity {

    private GatesWidgetConfigureBinding binding;
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent carries no ID.
     */
    int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
    Intent resultValue;
    final String LOG_TAG = "islog";

    private MutableLiveData<ArrayList<GateItem>> gatesList = new MutableLiveData<>();

    public ArrayList<String> gatesListArray;

    /**
     * Gate IDs in spinner order, so one position indexes both this list and the name list.
     */
    private ArrayList<Integer> spinnerIds = new ArrayList<>();

    /**
     * Selected gate; starts at 0 and empty, and keeps those values if the list is empty.
     */
    private int spinnerTargetId = 0;
    private String spinnerTargetName = "";

    /**
     * Key prefixes shared with GatesWidget, with the widget ID appended; for example, widget 42
     * stores its status under widget_gate_status_42.
     */
    public static final String WIDGET_GATE_ID = "widget_gate_id_";
    public static final String WIDGET_GATE_NAME = "widget_gate_name_";
    public static final String WIDGET_GATE_STATUS = "widget_gate_status_";
    public static final String WIDGET_GATE_INFO = "widget_gate_info_";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Log.d(LOG_TAG, "onCreate config");

        binding = GatesWidgetConfigureBinding.inflate(getLayoutInflater());

        AppData.shared.Init(getApplicationContext());

        Intent intent  = getIntent();
        Bundle extras = intent.getExtras();
        if (extras!=null) {
            widgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Without a widget ID there is nothing to configure.
        if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        // Preloading RESULT_CANCELED means leaving with back tells the host not to add the widget;
        // only onClick replaces it with RESULT_OK.
        setResult(RESULT_CANCELED, resultValue);

        setContentView(binding.getRoot());
    }

    void initGates() {
        // The observer rebuilds the adapter and both lists each time a value is posted, clearing
        // the old IDs first.
        gatesList.observe(this, gateList -> {
            spinnerIds.clear();

            ArrayList<String> gatesListArray = new ArrayList<>();
            for (GateItem gate:gateList) {
                gatesListArray.add(gate.name);
                spinnerIds.add(gate.id);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, gatesListArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.gatesKppSpinner.setAdapter(adapter);
            // Preselects the first gate, matching the spinner's initial position, so saving
            // without touching the spinner picks that gate.
            if (!spinnerIds.isEmpty()) {
                spinnerTargetId = spinnerIds.get(0);
                spinnerTargetName = gatesListArray.get(0);
            }
            binding.gatesKppSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i is valid in both lists because they were filled in the same loop.
                    spinnerTargetId = spinnerIds.get(i);
                    spinnerTargetName = gatesListArray.get(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    spinnerTargetId = spinnerIds.get(0);
                    spinnerTargetName = gatesListArray.get(0);
                }
            });
        });

        // postValue hands the list to the main thread, and the observer runs once this activity is
        // at least started.
        gatesList.postValue(AppData.shared.getGatesList(getApplicationContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        initGates();
    }

    public void onClick(View v){
        SharedPreferences sp = getSharedPreferences("ru.dorlafen.myhome.gateswidget", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(WIDGET_GATE_ID + widgetID, spinnerTargetId);
        editor.putString(WIDGET_GATE_NAME + widgetID, spinnerTargetName);

        // Same idle values that clearGate writes, so the widget's first tap is accepted.
        editor.putInt(WIDGET_GATE_STATUS + widgetID, 0);
        editor.putString(WIDGET_GATE_INFO + widgetID, "Открыть ворота");
        editor.apply();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(GatesWidgetConfigureActivity.this);
        // Draws the widget now, with its tap intent, before returning.
        GatesWidget.updateWidget(this, appWidgetManager, widgetID);

        setResult(RESULT_OK, resultValue);

        Log.d(LOG_TAG, "finish config " + widgetID);
        finish();
    }
}
