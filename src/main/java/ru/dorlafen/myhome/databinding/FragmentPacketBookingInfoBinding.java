/*
 * Binds the packet booking info layout, whose FrameLayout root has no child referenced by id, so
 * the binding carries only the root. bind does no lookups; it rejects a null view and casts the
 * rest.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dorlafen.myhome.R;

public final class FragmentPacketBookingInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPacketBookingInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPacketBookingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPacketBookingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_packet_booking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPacketBookingInfoBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed, so without this check a binding with a null root
    // could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new FragmentPacketBookingInfoBinding((FrameLayout) rootView);
  }
}
