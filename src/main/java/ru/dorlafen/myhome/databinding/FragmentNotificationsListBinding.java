/*
 * Binds the notifications list screen: a ConstraintLayout root with a RecyclerView and a button.
 * bind checks for both children, the list first and then the button. It either returns a complete
 * binding or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentNotificationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeNews;

  @NonNull
  public final Button buttonCallUs;

  private FragmentNotificationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeNews, @NonNull Button buttonCallUs) {
    this.rootView = rootView;
    this.activeNews = activeNews;
    this.buttonCallUs = buttonCallUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root receives no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.active_news;
      RecyclerView activeNews = ViewBindings.findChildViewById(rootView, id);
      if (activeNews == null) {
        break missingId;
      }

      // This lookup is reached only when active_news was found, so a layout lacking both views
      // reports active_news.
      id = R.id.button_CallUs;
      Button buttonCallUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallUs == null) {
        break missingId;
      }

      return new FragmentNotificationsListBinding((ConstraintLayout) rootView, activeNews,
          buttonCallUs);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
