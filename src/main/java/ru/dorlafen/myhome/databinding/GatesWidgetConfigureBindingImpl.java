/*
 * Binds a configuration layout to a GatesWidgetConfigureActivity and copies that activity's
 * gatesListArray into the spinner's entries. The constructor maps the root's views into a
 * four-slot array, hands them to the superclass and then marks the binding dirty, so the first
 * rebind runs even before any activity is set. setItems stores the activity and sets a dirty bit.
 * executeBindings later takes and clears the bits, reads the list (null when no activity is set)
 * and applies it to the spinner. mDirtyFlags is the state shared between setters and the rebind
 * pass, and it is guarded by synchronized(this).
 */
package ru.dorlafen.myhome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dorlafen.myhome.R;

public class GatesWidgetConfigureBindingImpl extends GatesWidgetConfigureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The number stored for each ID is the slot in the bindings array where mapBindings places
        // that view. Slots 2 and 3 match the TextView and FrameLayout casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView16, 2);
        sViewsWithIds.put(R.id.gates_spinner_frame, 3);
    }

    public GatesWidgetConfigureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, one slot for each view passed on to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GatesWidgetConfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.configActivity.setTag(null);
        this.gatesKppSpinner.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the spinner gets its entries on the first pass, with null
        // entries if setItems has not been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value with just 0x2. That bit
                // alone is enough to pass the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones value the field starts with, counts as a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of items
        if (1 == variableId) {
            // No other variable id is handled. Any other id leaves variableSet false, so the
            // caller learns the value was not applied.
            setItems((ru.dorlafen.myhome.gateswidget.GatesWidgetConfigureActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable ru.dorlafen.myhome.gateswidget.GatesWidgetConfigureActivity Items) {
        this.mItems = Items;
        synchronized(this) {
            // OR keeps a 0x2 bit that invalidateAll may still have pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change events never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a setItems that arrives
            // during this pass sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.dorlafen.myhome.gateswidget.GatesWidgetConfigureActivity items = mItems;
        java.util.ArrayList gatesListArray = null;

        // The 0x3 mask covers both the items bit and the invalidate bit. For example, after only
        // setItems the flags are 0x1, and 0x1 & 0x3 = 1, so the list is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (items != null) {
                    // read items.gatesListArray
                    gatesListArray = items.gatesListArray;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // If items is null, gatesListArray stays null and that null is passed to setEntries as
            // is.
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.gatesKppSpinner, gatesListArray);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): null
    flag mapping end*/
}
