/*
 * Binds the order item layout, whose ConstraintLayout root is itself exposed as frameLayout,
 * alongside four text views. bind takes the root as frameLayout without a lookup, then searches
 * the four text views in a fixed order and throws for the first one missing. inflate only produces
 * the tree and defers to bind, so the same checks apply whether the tree came from inflate or from
 * elsewhere.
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

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through frameLayout act on the view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTime;

  private FragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull TextView textViewDate,
      @NonNull TextView textViewStatus, @NonNull TextView textViewText,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.textViewDate = textViewDate;
    this.textViewStatus = textViewStatus;
    this.textViewText = textViewText;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // parameters while letting bind run on the root whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The root view itself is the frameLayout view.
    ConstraintLayout frameLayout = (ConstraintLayout) rootView;

    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textView_text;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // This cast and the earlier one for frameLayout act on the same object; a root that is not a
      // ConstraintLayout would already have failed with a ClassCastException before any id lookup.
      return new FragmentOrderBinding((ConstraintLayout) rootView, frameLayout, textViewDate,
          textViewStatus, textViewText, textViewTime);
    }
    // The message holds the full resource name, for example
    // "ru.dorlafen.myhome:id/textView_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
