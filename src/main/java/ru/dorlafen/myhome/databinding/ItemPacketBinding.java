/*
 * Exposes the name and description texts of the packet item card, whose root is a
 * MaterialCardView. inflate builds the card and hands it to bind. bind finds both texts by ID and
 * throws NullPointerException naming the first one that is missing. The fields are final and set
 * only through bind.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dorlafen.myhome.R;

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class ItemPacketBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  private ItemPacketBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after inflating keeps the return value equal to the card, not the
    // parent.
    View root = inflater.inflate(R.layout.item_packet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is checked before the name, so if both are absent the error names the
      // description ID.
      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a MaterialCardView, or it throws
      // ClassCastException.
      return new ItemPacketBinding((MaterialCardView) rootView, textViewDescription, textViewName);
    }
    // getResourceName turns the failed ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
