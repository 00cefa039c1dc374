/*
 * Binds the widgets_screen_item_9 layout to typed fields for its root ConstraintLayout and two
 * TextViews. Both inflate overloads end in bind, and bind can also wrap a root that is already
 * inflated. It looks up each child by ID and throws before construction if one is absent, so every
 * instance holds non-null views.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class WidgetsScreenItem9Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView widgetsScreenItem9Text;

    @NonNull
    public final TextView widgetsScreenItem9Title;

    /**
     * Private so instances come only from bind, after both lookups have succeeded.
     */
    private WidgetsScreenItem9Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView widgetsScreenItem9Text,
            @NonNull TextView widgetsScreenItem9Title
    ) {
        this.rootView = rootView;
        this.widgetsScreenItem9Text = widgetsScreenItem9Text;
        this.widgetsScreenItem9Title = widgetsScreenItem9Title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetsScreenItem9Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetsScreenItem9Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches here. Attachment happens below only when attachToParent is
        // set, while parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.widgets_screen_item_9, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static WidgetsScreenItem9Binding bind(@NonNull View rootView) {
        // One variable is reused so the exception message names whichever ID failed, for example
        // the title's resource name when only the title is missing.
        int id;

        id = R.id.widgets_screen_item_9_text;
        TextView widgetsScreenItem9Text = ViewBindings.findChildViewById(rootView, id);
        if (widgetsScreenItem9Text == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        id = R.id.widgets_screen_item_9_title;
        TextView widgetsScreenItem9Title = ViewBindings.findChildViewById(rootView, id);
        if (widgetsScreenItem9Title == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        // The cast requires the layout's root to be a ConstraintLayout.
        return new WidgetsScreenItem9Binding(
                (ConstraintLayout) rootView,
                widgetsScreenItem9Text,
                widgetsScreenItem9Title
        );
    }

}
