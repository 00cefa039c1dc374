/*
 * Provides the booking card's title text and a LinearLayout field, packetBookingButton, inside a
 * MaterialCardView root. An object comes either from inflate, which creates the views and then
 * calls bind, or from bind on a root that already exists. bind returns only when both children are
 * found. Otherwise it throws with the missing view's resource name.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dorlafen.myhome.R;

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class ItemPacketBookingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Held as a LinearLayout rather than a Button type. bind casts the found view to LinearLayout,
   * so the layout must use that class for this ID.
   */
  @NonNull
  public final LinearLayout packetBookingButton;

  @NonNull
  public final TextView packetBookingTitle;

  private ItemPacketBookingBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout packetBookingButton, @NonNull TextView packetBookingTitle) {
    this.rootView = rootView;
    this.packetBookingButton = packetBookingButton;
    this.packetBookingTitle = packetBookingTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPacketBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached; the caller is responsible for adding it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPacketBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so its layout params apply. Attaching waits until after inflation so
    // that inflate returns the card itself.
    View root = inflater.inflate(R.layout.item_packet_booking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPacketBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up before the title. When both are missing, only the container's
      // ID appears in the error.
      id = R.id.packet_booking_button;
      LinearLayout packetBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (packetBookingButton == null) {
        break missingId;
      }

      id = R.id.packet_booking_title;
      TextView packetBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (packetBookingTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new ItemPacketBookingBinding((MaterialCardView) rootView, packetBookingButton,
          packetBookingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure path always throws; bind never hands back a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
