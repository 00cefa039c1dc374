/*
 * Gives typed, non-null access to the text and title TextViews of the widgets_screen_item_4
 * layout, which is rooted at a ConstraintLayout. The inflate overloads create the tree and
 * delegate to bind. bind looks up both ids in turn and calls the private constructor only if both
 * are present. Otherwise it throws with the resource name of the first id not found.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class WidgetsScreenItem4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView widgetsScreenItem4Text;

  @NonNull
  public final TextView widgetsScreenItem4Title;

  private WidgetsScreenItem4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView widgetsScreenItem4Text, @NonNull TextView widgetsScreenItem4Title) {
    this.rootView = rootView;
    this.widgetsScreenItem4Text = widgetsScreenItem4Text;
    this.widgetsScreenItem4Title = widgetsScreenItem4Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params, but attachToRoot is false so the item root, not the
    // parent, comes back. Attaching is done below, so a null parent with attachToParent true
    // fails.
    View root = inflater.inflate(R.layout.widgets_screen_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem4Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // Text precedes title in the lookup, so with both absent the message names
    // widgets_screen_item_4_text.
    missingId: {
      id = R.id.widgets_screen_item_4_text;
      TextView widgetsScreenItem4Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem4Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_4_title;
      TextView widgetsScreenItem4Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem4Title == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind receives a root of another
      // type.
      return new WidgetsScreenItem4Binding((ConstraintLayout) rootView, widgetsScreenItem4Text,
          widgetsScreenItem4Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
