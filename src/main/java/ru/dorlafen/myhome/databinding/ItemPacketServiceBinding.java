/*
 * Maps the item_packet_service layout onto typed view fields. inflate builds the view tree from
 * that layout and passes its root to bind, which finds four text views by id and stores them with
 * the card root in an immutable holder. Both paths run the same lookups, so a layout missing any
 * id fails when the holder is made, not when a field is later used.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dorlafen.myhome.R;

public final class ItemPacketServiceBinding implements ViewBinding {
@NonNull
private final MaterialCardView rootView;

@NonNull
public final TextView packetServiceInfoAreaPrice;

@NonNull
public final TextView packetServiceStatusDate;

@NonNull
public final TextView packetServiceStatusLabel;

@NonNull
public final TextView packetServiceTitle;

/**
 * Private, so instances come only from bind after every lookup has succeeded, and no field is ever
 * null.
 */
private ItemPacketServiceBinding(@NonNull MaterialCardView rootView,
    @NonNull TextView packetServiceInfoAreaPrice, @NonNull TextView packetServiceStatusDate,
    @NonNull TextView packetServiceStatusLabel, @NonNull TextView packetServiceTitle) {
  this.rootView = rootView;
  this.packetServiceInfoAreaPrice = packetServiceInfoAreaPrice;
  this.packetServiceStatusDate = packetServiceStatusDate;
  this.packetServiceStatusLabel = packetServiceStatusLabel;
  this.packetServiceTitle = packetServiceTitle;
}

@Override
@NonNull
public MaterialCardView getRoot() {
  return rootView;
}

@NonNull
public static ItemPacketServiceBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemPacketServiceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
  // which bind needs; parent still supplies layout params. Attaching is done by hand next, and a
  // true attachToParent requires a non-null parent.
  View root = inflater.inflate(R.layout.item_packet_service, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemPacketServiceBinding bind(@NonNull View rootView) {
  int id;
  // Each failed lookup breaks out of this labeled block with id still set to the id just tried;
  // only when all four views are found does the method return from inside it.
  missingId: {
    id = R.id.packet_service_info_area_price;
    TextView packetServiceInfoAreaPrice = ViewBindings.findChildViewById(rootView, id);
    if (packetServiceInfoAreaPrice == null) {
      break missingId;
    }

    id = R.id.packet_service_status_date;
    TextView packetServiceStatusDate = ViewBindings.findChildViewById(rootView, id);
    if (packetServiceStatusDate == null) {
      break missingId;
    }

    id = R.id.packet_service_status_label;
    TextView packetServiceStatusLabel = ViewBindings.findChildViewById(rootView, id);
    if (packetServiceStatusLabel == null) {
      break missingId;
    }

    id = R.id.packet_service_title;
    TextView packetServiceTitle = ViewBindings.findChildViewById(rootView, id);
    if (packetServiceTitle == null) {
      break missingId;
    }

    return new ItemPacketServiceBinding((MaterialCardView) rootView, packetServiceInfoAreaPrice,
        packetServiceStatusDate, packetServiceStatusLabel, packetServiceTitle);
  }
  // E.g. if price and date are found but the status label is not, id is
  // R.id.packet_service_status_label and its resource name ends the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
