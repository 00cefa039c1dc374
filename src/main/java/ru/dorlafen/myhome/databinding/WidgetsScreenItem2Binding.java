/*
 * Wraps the widgets_screen_item_2 layout, a FrameLayout holding three TextViews for price, text
 * and title, in an object whose fields point straight at those views. Either inflate overload
 * produces the tree and passes it to bind. bind resolves the ids in field order and constructs the
 * holder only when every lookup returns a view. A missing child ends bind with an exception
 * carrying the first absent id's resource name, so no partial binding is ever returned.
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

public final class WidgetsScreenItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetsScreenItem2Price;

  @NonNull
  public final TextView widgetsScreenItem2Text;

  @NonNull
  public final TextView widgetsScreenItem2Title;

  private WidgetsScreenItem2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView widgetsScreenItem2Price, @NonNull TextView widgetsScreenItem2Text,
      @NonNull TextView widgetsScreenItem2Title) {
    this.rootView = rootView;
    this.widgetsScreenItem2Price = widgetsScreenItem2Price;
    this.widgetsScreenItem2Text = widgetsScreenItem2Text;
    this.widgetsScreenItem2Title = widgetsScreenItem2Title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false so the returned view
    // is the item root, and it is added by hand when asked. That manual add requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.widgets_screen_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem2Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // Price is checked first, then text, then title. A layout missing both price and text reports
    // widgets_screen_item_2_price.
    missingId: {
      id = R.id.widgets_screen_item_2_price;
      TextView widgetsScreenItem2Price = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem2Price == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_2_text;
      TextView widgetsScreenItem2Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem2Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_2_title;
      TextView widgetsScreenItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem2Title == null) {
        break missingId;
      }

      return new WidgetsScreenItem2Binding((FrameLayout) rootView, widgetsScreenItem2Price,
          widgetsScreenItem2Text, widgetsScreenItem2Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
