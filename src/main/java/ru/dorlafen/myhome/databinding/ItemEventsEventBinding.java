/*
 * Wraps the event list item layout, a FrameLayout holding a date text, an image and a title text,
 * and exposes each as a final field. A caller either inflates the layout through inflate, which
 * then calls bind, or passes an existing root straight to bind. bind resolves all three children
 * by ID and throws if any is missing, so every field of a returned object is non-null.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

/**
 * A view Binding object can inflate and bind with its associated View.
 */
public final class ItemEventsEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eventsItemEventDate;

  @NonNull
  public final ImageView eventsItemEventImage;

  @NonNull
  public final TextView eventsItemEventTitle;

  private ItemEventsEventBinding(@NonNull FrameLayout rootView,
      @NonNull TextView eventsItemEventDate, @NonNull ImageView eventsItemEventImage,
      @NonNull TextView eventsItemEventTitle) {
    this.rootView = rootView;
    this.eventsItemEventDate = eventsItemEventDate;
    this.eventsItemEventImage = eventsItemEventImage;
    this.eventsItemEventTitle = eventsItemEventTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no parent layout params; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_events_event, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsEventBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the image is absent: the date lookup succeeds, id is then set to the image
    // ID, the null check breaks out of the block, and the exception names the image ID.
    missingId: {
      id = R.id.events_item_event_date;
      TextView eventsItemEventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventsItemEventDate == null) {
        break missingId;
      }

      id = R.id.events_item_event_image;
      ImageView eventsItemEventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventsItemEventImage == null) {
        break missingId;
      }

      id = R.id.events_item_event_title;
      TextView eventsItemEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventsItemEventTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout.
      return new ItemEventsEventBinding((FrameLayout) rootView, eventsItemEventDate,
          eventsItemEventImage, eventsItemEventTitle);
    }
    // getResourceName gives the full name of the ID, so the message points to the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
