/*
 * Holds direct references to the views of the help list item layout: a LinearLayout root with a
 * text view and two arrow images. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each child by ID and throws at once if one is absent. The
 * fields are final, so a built object keeps the same views for its whole life.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class HelpListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageButtonArrowDown;

  @NonNull
  public final ImageView imageButtonArrowUp;

  private HelpListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView imageButtonArrowDown, @NonNull ImageView imageButtonArrowUp) {
    this.rootView = rootView;
    this.content = content;
    this.imageButtonArrowDown = imageButtonArrowDown;
    this.imageButtonArrowUp = imageButtonArrowUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here and done by hand below, so the returned root is always the inflated
    // view. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.help_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_button_arrow_down;
      ImageView imageButtonArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonArrowDown == null) {
        break missingId;
      }

      id = R.id.image_button_arrow_up;
      ImageView imageButtonArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonArrowUp == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HelpListItemBinding((LinearLayout) rootView, content, imageButtonArrowDown,
          imageButtonArrowUp);
    }
    // Turns the numeric ID into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
