/*
 * Gives typed access to one gates history entry from R.layout.gates_history_item. bind finds a
 * CardView and two TextViews under the LinearLayout root and keeps them together. Each inflate
 * call makes a new tree and a new holder, so separate entries never share views. Inflating without
 * a parent leaves the root unattached and without container layout params.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class GatesHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView gatesHistoryCardView;

  @NonNull
  public final TextView gatesHistoryName;

  @NonNull
  public final TextView gatesHistoryText;

  private GatesHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView gatesHistoryCardView, @NonNull TextView gatesHistoryName,
      @NonNull TextView gatesHistoryText) {
    this.rootView = rootView;
    this.gatesHistoryCardView = gatesHistoryCardView;
    this.gatesHistoryName = gatesHistoryName;
    this.gatesHistoryText = gatesHistoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatesHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching is a separate addView
   * step, taken when attachToParent is true, and it needs a non-null parent.
   */
  @NonNull
  public static GatesHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gates_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatesHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run card view, then name, then text, and the first missing one decides the id in
    // the message. For example, a layout with the card but no gates_history_name reports
    // gates_history_name, even if gates_history_text is also absent.
    missingId: {
      id = R.id.gates_history_card_view;
      CardView gatesHistoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (gatesHistoryCardView == null) {
        break missingId;
      }

      id = R.id.gates_history_name;
      TextView gatesHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (gatesHistoryName == null) {
        break missingId;
      }

      id = R.id.gates_history_text;
      TextView gatesHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (gatesHistoryText == null) {
        break missingId;
      }

      // The card view is found under the root the same way the text views are, so the three
      // lookups only require each view to sit somewhere below the LinearLayout. The views need not
      // be direct children.
      return new GatesHistoryItemBinding((LinearLayout) rootView, gatesHistoryCardView,
          gatesHistoryName, gatesHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
