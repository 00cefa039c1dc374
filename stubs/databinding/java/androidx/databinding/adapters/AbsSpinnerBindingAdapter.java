// Stand-in for androidx.databinding's runtime, which no registry here serves (see README):
// android:entries bound to a list fills the spinner with those texts.
package androidx.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;

import java.util.List;

public class AbsSpinnerBindingAdapter {
    public static <T extends CharSequence> void setEntries(AbsSpinner view, List<T> entries) {
        if (entries == null) {
            view.setAdapter(null);
            return;
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_spinner_item, entries.toArray(new CharSequence[0]));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
    }
}
