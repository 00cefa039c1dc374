/*
 * Binds the fragment_events_main layout, whose root, unlike the other layouts here, must be a
 * FrameLayout: bind casts it to that type and getRoot returns it. The inflate overloads create the
 * view tree and hand it to bind. bind resolves eleven children by id in declaration order: two
 * ScrollViews, four LinearLayouts, two Buttons and three TextViews. Any missing id aborts binding
 * with an exception naming it; otherwise the binding holds the root and final references to all
 * eleven.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentEventsMainBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so callers of getRoot get FrameLayout methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout eventsList;

  @NonNull
  public final Button eventsListShowButton;

  /**
   * eventsScrollEventsList and eventsScrollTicketsList are distinct ids; bind resolves each
   * independently and does not check how they nest with the lists.
   */
  @NonNull
  public final ScrollView eventsScrollEventsList;

  @NonNull
  public final ScrollView eventsScrollTicketsList;

  @NonNull
  public final LinearLayout eventsTicketsList;

  @NonNull
  public final LinearLayout eventsTicketsListHeader;

  @NonNull
  public final Button eventsTicketsListShowButton;

  @NonNull
  public final LinearLayout eventsViewSelector;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  /**
   * Private; bind supplies all eleven views after null-checking them.
   */
  private FragmentEventsMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout eventsList, @NonNull Button eventsListShowButton,
      @NonNull ScrollView eventsScrollEventsList, @NonNull ScrollView eventsScrollTicketsList,
      @NonNull LinearLayout eventsTicketsList, @NonNull LinearLayout eventsTicketsListHeader,
      @NonNull Button eventsTicketsListShowButton, @NonNull LinearLayout eventsViewSelector,
      @NonNull TextView textView12, @NonNull TextView textView7, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.eventsList = eventsList;
    this.eventsListShowButton = eventsListShowButton;
    this.eventsScrollEventsList = eventsScrollEventsList;
    this.eventsScrollTicketsList = eventsScrollTicketsList;
    this.eventsTicketsList = eventsTicketsList;
    this.eventsTicketsListHeader = eventsTicketsListHeader;
    this.eventsTicketsListShowButton = eventsTicketsListShowButton;
    this.eventsViewSelector = eventsViewSelector;
    this.textView12 = textView12;
    this.textView7 = textView7;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so nothing is attached and the root gets no parent-built
   * LayoutParams.
   */
  @NonNull
  public static FragmentEventsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, when requested, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_events_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added by addView remains in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventsMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the search, so a break leaves id on the failure. Example:
    // with events_tickets_list missing, the first four lookups succeed, the fifth returns null,
    // and the message names events_tickets_list; the six ids after it are never searched.
    missingId: {
      id = R.id.events_list;
      LinearLayout eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.events_list_show_button;
      Button eventsListShowButton = ViewBindings.findChildViewById(rootView, id);
      if (eventsListShowButton == null) {
        break missingId;
      }

      id = R.id.events_scroll_events_list;
      ScrollView eventsScrollEventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsScrollEventsList == null) {
        break missingId;
      }

      id = R.id.events_scroll_tickets_list;
      ScrollView eventsScrollTicketsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsScrollTicketsList == null) {
        break missingId;
      }

      id = R.id.events_tickets_list;
      LinearLayout eventsTicketsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsTicketsList == null) {
        break missingId;
      }

      id = R.id.events_tickets_list_header;
      LinearLayout eventsTicketsListHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventsTicketsListHeader == null) {
        break missingId;
      }

      id = R.id.events_tickets_list_show_button;
      Button eventsTicketsListShowButton = ViewBindings.findChildViewById(rootView, id);
      if (eventsTicketsListShowButton == null) {
        break missingId;
      }

      id = R.id.events_view_selector;
      LinearLayout eventsViewSelector = ViewBindings.findChildViewById(rootView, id);
      if (eventsViewSelector == null) {
        break missingId;
      }

      // The textView ids are found in the order 12, 7, 9, matching the fields, not numeric order;
      // the lookup order only affects which id is reported when several are missing.
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Cast to FrameLayout; a root of another type throws ClassCastException even though every
      // child was found.
      return new FragmentEventsMainBinding((FrameLayout) rootView, eventsList,
          eventsListShowButton, eventsScrollEventsList, eventsScrollTicketsList, eventsTicketsList,
          eventsTicketsListHeader, eventsTicketsListShowButton, eventsViewSelector, textView12,
          textView7, textView9);
    }
    // getResourceName maps the numeric id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
