/*
 * Gives typed access to the views of the catalogue_recycler_item layout, a LinearLayout holding
 * two images, two card views and two text views. Both inflate overloads create the view tree and
 * hand its root to bind, which can also be called alone on a tree inflated elsewhere. bind builds
 * the instance only after all six children are found by ID, so no instance has a null field.
 * Otherwise it throws a NullPointerException naming the first absent view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class CatalogueRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catalogueIcon;

  @NonNull
  public final ImageView catalogueImage;

  @NonNull
  public final CardView cataloguePageCardView;

  @NonNull
  public final TextView cataloguePageName;

  @NonNull
  public final CardView catalogueRubricCardView;

  @NonNull
  public final TextView catalogueRubricName;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private CatalogueRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView catalogueIcon, @NonNull ImageView catalogueImage,
      @NonNull CardView cataloguePageCardView, @NonNull TextView cataloguePageName,
      @NonNull CardView catalogueRubricCardView, @NonNull TextView catalogueRubricName) {
    this.rootView = rootView;
    this.catalogueIcon = catalogueIcon;
    this.catalogueImage = catalogueImage;
    this.cataloguePageCardView = cataloguePageCardView;
    this.cataloguePageName = cataloguePageName;
    this.catalogueRubricCardView = catalogueRubricCardView;
    this.catalogueRubricName = catalogueRubricName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static CatalogueRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogueRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent is still passed so the root's layout
    // params are built for that container. Attaching is then done by hand below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.catalogue_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogueRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written just before its lookup, so after a break out of this labeled block id
    // still holds the ID that came back null. Lookups run in field order, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.catalogue_icon;
      ImageView catalogueIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalogueIcon == null) {
        break missingId;
      }

      id = R.id.catalogue_image;
      ImageView catalogueImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogueImage == null) {
        break missingId;
      }

      id = R.id.catalogue_page_card_view;
      CardView cataloguePageCardView = ViewBindings.findChildViewById(rootView, id);
      if (cataloguePageCardView == null) {
        break missingId;
      }

      id = R.id.catalogue_page_name;
      TextView cataloguePageName = ViewBindings.findChildViewById(rootView, id);
      if (cataloguePageName == null) {
        break missingId;
      }

      id = R.id.catalogue_rubric_card_view;
      CardView catalogueRubricCardView = ViewBindings.findChildViewById(rootView, id);
      if (catalogueRubricCardView == null) {
        break missingId;
      }

      id = R.id.catalogue_rubric_name;
      TextView catalogueRubricName = ViewBindings.findChildViewById(rootView, id);
      if (catalogueRubricName == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new CatalogueRecyclerItemBinding((LinearLayout) rootView, catalogueIcon,
          catalogueImage, cataloguePageCardView, cataloguePageName, catalogueRubricCardView,
          catalogueRubricName);
    }
    // Turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
