/*
 * Binds the fragment_devices layout, rooted at a LinearLayout, to typed fields for a TabHost, its
 * tab widgets and the input and text views shown inside it. The inflate overloads create the tree
 * and pass it to bind. bind resolves fifteen required views in a fixed order and returns a binding
 * only if every one is present; otherwise it throws, naming the first missing id. Two of those
 * views are found by platform ids rather than the app's own, because TabHost depends on them.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddValueWater;

  @NonNull
  public final EditText devicesDevltaValue;

  @NonNull
  public final EditText devicesNewValue;

  @NonNull
  public final ScrollView devicesTabWater;

  /**
   * TabHost needs child views with the platform ids tabs and tabcontent before its setup can build
   * tabs; those children are bound below as tabcontent and tabs.
   */
  @NonNull
  public final TabHost devicesTabhost;

  @NonNull
  public final SwitchCompat devicesTypeSwitch;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textViewDeltaInfo;

  @NonNull
  public final TextView textViewNewTime;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewValue;

  @NonNull
  public final TextView textViewValueInfo;

  /**
   * Private, so instances exist only through bind, which passes all fifteen views only after each
   * has been found.
   */
  private FragmentDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddValueWater, @NonNull EditText devicesDevltaValue,
      @NonNull EditText devicesNewValue, @NonNull ScrollView devicesTabWater,
      @NonNull TabHost devicesTabhost, @NonNull SwitchCompat devicesTypeSwitch,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs, @NonNull TextView textView11,
      @NonNull TextView textViewDeltaInfo, @NonNull TextView textViewNewTime,
      @NonNull TextView textViewText, @NonNull TextView textViewTime, @NonNull TextView textViewValue,
      @NonNull TextView textViewValueInfo) {
    this.rootView = rootView;
    this.buttonAddValueWater = buttonAddValueWater;
    this.devicesDevltaValue = devicesDevltaValue;
    this.devicesNewValue = devicesNewValue;
    this.devicesTabWater = devicesTabWater;
    this.devicesTabhost = devicesTabhost;
    this.devicesTypeSwitch = devicesTypeSwitch;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.textView11 = textView11;
    this.textViewDeltaInfo = textViewDeltaInfo;
    this.textViewNewTime = textViewNewTime;
    this.textViewText = textViewText;
    this.textViewTime = textViewTime;
    this.textViewValue = textViewValue;
    this.textViewValueInfo = textViewValueInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; when attachToParent is true, the root is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id on the missing view. For example, if devices_tab_water
    // is absent, the first three views are found, and the exception names R.id.devices_tab_water
    // without checking the eleven lookups after it.
    missingId: {
      id = R.id.button_add_value_water;
      Button buttonAddValueWater = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddValueWater == null) {
        break missingId;
      }

      id = R.id.devices_devlta_value;
      EditText devicesDevltaValue = ViewBindings.findChildViewById(rootView, id);
      if (devicesDevltaValue == null) {
        break missingId;
      }

      id = R.id.devices_new_value;
      EditText devicesNewValue = ViewBindings.findChildViewById(rootView, id);
      if (devicesNewValue == null) {
        break missingId;
      }

      id = R.id.devices_tab_water;
      ScrollView devicesTabWater = ViewBindings.findChildViewById(rootView, id);
      if (devicesTabWater == null) {
        break missingId;
      }

      id = R.id.devices_tabhost;
      TabHost devicesTabhost = ViewBindings.findChildViewById(rootView, id);
      if (devicesTabhost == null) {
        break missingId;
      }

      id = R.id.devices_type_switch;
      SwitchCompat devicesTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devicesTypeSwitch == null) {
        break missingId;
      }

      // Uses android.R.id rather than the app's ids, because TabHost finds its content FrameLayout
      // and its TabWidget by these platform ids. If one is missing, the reported name carries the
      // android package prefix.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textViewDeltaInfo;
      TextView textViewDeltaInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeltaInfo == null) {
        break missingId;
      }

      id = R.id.textView_new_time;
      TextView textViewNewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewTime == null) {
        break missingId;
      }

      id = R.id.textView_text;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textView_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      id = R.id.textViewValueInfo;
      TextView textViewValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewValueInfo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the layout's top view to
      // be a LinearLayout.
      return new FragmentDevicesBinding((LinearLayout) rootView, buttonAddValueWater,
          devicesDevltaValue, devicesNewValue, devicesTabWater, devicesTabhost, devicesTypeSwitch,
          tabcontent, tabs, textView11, textViewDeltaInfo, textViewNewTime, textViewText,
          textViewTime, textViewValue, textViewValueInfo);
    }
    // getResourceName resolves both app ids and android ids, so the message reads as a resource
    // name in either case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
