/*
 * Maps the tab_bg_center layout onto its one text view under a ConstraintLayout root; inflate
 * builds the tree and bind finds tabsText by id or throws naming it.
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

public final class TabBgCenterBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tabsText;

private TabBgCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabsText) {
  this.rootView = rootView;
  this.tabsText = tabsText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static TabBgCenterBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static TabBgCenterBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false returns the layout root rather than parent, so bind sees the tab itself; a true
  // attachToParent then adds it to parent, which must be non-null.
  View root = inflater.inflate(R.layout.tab_bg_center, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static TabBgCenterBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.tabsText;
    TextView tabsText = ViewBindings.findChildViewById(rootView, id);
    if (tabsText == null) {
      break missingId;
    }

    // The cast requires the layout root to be a ConstraintLayout, else ClassCastException.
    return new TabBgCenterBinding((ConstraintLayout) rootView, tabsText);
  }
  // With a single lookup, id here is always R.id.tabsText.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
