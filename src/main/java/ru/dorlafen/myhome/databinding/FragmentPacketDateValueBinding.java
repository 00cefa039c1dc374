/*
 * Binds the packet date-and-value layout: a FrameLayout root with a CalendarView, six text views
 * and a pair of buttons. inflate creates the tree and optionally attaches it. Then bind looks up
 * all nine children under the root in one fixed order and builds the binding only if each is
 * present. A binding is immutable once built and its fields point at views inside the one tree
 * passed to bind, so a new tree needs a new binding.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentPacketDateValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarView packetDvDate;

  @NonNull
  public final TextView packetDvPeriod;

  @NonNull
  public final TextView packetDvPriceInfo;

  @NonNull
  public final TextView packetDvTitle;

  @NonNull
  public final TextView packetDvValue;

  @NonNull
  public final TextView packetDvValueBigSumm;

  /**
   * The binding attaches no listeners to the decrement and increment buttons, so any change to
   * packetDvValue happens in code that uses this binding.
   */
  @NonNull
  public final Button packetDvValueDecButton;

  @NonNull
  public final Button packetDvValueIncButton;

  @NonNull
  public final TextView packetDvValueSumm;

  /**
   * The nine children and the root arrive in the order bind looks them up and are stored without
   * further checks, relying on bind to have rejected nulls.
   */
  private FragmentPacketDateValueBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarView packetDvDate, @NonNull TextView packetDvPeriod,
      @NonNull TextView packetDvPriceInfo, @NonNull TextView packetDvTitle,
      @NonNull TextView packetDvValue, @NonNull TextView packetDvValueBigSumm,
      @NonNull Button packetDvValueDecButton, @NonNull Button packetDvValueIncButton,
      @NonNull TextView packetDvValueSumm) {
    this.rootView = rootView;
    this.packetDvDate = packetDvDate;
    this.packetDvPeriod = packetDvPeriod;
    this.packetDvPriceInfo = packetDvPriceInfo;
    this.packetDvTitle = packetDvTitle;
    this.packetDvValue = packetDvValue;
    this.packetDvValueBigSumm = packetDvValueBigSumm;
    this.packetDvValueDecButton = packetDvValueDecButton;
    this.packetDvValueIncButton = packetDvValueIncButton;
    this.packetDvValueSumm = packetDvValueSumm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPacketDateValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent layout parameters that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPacketDateValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent; the manual addView below does the
    // attaching, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_packet_date_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPacketDateValueBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // With nine checks in sequence, a layout missing packet_dv_title and packet_dv_value would
    // report packet_dv_title, the earlier one, and leave packet_dv_value unchecked.
    missingId: {
      id = R.id.packet_dv_date;
      CalendarView packetDvDate = ViewBindings.findChildViewById(rootView, id);
      if (packetDvDate == null) {
        break missingId;
      }

      id = R.id.packet_dv_period;
      TextView packetDvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (packetDvPeriod == null) {
        break missingId;
      }

      id = R.id.packet_dv_price_info;
      TextView packetDvPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (packetDvPriceInfo == null) {
        break missingId;
      }

      id = R.id.packet_dv_title;
      TextView packetDvTitle = ViewBindings.findChildViewById(rootView, id);
      if (packetDvTitle == null) {
        break missingId;
      }

      id = R.id.packet_dv_value;
      TextView packetDvValue = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValue == null) {
        break missingId;
      }

      id = R.id.packet_dv_value_big_summ;
      TextView packetDvValueBigSumm = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValueBigSumm == null) {
        break missingId;
      }

      // The decrement button is looked up before the increment button, so a layout missing both
      // reports packet_dv_value_dec_button.
      id = R.id.packet_dv_value_dec_button;
      Button packetDvValueDecButton = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValueDecButton == null) {
        break missingId;
      }

      id = R.id.packet_dv_value_inc_button;
      Button packetDvValueIncButton = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValueIncButton == null) {
        break missingId;
      }

      id = R.id.packet_dv_value_summ;
      TextView packetDvValueSumm = ViewBindings.findChildViewById(rootView, id);
      if (packetDvValueSumm == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the FrameLayout cast is the last step
      // that can fail.
      return new FragmentPacketDateValueBinding((FrameLayout) rootView, packetDvDate,
          packetDvPeriod, packetDvPriceInfo, packetDvTitle, packetDvValue, packetDvValueBigSumm,
          packetDvValueDecButton, packetDvValueIncButton, packetDvValueSumm);
    }
    // The message holds the full resource name, e.g.
    // "ru.dorlafen.myhome:id/packet_dv_value_summ" when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
