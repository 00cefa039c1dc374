/*
 * Binds the ticket item layout: a FrameLayout root with count, date and title texts plus an inner
 * ConstraintLayout. Its state is just five final view references, set once by bind after each
 * child has been found by ID. inflate creates the tree, optionally attaches it to a parent, and
 * then calls bind, so views from either path go through the same checks.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class ItemEventsTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eventsItemTicketCount;

  @NonNull
  public final TextView eventsItemTicketDate;

  @NonNull
  public final TextView eventsItemTicketTitle;

  /**
   * This ConstraintLayout is a child view. The root kept in rootView is a different view, a
   * FrameLayout.
   */
  @NonNull
  public final ConstraintLayout eventsItemTicketView;

  private ItemEventsTicketBinding(@NonNull FrameLayout rootView,
      @NonNull TextView eventsItemTicketCount, @NonNull TextView eventsItemTicketDate,
      @NonNull TextView eventsItemTicketTitle, @NonNull ConstraintLayout eventsItemTicketView) {
    this.rootView = rootView;
    this.eventsItemTicketCount = eventsItemTicketCount;
    this.eventsItemTicketDate = eventsItemTicketDate;
    this.eventsItemTicketTitle = eventsItemTicketTitle;
    this.eventsItemTicketView = eventsItemTicketView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, but with parent given, keeps the parent's layout params on the
    // root while still returning the root itself.
    View root = inflater.inflate(R.layout.item_events_ticket, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsTicketBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in the order count, date, title, view. id is updated before each one, so
    // the failure path knows which lookup failed.
    missingId: {
      id = R.id.events_item_ticket_count;
      TextView eventsItemTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (eventsItemTicketCount == null) {
        break missingId;
      }

      id = R.id.events_item_ticket_date;
      TextView eventsItemTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (eventsItemTicketDate == null) {
        break missingId;
      }

      id = R.id.events_item_ticket_title;
      TextView eventsItemTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventsItemTicketTitle == null) {
        break missingId;
      }

      id = R.id.events_item_ticket_view;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this ID
      // but of another class fails here with ClassCastException.
      ConstraintLayout eventsItemTicketView = ViewBindings.findChildViewById(rootView, id);
      if (eventsItemTicketView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's top element to be one.
      return new ItemEventsTicketBinding((FrameLayout) rootView, eventsItemTicketCount,
          eventsItemTicketDate, eventsItemTicketTitle, eventsItemTicketView);
    }
    // The numeric ID is turned into its resource name so the error message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
