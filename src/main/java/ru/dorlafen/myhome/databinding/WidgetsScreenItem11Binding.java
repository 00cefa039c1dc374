/*
 * Gives typed, non-null access to the two TextViews of the widgets_screen_item_11 layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child id in turn and only then calls the private constructor. bind can also
 * wrap a view that was inflated elsewhere. If a child is absent, no instance is made and an
 * exception names the first missing id.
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

public final class WidgetsScreenItem11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView widgetsScreenItem11Text;

  @NonNull
  public final TextView widgetsScreenItem11Title;

  private WidgetsScreenItem11Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView widgetsScreenItem11Text, @NonNull TextView widgetsScreenItem11Title) {
    this.rootView = rootView;
    this.widgetsScreenItem11Text = widgetsScreenItem11Text;
    this.widgetsScreenItem11Title = widgetsScreenItem11Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while the
    // inflater still returns the item root itself. Attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widgets_screen_item_11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem11Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // Text is looked up before title, so when both are absent the message names
    // widgets_screen_item_11_text.
    missingId: {
      id = R.id.widgets_screen_item_11_text;
      TextView widgetsScreenItem11Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem11Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_11_title;
      TextView widgetsScreenItem11Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem11Title == null) {
        break missingId;
      }

      return new WidgetsScreenItem11Binding((ConstraintLayout) rootView, widgetsScreenItem11Text,
          widgetsScreenItem11Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
