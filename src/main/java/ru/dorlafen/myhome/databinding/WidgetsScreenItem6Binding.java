/*
 * Binds the two TextViews of the widgets_screen_item_6 layout, a FrameLayout, to final fields that
 * callers read directly. inflate creates the views and passes the root to bind. bind looks up text
 * and then title, building the holder only when both exist. A missing child aborts with an
 * exception carrying the first absent id's resource name.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class WidgetsScreenItem6Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetsScreenItem6Text;

  @NonNull
  public final TextView widgetsScreenItem6Title;

  private WidgetsScreenItem6Binding(@NonNull FrameLayout rootView,
      @NonNull TextView widgetsScreenItem6Text, @NonNull TextView widgetsScreenItem6Title) {
    this.rootView = rootView;
    this.widgetsScreenItem6Text = widgetsScreenItem6Text;
    this.widgetsScreenItem6Title = widgetsScreenItem6Title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToRoot false the item root itself is
    // returned and added manually afterwards. That manual add needs a non-null parent.
    View root = inflater.inflate(R.layout.widgets_screen_item_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem6Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // Text is looked up first, so with both children missing the message names
    // widgets_screen_item_6_text.
    missingId: {
      id = R.id.widgets_screen_item_6_text;
      TextView widgetsScreenItem6Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem6Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_6_title;
      TextView widgetsScreenItem6Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem6Title == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is of any other type.
      return new WidgetsScreenItem6Binding((FrameLayout) rootView, widgetsScreenItem6Text,
          widgetsScreenItem6Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
