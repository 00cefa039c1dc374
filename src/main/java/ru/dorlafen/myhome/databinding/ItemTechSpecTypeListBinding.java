/*
 * Maps the item_tech_spec_type_list layout onto typed fields: one image, one title text view and a
 * nested ConstraintLayout, all held beside the FrameLayout root. inflate produces the tree and
 * defers to bind, which checks each id in order and stops at the first one absent.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class ItemTechSpecTypeListBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView imageView19;

@NonNull
public final TextView techSpecTypeListItemTitle;

/**
 * Found by id below the root like the other views, so it is a descendant of rootView and never
 * rootView itself.
 */
@NonNull
public final ConstraintLayout techspecTypeListView;

private ItemTechSpecTypeListBinding(@NonNull FrameLayout rootView,
    @NonNull ImageView imageView19, @NonNull TextView techSpecTypeListItemTitle,
    @NonNull ConstraintLayout techspecTypeListView) {
  this.rootView = rootView;
  this.imageView19 = imageView19;
  this.techSpecTypeListItemTitle = techSpecTypeListItemTitle;
  this.techspecTypeListView = techspecTypeListView;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemTechSpecTypeListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemTechSpecTypeListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating unattached returns the layout root itself; when attachToParent is true it is added
  // to parent afterward, which must then not be null.
  View root = inflater.inflate(R.layout.item_tech_spec_type_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemTechSpecTypeListBinding bind(@NonNull View rootView) {
  int id;
  // The order of lookups fixes which id is reported when several are absent: imageView19 is
  // checked first, so a layout lacking all three reports that one.
  missingId: {
    id = R.id.imageView19;
    ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
    if (imageView19 == null) {
      break missingId;
    }

    id = R.id.tech_spec_type_list_item_title;
    TextView techSpecTypeListItemTitle = ViewBindings.findChildViewById(rootView, id);
    if (techSpecTypeListItemTitle == null) {
      break missingId;
    }

    id = R.id.techspec_type_list_view;
    ConstraintLayout techspecTypeListView = ViewBindings.findChildViewById(rootView, id);
    if (techspecTypeListView == null) {
      break missingId;
    }

    return new ItemTechSpecTypeListBinding((FrameLayout) rootView, imageView19,
        techSpecTypeListItemTitle, techspecTypeListView);
  }
  // Reaching here means a break fired; the exception names the resource, not just its number.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
