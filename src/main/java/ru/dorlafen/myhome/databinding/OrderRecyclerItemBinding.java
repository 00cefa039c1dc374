/*
 * Maps the order_recycler_item layout onto five views under a LinearLayout root: a card, an image,
 * and text views for name, status and time. inflate creates the tree and calls bind, which looks
 * the views up in that order and wraps them only if every one is found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

/**
 * Instances are immutable and made only through bind, so each field refers to a view that existed
 * at bind time.
 */
public final class OrderRecyclerItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final CardView orderCardView;

@NonNull
public final ImageView orderImage;

@NonNull
public final TextView orderName;

@NonNull
public final TextView orderStatus;

@NonNull
public final TextView orderTime;

private OrderRecyclerItemBinding(@NonNull LinearLayout rootView,
    @NonNull CardView orderCardView, @NonNull ImageView orderImage, @NonNull TextView orderName,
    @NonNull TextView orderStatus, @NonNull TextView orderTime) {
  this.rootView = rootView;
  this.orderCardView = orderCardView;
  this.orderImage = orderImage;
  this.orderName = orderName;
  this.orderStatus = orderStatus;
  this.orderTime = orderTime;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static OrderRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static OrderRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false makes inflate return the row root, which bind needs, rather than parent; the root is
  // then added to parent by hand, which needs a non-null parent.
  View root = inflater.inflate(R.layout.order_recycler_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static OrderRecyclerItemBinding bind(@NonNull View rootView) {
  int id;
  // A break from any of the five checks skips the constructor and lands at the error path with id
  // set to the failed lookup.
  missingId: {
    id = R.id.order_card_view;
    CardView orderCardView = ViewBindings.findChildViewById(rootView, id);
    if (orderCardView == null) {
      break missingId;
    }

    id = R.id.order_image;
    ImageView orderImage = ViewBindings.findChildViewById(rootView, id);
    if (orderImage == null) {
      break missingId;
    }

    id = R.id.order_name;
    TextView orderName = ViewBindings.findChildViewById(rootView, id);
    if (orderName == null) {
      break missingId;
    }

    id = R.id.order_status;
    TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
    if (orderStatus == null) {
      break missingId;
    }

    id = R.id.order_time;
    TextView orderTime = ViewBindings.findChildViewById(rootView, id);
    if (orderTime == null) {
      break missingId;
    }

    return new OrderRecyclerItemBinding((LinearLayout) rootView, orderCardView, orderImage,
        orderName, orderStatus, orderTime);
  }
  // E.g. a layout with card, image and name but no status view reports R.id.order_status;
  // order_time is then never looked up.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
