/*
 * Provides typed access to the text and title TextViews of the widgets_screen_item_7 layout,
 * rooted at a ConstraintLayout. The inflate overloads build the tree and forward it to bind, which
 * can also wrap a view inflated elsewhere. bind resolves both ids in turn and constructs the
 * binding only when both succeed. Otherwise it throws naming the first missing id.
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

public final class WidgetsScreenItem7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView widgetsScreenItem7Text;

  @NonNull
  public final TextView widgetsScreenItem7Title;

  private WidgetsScreenItem7Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView widgetsScreenItem7Text, @NonNull TextView widgetsScreenItem7Title) {
    this.rootView = rootView;
    this.widgetsScreenItem7Text = widgetsScreenItem7Text;
    this.widgetsScreenItem7Title = widgetsScreenItem7Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params while
    // still returning the root, not the parent. Attaching happens just below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widgets_screen_item_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem7Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // Because text is checked before title, a layout missing both reports
    // widgets_screen_item_7_text.
    missingId: {
      id = R.id.widgets_screen_item_7_text;
      TextView widgetsScreenItem7Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem7Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_7_title;
      TextView widgetsScreenItem7Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem7Title == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new WidgetsScreenItem7Binding((ConstraintLayout) rootView, widgetsScreenItem7Text,
          widgetsScreenItem7Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
