/*
 * Holds final references to an ImageView and three TextViews for count, text and title inside the
 * widgets_screen_item_5 layout, rooted at a ConstraintLayout. Both inflate overloads produce the
 * tree and hand its root to bind. bind resolves the four ids in a fixed order and builds the
 * holder only when all are found. The first missing id is turned into its resource name and
 * thrown, so a returned binding always has every field set.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class WidgetsScreenItem5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView widgetsScreenItem5Count;

  @NonNull
  public final TextView widgetsScreenItem5Text;

  @NonNull
  public final TextView widgetsScreenItem5Title;

  private WidgetsScreenItem5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView widgetsScreenItem5Count,
      @NonNull TextView widgetsScreenItem5Text, @NonNull TextView widgetsScreenItem5Title) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.widgetsScreenItem5Count = widgetsScreenItem5Count;
    this.widgetsScreenItem5Text = widgetsScreenItem5Text;
    this.widgetsScreenItem5Title = widgetsScreenItem5Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem5Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, which bind casts; the parent is
    // passed only so its layout params apply. The later addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widgets_screen_item_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem5Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // The order is imageView4, count, text, title. If count and title are both missing, the id
    // reported is widgets_screen_item_5_count.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_5_count;
      TextView widgetsScreenItem5Count = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem5Count == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_5_text;
      TextView widgetsScreenItem5Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem5Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_5_title;
      TextView widgetsScreenItem5Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem5Title == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; binding a view of another type throws
      // ClassCastException.
      return new WidgetsScreenItem5Binding((ConstraintLayout) rootView, imageView4,
          widgetsScreenItem5Count, widgetsScreenItem5Text, widgetsScreenItem5Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
