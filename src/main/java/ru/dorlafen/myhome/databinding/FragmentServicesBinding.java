/*
 * Gives typed access to the services screen layout. inflate creates the tree from
 * R.layout.fragment_services and passes its root to bind. bind finds the request list, the contact
 * button and the swipe-to-refresh container by id and wraps them with the root. The root is stored
 * twice, as rootView and as the servicesFragmentId field, so both refer to the same
 * ConstraintLayout.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeRequests;

  @NonNull
  public final Button contactUsButton2;

  @NonNull
  public final SwipeRefreshLayout homeTabRequests;

  @NonNull
  public final ConstraintLayout servicesFragmentId;

  private FragmentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeRequests, @NonNull Button contactUsButton2,
      @NonNull SwipeRefreshLayout homeTabRequests,
      @NonNull ConstraintLayout servicesFragmentId) {
    this.rootView = rootView;
    this.activeRequests = activeRequests;
    this.contactUsButton2 = contactUsButton2;
    this.homeTabRequests = homeTabRequests;
    this.servicesFragmentId = servicesFragmentId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation, and attaching happens afterwards
   * through addView. Calling with attachToParent true and a null parent therefore fails with
   * NullPointerException.
   */
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in order, and a null result breaks out with id still set to the one that
    // failed. For example, a layout without home_tab_requests reaches the throw with id equal to
    // R.id.home_tab_requests, even though the first two lookups succeeded.
    missingId: {
      id = R.id.active_requests;
      RecyclerView activeRequests = ViewBindings.findChildViewById(rootView, id);
      if (activeRequests == null) {
        break missingId;
      }

      id = R.id.contact_us_button_2;
      Button contactUsButton2 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton2 == null) {
        break missingId;
      }

      id = R.id.home_tab_requests;
      SwipeRefreshLayout homeTabRequests = ViewBindings.findChildViewById(rootView, id);
      if (homeTabRequests == null) {
        break missingId;
      }

      // servicesFragmentId is not searched for. It is the root view itself, cast here, because the
      // lookups above only look among the root's descendants and would not find the root.
      ConstraintLayout servicesRoot = (ConstraintLayout) rootView;

      return new FragmentServicesBinding((ConstraintLayout) rootView, activeRequests,
          contactUsButton2, homeTabRequests, servicesRoot);
    }
    // The message carries the resource name of the failed id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
