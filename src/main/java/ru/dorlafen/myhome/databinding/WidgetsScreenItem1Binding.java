/*
 * Binds the widgets_screen_item_1 layout, a FrameLayout holding one ImageView and two TextViews,
 * to final fields that callers read directly. The inflate overloads create the views and hand the
 * root to bind. bind fetches each required child by id, stops at the first one not found, and
 * turns that id into a resource name for the exception. An instance therefore exists only when all
 * three children were present.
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

public final class WidgetsScreenItem1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView widgetsScreenItem1Text;

  @NonNull
  public final TextView widgetsScreenItem1Title;

  private WidgetsScreenItem1Binding(@NonNull FrameLayout rootView, @NonNull ImageView imageView3,
      @NonNull TextView widgetsScreenItem1Text, @NonNull TextView widgetsScreenItem1Title) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.widgetsScreenItem1Text = widgetsScreenItem1Text;
    this.widgetsScreenItem1Title = widgetsScreenItem1Title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams; the container that
    // later receives the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root rather than the
    // parent, which the FrameLayout cast in bind depends on. Attaching manually afterwards means a
    // null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.widgets_screen_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem1Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // Lookups run imageView3, text, title. If only the title is missing, the first two succeed and
    // the id left for the message is widgets_screen_item_1_title.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_1_text;
      TextView widgetsScreenItem1Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem1Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_1_title;
      TextView widgetsScreenItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem1Title == null) {
        break missingId;
      }

      return new WidgetsScreenItem1Binding((FrameLayout) rootView, imageView3,
          widgetsScreenItem1Text, widgetsScreenItem1Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
