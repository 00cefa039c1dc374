/*
 * Gives typed access to the card and the text view inside the html help item layout, whose root is
 * a LinearLayout. Both inflate overloads create the view tree and pass it through bind. bind
 * checks that both children exist before it builds the object. The one-argument inflate leaves the
 * view detached from any parent.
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

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class HtmlHelpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView htmlText;

  private HtmlHelpItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView htmlText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachment is false, so LayoutInflater can still create layout
    // params for the root from it. Adding the view to the parent happens only on the next lines.
    View root = inflater.inflate(R.layout.html_help_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlHelpItemBinding bind(@NonNull View rootView) {
    int id;
    // The card is looked up first. The first lookup that fails ends the search, so at most one
    // absent ID is reported, even if both views are missing.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.html_text;
      TextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout, or the cast throws ClassCastException.
      return new HtmlHelpItemBinding((LinearLayout) rootView, cardView, htmlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always ends in this unchecked exception, which
    // carries the view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
