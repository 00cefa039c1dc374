/*
 * Binds the packet info layout, a LinearLayout root holding a title text and two text views for
 * sums. inflate creates the layout, optionally attaches it to a parent, and calls bind. bind finds
 * the three children by ID in a fixed order and stops at the first one missing. The returned
 * object keeps these views in final fields.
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

import ru.dorlafen.myhome.R;

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class ItemPacketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPacketInfoTitle;

  /**
   * Shows one of the two sums; bind finds it under the ID packet_dv_value_big_summ.
   */
  @NonNull
  public final TextView packetDvValueBigSumm;

  /**
   * The other sum view, found under packet_dv_value_summ.
   */
  @NonNull
  public final TextView packetDvValueSumm;

  private ItemPacketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPacketInfoTitle, @NonNull TextView packetDvValueBigSumm,
      @NonNull TextView packetDvValueSumm) {
    this.rootView = rootView;
    this.itemPacketInfoTitle = itemPacketInfoTitle;
    this.packetDvValueBigSumm = packetDvValueBigSumm;
    this.packetDvValueSumm = packetDvValueSumm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPacketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPacketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflate always returns this layout's root,
    // never the parent.
    View root = inflater.inflate(R.layout.item_packet_info, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPacketInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, big sum, sum. For example, if only the last is missing, the first two
    // succeed and the exception names packet_dv_value_summ.
    missingId: {
      id = R.id.item_packet_info_title;
      TextView itemPacketInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPacketInfoTitle == null) {
        break missingId;
      }

      id = R.id.packet_dv_value_big_summ;
      TextView packetDvValueBigSumm = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValueBigSumm == null) {
        break missingId;
      }

      id = R.id.packet_dv_value_summ;
      TextView packetDvValueSumm = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValueSumm == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemPacketInfoBinding((LinearLayout) rootView, itemPacketInfoTitle,
          packetDvValueBigSumm, packetDvValueSumm);
    }
    // Converts the failed ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
