/*
 * Gives typed access to the fragment_packets_list layout: a LinearLayout and a RecyclerView under
 * a FrameLayout root. Both inflate overloads build the tree and route it through bind. bind can
 * also be applied to a root inflated elsewhere, and it checks that both children exist before the
 * private constructor stores them. Because the fields are final and set once, an instance keeps
 * pointing at the same views for its lifetime.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentPacketsListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout packetsListNoOrdersInfoText;

  @NonNull
  public final RecyclerView packetsNewOrdersList;

  private FragmentPacketsListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout packetsListNoOrdersInfoText,
      @NonNull RecyclerView packetsNewOrdersList) {
    this.rootView = rootView;
    this.packetsListNoOrdersInfoText = packetsListNoOrdersInfoText;
    this.packetsNewOrdersList = packetsNewOrdersList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPacketsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the inflated root is detached and has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPacketsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the new root. The manual addView below then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_packets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPacketsListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked first; on a missing view, id keeps the value of the lookup that failed, and later
      // lookups are skipped.
      id = R.id.packets_list_no_orders_info_text;
      LinearLayout packetsListNoOrdersInfoText = ViewBindings.findChildViewById(rootView, id);
      if (packetsListNoOrdersInfoText == null) {
        break missingId;
      }

      id = R.id.packets_new_orders_list;
      RecyclerView packetsNewOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (packetsNewOrdersList == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; a root of any type other than
      // FrameLayout throws ClassCastException.
      return new FragmentPacketsListBinding((FrameLayout) rootView,
          packetsListNoOrdersInfoText, packetsNewOrdersList);
    }
    // For example, a missing packets_new_orders_list gives a message ending in that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
