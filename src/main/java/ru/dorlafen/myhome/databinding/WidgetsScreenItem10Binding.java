/*
 * Maps the widgets_screen_item_10 layout onto a text and a title view under a ConstraintLayout
 * root. inflate builds the tree and calls bind, which looks up the text view first, then the
 * title, and returns the holder only if both are present.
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

public final class WidgetsScreenItem10Binding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView widgetsScreenItem10Text;

@NonNull
public final TextView widgetsScreenItem10Title;

private WidgetsScreenItem10Binding(@NonNull ConstraintLayout rootView,
    @NonNull TextView widgetsScreenItem10Text, @NonNull TextView widgetsScreenItem10Title) {
  this.rootView = rootView;
  this.widgetsScreenItem10Text = widgetsScreenItem10Text;
  this.widgetsScreenItem10Title = widgetsScreenItem10Title;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static WidgetsScreenItem10Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static WidgetsScreenItem10Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false returns the item root itself for bind instead of parent; the root is attached by hand
  // afterward, which needs parent to be non-null.
  View root = inflater.inflate(R.layout.widgets_screen_item_10, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static WidgetsScreenItem10Binding bind(@NonNull View rootView) {
  int id;
  // If the text view is missing the title is never searched, so id and the message name
  // widgets_screen_item_10_text even when both are absent.
  missingId: {
    id = R.id.widgets_screen_item_10_text;
    TextView widgetsScreenItem10Text = ViewBindings.findChildViewById(rootView, id);
    if (widgetsScreenItem10Text == null) {
      break missingId;
    }

    id = R.id.widgets_screen_item_10_title;
    TextView widgetsScreenItem10Title = ViewBindings.findChildViewById(rootView, id);
    if (widgetsScreenItem10Title == null) {
      break missingId;
    }

    return new WidgetsScreenItem10Binding((ConstraintLayout) rootView, widgetsScreenItem10Text,
        widgetsScreenItem10Title);
  }
  // getResourceName turns the numeric id into its package:type/entry form for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
