/*
 * Binds the fragment_payments layout, a ConstraintLayout root containing a RecyclerView and a
 * ScrollView, to typed final fields. inflate builds the tree and passes the root to bind, which
 * looks up both children by id, in a fixed order, before constructing. A missing child aborts
 * binding with an exception that names its id, so no instance is ever created with a null field.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentPaymentsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeInvoices;

  @NonNull
  public final ScrollView paymentsTabInvoices;

  private FragmentPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeInvoices, @NonNull ScrollView paymentsTabInvoices) {
    this.rootView = rootView;
    this.activeInvoices = activeInvoices;
    this.paymentsTabInvoices = paymentsTabInvoices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. The attach step below calls
    // addView on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.active_invoices;
      // Looked up below rootView; a null result means no descendant carries this id.
      RecyclerView activeInvoices = ViewBindings.findChildViewById(rootView, id);
      if (activeInvoices == null) {
        break missingId;
      }

      // Reached only if active_invoices was found. If this lookup fails, id is left as
      // R.id.payments_tab_invoices for the message.
      id = R.id.payments_tab_invoices;
      ScrollView paymentsTabInvoices = ViewBindings.findChildViewById(rootView, id);
      if (paymentsTabInvoices == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other root type throws ClassCastException here.
      return new FragmentPaymentsBinding((ConstraintLayout) rootView, activeInvoices,
          paymentsTabInvoices);
    }
    // Converts the id that is left over into its resource name, so the exception identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
