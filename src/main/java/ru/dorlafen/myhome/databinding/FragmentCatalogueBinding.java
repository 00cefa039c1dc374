/*
 * Binds the fragment_catalogue layout, whose top view is a ConstraintLayout, to typed fields for
 * its buttons, selector row and two RecyclerViews. The inflate overloads build the tree and hand
 * it to bind. bind resolves the five views in order and either returns a fully populated binding
 * or throws, naming the first id it could not find.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentCatalogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button catalogListShowButton;

  @NonNull
  public final LinearLayout catalogViewSelector;

  @NonNull
  public final RecyclerView catalogueRecycler;

  @NonNull
  public final Button zakazListShowButton;

  @NonNull
  public final RecyclerView zakazRecycler;

  /**
   * Called only from bind after all five lookups succeed, so none of the public fields is ever
   * null.
   */
  private FragmentCatalogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button catalogListShowButton, @NonNull LinearLayout catalogViewSelector,
      @NonNull RecyclerView catalogueRecycler, @NonNull Button zakazListShowButton,
      @NonNull RecyclerView zakazRecycler) {
    this.rootView = rootView;
    this.catalogListShowButton = catalogListShowButton;
    this.catalogViewSelector = catalogViewSelector;
    this.catalogueRecycler = catalogueRecycler;
    this.zakazListShowButton = zakazListShowButton;
    this.zakazRecycler = zakazRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves here only to shape layout params; attaching happens in the next step and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves id on the missing view and jumps past the return. For instance, a
    // layout without zakaz_recycler passes four lookups and then reports R.id.zakaz_recycler.
    missingId: {
      id = R.id.catalog_list_show_button;
      Button catalogListShowButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogListShowButton == null) {
        break missingId;
      }

      id = R.id.catalog_view_selector;
      LinearLayout catalogViewSelector = ViewBindings.findChildViewById(rootView, id);
      if (catalogViewSelector == null) {
        break missingId;
      }

      id = R.id.catalogue_recycler;
      RecyclerView catalogueRecycler = ViewBindings.findChildViewById(rootView, id);
      if (catalogueRecycler == null) {
        break missingId;
      }

      id = R.id.zakaz_list_show_button;
      Button zakazListShowButton = ViewBindings.findChildViewById(rootView, id);
      if (zakazListShowButton == null) {
        break missingId;
      }

      id = R.id.zakaz_recycler;
      RecyclerView zakazRecycler = ViewBindings.findChildViewById(rootView, id);
      if (zakazRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here, even after all lookups have passed.
      return new FragmentCatalogueBinding((ConstraintLayout) rootView, catalogListShowButton,
          catalogViewSelector, catalogueRecycler, zakazListShowButton, zakazRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
