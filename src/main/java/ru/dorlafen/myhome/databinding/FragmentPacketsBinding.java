/*
 * Binds the fragment_packets layout, a FrameLayout root holding a button and a RecyclerView, to
 * typed fields. inflate builds the tree and hands its root to bind. bind finds the button and then
 * the list by id, and constructs the binding only after both are found, so neither field is ever
 * null on an instance.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentPacketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button packetShowListButton;

  @NonNull
  public final RecyclerView packetsUserOrdersList;

  private FragmentPacketsBinding(@NonNull FrameLayout rootView, @NonNull Button packetShowListButton,
      @NonNull RecyclerView packetsUserOrdersList) {
    this.rootView = rootView;
    this.packetShowListButton = packetShowListButton;
    this.packetsUserOrdersList = packetsUserOrdersList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPacketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that neither supplies a parent nor attaches to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPacketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_packets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPacketsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.packet_show_list_button;
      // Searched for first, so if both views are absent the exception names this id.
      Button packetShowListButton = ViewBindings.findChildViewById(rootView, id);
      if (packetShowListButton == null) {
        break missingId;
      }

      id = R.id.packets_user_orders_list;
      RecyclerView packetsUserOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (packetsUserOrdersList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout, even after both
      // lookups succeeded.
      return new FragmentPacketsBinding((FrameLayout) rootView, packetShowListButton,
          packetsUserOrdersList);
    }
    // If only packets_user_orders_list is absent, id holds that value when control arrives here,
    // and the message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
