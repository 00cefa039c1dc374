/*
 * Binds the fragment_catalogue_items layout to typed fields for an icon, a title, a RecyclerView
 * and a nested ConstraintLayout. The inflate overloads create the tree and call bind. bind checks
 * the four views in order and either builds the binding or throws with the name of the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentCatalogueItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView catalogItemsIcon;

  @NonNull
  public final RecyclerView catalogItemsRecycler;

  @NonNull
  public final TextView catalogItemsTitle;

  /**
   * Although it is a ConstraintLayout like the root, it is found by id as a descendant, so it must
   * be a separate view below the root for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout sendOrderProgress;

  private FragmentCatalogueItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView catalogItemsIcon, @NonNull RecyclerView catalogItemsRecycler,
      @NonNull TextView catalogItemsTitle, @NonNull ConstraintLayout sendOrderProgress) {
    this.rootView = rootView;
    this.catalogItemsIcon = catalogItemsIcon;
    this.catalogItemsRecycler = catalogItemsRecycler;
    this.catalogItemsTitle = catalogItemsTitle;
    this.sendOrderProgress = sendOrderProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogueItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogueItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false whatever the caller asked for; a requested attach is done
    // next with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_catalogue_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogueItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the exception with id still set. For example, if send_order_progress
    // is missing, the first three views are found and the message names R.id.send_order_progress.
    missingId: {
      id = R.id.catalog_items_icon;
      ImageView catalogItemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemsIcon == null) {
        break missingId;
      }

      id = R.id.catalog_items_recycler;
      RecyclerView catalogItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemsRecycler == null) {
        break missingId;
      }

      id = R.id.catalog_items_title;
      TextView catalogItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemsTitle == null) {
        break missingId;
      }

      id = R.id.send_order_progress;
      ConstraintLayout sendOrderProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderProgress == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root is cast to ConstraintLayout, so a
      // differently typed top view throws ClassCastException.
      return new FragmentCatalogueItemsBinding((ConstraintLayout) rootView, catalogItemsIcon,
          catalogItemsRecycler, catalogItemsTitle, sendOrderProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
