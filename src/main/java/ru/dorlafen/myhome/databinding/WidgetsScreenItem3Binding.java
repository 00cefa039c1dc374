/*
 * Provides final, typed references to the ImageView and two TextViews of the widgets_screen_item_3
 * layout, whose root is a FrameLayout. inflate builds the views and forwards the root to bind.
 * bind can also be called directly on a root that already exists. bind looks up the children one
 * id at a time and creates the binding only after all three are found; the first failure is
 * reported by resource name in the thrown exception.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class WidgetsScreenItem3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetsScreenItem3Button;

  @NonNull
  public final TextView widgetsScreenItem3Text;

  @NonNull
  public final TextView widgetsScreenItem3Title;

  private WidgetsScreenItem3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView widgetsScreenItem3Button, @NonNull TextView widgetsScreenItem3Text,
      @NonNull TextView widgetsScreenItem3Title) {
    this.rootView = rootView;
    this.widgetsScreenItem3Button = widgetsScreenItem3Button;
    this.widgetsScreenItem3Text = widgetsScreenItem3Text;
    this.widgetsScreenItem3Title = widgetsScreenItem3Title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root instead of the parent, while the
    // parent still shapes the layout params. When attachToParent is true the root is added
    // separately, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widgets_screen_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem3Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // The button is resolved before text and title, so a layout lacking the button and the title
    // names widgets_screen_item_3_button in the error.
    missingId: {
      id = R.id.widgets_screen_item_3_button;
      ImageView widgetsScreenItem3Button = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem3Button == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_3_text;
      TextView widgetsScreenItem3Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem3Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_3_title;
      TextView widgetsScreenItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem3Title == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's top element is a FrameLayout; any other root
      // throws ClassCastException.
      return new WidgetsScreenItem3Binding((FrameLayout) rootView, widgetsScreenItem3Button,
          widgetsScreenItem3Text, widgetsScreenItem3Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
