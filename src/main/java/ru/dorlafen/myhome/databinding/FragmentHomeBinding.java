/*
 * Binds fragment_home: a call-us button, a swipe-to-refresh layout and the notifications
 * RecyclerView under a ConstraintLayout root. bind checks them in that order, stops at the first
 * missing one and throws with its resource name. Otherwise it builds the binding through the
 * private constructor.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button homeCallUsButton;

  @NonNull
  public final SwipeRefreshLayout homeSwipeLayout;

  @NonNull
  public final RecyclerView notificationsItemsList;

  /**
   * Private, so instances come only from bind, after all three views were found.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button homeCallUsButton,
      @NonNull SwipeRefreshLayout homeSwipeLayout, @NonNull RecyclerView notificationsItemsList) {
    this.rootView = rootView;
    this.homeCallUsButton = homeCallUsButton;
    this.homeSwipeLayout = homeSwipeLayout;
    this.notificationsItemsList = notificationsItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, when asked, happens through parent.addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return below, so the throw after the block is the failure path for
    // each of the three lookups.
    missingId: {
      id = R.id.home_call_us_button;
      Button homeCallUsButton = ViewBindings.findChildViewById(rootView, id);
      if (homeCallUsButton == null) {
        break missingId;
      }

      id = R.id.home_swipe_layout;
      SwipeRefreshLayout homeSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeLayout == null) {
        break missingId;
      }

      id = R.id.notifications_items_list;
      RecyclerView notificationsItemsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItemsList == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeCallUsButton,
          homeSwipeLayout, notificationsItemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
