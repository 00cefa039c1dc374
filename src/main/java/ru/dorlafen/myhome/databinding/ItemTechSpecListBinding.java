/*
 * Maps the item_tech_spec_list layout onto typed fields: two image views, two text views, and the
 * FrameLayout root, which appears both as getRoot and as techSpecListItem. inflate creates the
 * tree and calls bind; bind finds the children by id and throws, naming the id, if one is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class ItemTechSpecListBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView imageView8;

@NonNull
public final ImageView imageView9;

/**
 * Same object as rootView; bind fills it by casting the root, not by a lookup.
 */
@NonNull
public final FrameLayout techSpecListItem;

@NonNull
public final TextView techSpecListItemText;

@NonNull
public final TextView techSpecListItemTitle;

private ItemTechSpecListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView8,
    @NonNull ImageView imageView9, @NonNull FrameLayout techSpecListItem,
    @NonNull TextView techSpecListItemText, @NonNull TextView techSpecListItemTitle) {
  this.rootView = rootView;
  this.imageView8 = imageView8;
  this.imageView9 = imageView9;
  this.techSpecListItem = techSpecListItem;
  this.techSpecListItemText = techSpecListItemText;
  this.techSpecListItemTitle = techSpecListItemTitle;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemTechSpecListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemTechSpecListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false keeps the returned view the layout root instead of parent, so bind works on the right
  // tree; attaching follows by hand and needs a non-null parent.
  View root = inflater.inflate(R.layout.item_tech_spec_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemTechSpecListBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.imageView8;
    ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
    if (imageView8 == null) {
      break missingId;
    }

    id = R.id.imageView9;
    ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
    if (imageView9 == null) {
      break missingId;
    }

    // findChildViewById searches only below rootView, so the root's own id could not be found that
    // way; the cast takes it directly and throws ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout techSpecListItem = (FrameLayout) rootView;

    id = R.id.tech_spec_list_item_text;
    TextView techSpecListItemText = ViewBindings.findChildViewById(rootView, id);
    if (techSpecListItemText == null) {
      break missingId;
    }

    id = R.id.tech_spec_list_item_title;
    TextView techSpecListItemTitle = ViewBindings.findChildViewById(rootView, id);
    if (techSpecListItemTitle == null) {
      break missingId;
    }

    return new ItemTechSpecListBinding((FrameLayout) rootView, imageView8, imageView9,
        techSpecListItem, techSpecListItemText, techSpecListItemTitle);
  }
  // id holds the lookup that failed, e.g. R.id.tech_spec_list_item_text when both images were
  // found; getResourceName turns it into a readable name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
