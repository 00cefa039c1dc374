/*
 * Holds typed references to the views of the fragment_packet_info layout, so callers need no
 * findViewById calls. Callers get an instance from inflate, which builds the view tree and passes
 * its root to bind, or they call bind on a root that is already inflated. bind looks up six child
 * views by id and only then calls the private constructor, so a created instance never holds a
 * null view.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentPacketInfoBinding implements ViewBinding {
  /**
   * Private, and handed out through getRoot typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final TextView packetDvValueSumm;

  @NonNull
  public final TextView packetInfoDiscount;

  @NonNull
  public final Button packetInfoPayButton;

  @NonNull
  public final LinearLayout packetInfoServicesList;

  @NonNull
  public final TextView packetInfoTitle;

  private FragmentPacketInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout12, @NonNull TextView packetDvValueSumm,
      @NonNull TextView packetInfoDiscount, @NonNull Button packetInfoPayButton,
      @NonNull LinearLayout packetInfoServicesList, @NonNull TextView packetInfoTitle) {
    this.rootView = rootView;
    this.linearLayout12 = linearLayout12;
    this.packetDvValueSumm = packetDvValueSumm;
    this.packetInfoDiscount = packetInfoDiscount;
    this.packetInfoPayButton = packetInfoPayButton;
    this.packetInfoServicesList = packetInfoServicesList;
    this.packetInfoTitle = packetInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPacketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there is nothing to take layout parameters from and nothing to
    // attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPacketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs, and not the
    // parent. Attaching, if asked for, is done by hand in the next step, and that step requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_packet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPacketInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in a fixed order. If linearLayout12 and packet_dv_value_summ are found but
    // packet_info_discount is not, the third check breaks out with id still
    // R.id.packet_info_discount, and the last three lookups never run.
    missingId: {
      id = R.id.linearLayout12;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.packet_dv_value_summ;
      TextView packetDvValueSumm = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValueSumm == null) {
        break missingId;
      }

      id = R.id.packet_info_discount;
      TextView packetInfoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (packetInfoDiscount == null) {
        break missingId;
      }

      id = R.id.packet_info_pay_button;
      Button packetInfoPayButton = ViewBindings.findChildViewById(rootView, id);
      if (packetInfoPayButton == null) {
        break missingId;
      }

      id = R.id.packet_info_services_list;
      LinearLayout packetInfoServicesList = ViewBindings.findChildViewById(rootView, id);
      if (packetInfoServicesList == null) {
        break missingId;
      }

      id = R.id.packet_info_title;
      TextView packetInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (packetInfoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPacketInfoBinding((ConstraintLayout) rootView, linearLayout12,
          packetDvValueSumm, packetInfoDiscount, packetInfoPayButton, packetInfoServicesList,
          packetInfoTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
