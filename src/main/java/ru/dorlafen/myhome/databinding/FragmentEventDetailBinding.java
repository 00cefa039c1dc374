/*
 * Binds the fragment_event_detail layout, rooted at a ConstraintLayout, to nine typed child views.
 * Either inflate overload builds the tree and calls bind. bind resolves the children by id in
 * declaration order and throws on the first one it cannot find. The result stores the root and the
 * children as final references and nothing else.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button eventDetailBuyTickets;

  @NonNull
  public final Button eventDetailDecTickets;

  @NonNull
  public final LinearLayout eventDetailEventsList;

  @NonNull
  public final ImageView eventDetailImage;

  @NonNull
  public final Button eventDetailIncTickets;

  @NonNull
  public final TextView eventDetailText;

  @NonNull
  public final TextView eventDetailTicketsCountToBuy;

  @NonNull
  public final TextView eventDetailTitle;

  @NonNull
  public final LinearLayout linearLayout10;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private FragmentEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button eventDetailBuyTickets, @NonNull Button eventDetailDecTickets,
      @NonNull LinearLayout eventDetailEventsList, @NonNull ImageView eventDetailImage,
      @NonNull Button eventDetailIncTickets, @NonNull TextView eventDetailText,
      @NonNull TextView eventDetailTicketsCountToBuy, @NonNull TextView eventDetailTitle,
      @NonNull LinearLayout linearLayout10) {
    this.rootView = rootView;
    this.eventDetailBuyTickets = eventDetailBuyTickets;
    this.eventDetailDecTickets = eventDetailDecTickets;
    this.eventDetailEventsList = eventDetailEventsList;
    this.eventDetailImage = eventDetailImage;
    this.eventDetailIncTickets = eventDetailIncTickets;
    this.eventDetailText = eventDetailText;
    this.eventDetailTicketsCountToBuy = eventDetailTicketsCountToBuy;
    this.eventDetailTitle = eventDetailTitle;
    this.linearLayout10 = linearLayout10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root's layout_ attributes get no LayoutParams until the caller adds
   * the view to a container.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to derive LayoutParams; attaching happens in the explicit
    // addView step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw after the root has been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the failing one in
    // place. Example: with event_detail_image missing, three lookups succeed, the fourth yields
    // null, and the message names event_detail_image; the five later ids are not searched.
    missingId: {
      id = R.id.event_detail_buy_tickets;
      Button eventDetailBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailBuyTickets == null) {
        break missingId;
      }

      id = R.id.event_detail_dec_tickets;
      Button eventDetailDecTickets = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDecTickets == null) {
        break missingId;
      }

      id = R.id.event_detail_events_list;
      LinearLayout eventDetailEventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailEventsList == null) {
        break missingId;
      }

      id = R.id.event_detail_image;
      ImageView eventDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailImage == null) {
        break missingId;
      }

      id = R.id.event_detail_inc_tickets;
      Button eventDetailIncTickets = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailIncTickets == null) {
        break missingId;
      }

      id = R.id.event_detail_text;
      TextView eventDetailText = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailText == null) {
        break missingId;
      }

      id = R.id.event_detail_tickets_count_to_buy;
      // Typed as TextView, so a view with this id of another class fails with ClassCastException
      // rather than the missing-id exception.
      TextView eventDetailTicketsCountToBuy = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTicketsCountToBuy == null) {
        break missingId;
      }

      id = R.id.event_detail_title;
      TextView eventDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      // Reached once all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentEventDetailBinding((ConstraintLayout) rootView, eventDetailBuyTickets,
          eventDetailDecTickets, eventDetailEventsList, eventDetailImage, eventDetailIncTickets,
          eventDetailText, eventDetailTicketsCountToBuy, eventDetailTitle, linearLayout10);
    }
    // Resolves the failed numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
