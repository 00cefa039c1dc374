/*
 * Gives typed access to the gates widget layout R.layout.gates_widget: a RelativeLayout root
 * holding three TextViews, an inner LinearLayout and an ImageView, all found by id in bind. The
 * root appears twice in the holder, as rootView and as gatesWidgetView, so code using either field
 * reaches the same RelativeLayout. A missing child stops bind with a NullPointerException naming
 * it.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class GatesWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gateName;

  @NonNull
  public final TextView gateResult;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final LinearLayout gatesWidgetLayout;

  /**
   * Holds the same object as rootView. bind does not look it up but sets it from the cast root.
   */
  @NonNull
  public final RelativeLayout gatesWidgetView;

  @NonNull
  public final ImageView imageView;

  private GatesWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView gateName,
      @NonNull TextView gateResult, @NonNull TextView gateText,
      @NonNull LinearLayout gatesWidgetLayout, @NonNull RelativeLayout gatesWidgetView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.gateName = gateName;
    this.gateResult = gateResult;
    this.gateText = gateText;
    this.gatesWidgetLayout = gatesWidgetLayout;
    this.gatesWidgetView = gatesWidgetView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatesWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. When attachToParent is true, the root is added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static GatesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gates_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatesWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the order gate_name, gate_result, gate_text, gates_widget_layout,
    // imageView. id keeps the last one tried, so the throw names whichever lookup broke first.
    missingId: {
      id = R.id.gate_name;
      TextView gateName = ViewBindings.findChildViewById(rootView, id);
      if (gateName == null) {
        break missingId;
      }

      id = R.id.gate_result;
      TextView gateResult = ViewBindings.findChildViewById(rootView, id);
      if (gateResult == null) {
        break missingId;
      }

      id = R.id.gate_text;
      TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = R.id.gates_widget_layout;
      LinearLayout gatesWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (gatesWidgetLayout == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the lookups only cover the root's
      // descendants. This cast also runs before imageView is checked. A root that is not a
      // RelativeLayout therefore throws ClassCastException even when imageView is missing.
      RelativeLayout gatesWidgetView = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new GatesWidgetBinding((RelativeLayout) rootView, gateName, gateResult, gateText,
          gatesWidgetLayout, gatesWidgetView, imageView);
    }
    // getResourceName turns the failed id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
