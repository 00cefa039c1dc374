/*
 * Maps the nav_header_fact_navigation layout onto an image view and a text view under a
 * LinearLayout root; inflate builds the tree and bind collects both children by id, throwing on
 * the first one absent.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class NavHeaderFactNavigationBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView imageView;

@NonNull
public final TextView textView;

private NavHeaderFactNavigationBinding(@NonNull LinearLayout rootView,
    @NonNull ImageView imageView, @NonNull TextView textView) {
  this.rootView = rootView;
  this.imageView = imageView;
  this.textView = textView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static NavHeaderFactNavigationBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static NavHeaderFactNavigationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false yields the header's own root for bind; a true attachToParent then adds it to
  // parent, which must be non-null.
  View root = inflater.inflate(R.layout.nav_header_fact_navigation, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static NavHeaderFactNavigationBinding bind(@NonNull View rootView) {
  int id;
  // If imageView is missing the block breaks at once and textView is never looked up, so the error
  // reports R.id.imageView.
  missingId: {
    id = R.id.imageView;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      break missingId;
    }

    id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      break missingId;
    }

    // The cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new NavHeaderFactNavigationBinding((LinearLayout) rootView, imageView, textView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
