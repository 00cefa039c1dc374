/*
 * Holds direct references to two ImageViews and two TextViews inside the widgets_screen_item_12
 * layout, rooted at a ConstraintLayout, so callers skip repeated id lookups. inflate creates the
 * tree and delegates to bind. bind resolves the four ids one after another and constructs the
 * holder only after all of them are found; otherwise it throws with the first missing id's
 * resource name. The fields are final and set once, so a binding stays tied to the views it was
 * built from.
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

public final class WidgetsScreenItem12Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView widgetsScreenItem12Text;

  @NonNull
  public final TextView widgetsScreenItem12Title;

  private WidgetsScreenItem12Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView imageView7,
      @NonNull TextView widgetsScreenItem12Text, @NonNull TextView widgetsScreenItem12Title) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.widgetsScreenItem12Text = widgetsScreenItem12Text;
    this.widgetsScreenItem12Title = widgetsScreenItem12Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsScreenItem12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsScreenItem12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with attachToRoot false the inflater returns the
    // item root rather than the parent, and that root is what bind needs. When attachToParent is
    // true the root is added afterwards, so parent cannot be null then.
    View root = inflater.inflate(R.layout.widgets_screen_item_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsScreenItem12Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message.
    int id;
    // The order is imageView5, imageView7, text, title. A layout lacking both imageView7 and the
    // title reports imageView7, the earlier of the two.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_12_text;
      TextView widgetsScreenItem12Text = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem12Text == null) {
        break missingId;
      }

      id = R.id.widgets_screen_item_12_title;
      TextView widgetsScreenItem12Title = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItem12Title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new WidgetsScreenItem12Binding((ConstraintLayout) rootView, imageView5, imageView7,
          widgetsScreenItem12Text, widgetsScreenItem12Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
