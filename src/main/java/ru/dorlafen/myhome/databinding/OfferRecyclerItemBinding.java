/*
 * Maps the offer_recycler_item layout onto a card, an image and a name text view under a
 * LinearLayout root. inflate creates the tree and hands it to bind, which finds the three views in
 * order and returns the holder only when all exist.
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

public final class OfferRecyclerItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final CardView offerCardView;

@NonNull
public final ImageView offerImage;

@NonNull
public final TextView offerName;

private OfferRecyclerItemBinding(@NonNull LinearLayout rootView,
    @NonNull CardView offerCardView, @NonNull ImageView offerImage, @NonNull TextView offerName) {
  this.rootView = rootView;
  this.offerCardView = offerCardView;
  this.offerImage = offerImage;
  this.offerName = offerName;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static OfferRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static OfferRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Unattached inflation returns the item root itself; with attachToParent true it is added to
  // parent afterwards, and parent must then be non-null.
  View root = inflater.inflate(R.layout.offer_recycler_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static OfferRecyclerItemBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // Found by id below the root, so this card is a child view, distinct from the LinearLayout
    // root.
    id = R.id.offer_card_view;
    CardView offerCardView = ViewBindings.findChildViewById(rootView, id);
    if (offerCardView == null) {
      break missingId;
    }

    id = R.id.offer_image;
    ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
    if (offerImage == null) {
      break missingId;
    }

    id = R.id.offer_name;
    TextView offerName = ViewBindings.findChildViewById(rootView, id);
    if (offerName == null) {
      break missingId;
    }

    return new OfferRecyclerItemBinding((LinearLayout) rootView, offerCardView, offerImage,
        offerName);
  }
  // id is the first view not found, e.g. R.id.offer_name when card and image were both present;
  // its resource name goes into the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
