/*
 * Binds the fragment_event_ticket_detail layout, a ConstraintLayout root whose five TextViews and
 * one ImageView are exposed as final fields. inflate builds the tree and delegates to bind, which
 * finds the six children by id. bind stops at the first child that is absent and reports it, and
 * only constructs the binding once all six are found.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentEventTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventTicketDetailCount;

  @NonNull
  public final TextView eventTicketDetailDate;

  @NonNull
  public final TextView eventTicketDetailHowto;

  /**
   * The only non-text child; because it is typed as ImageView, the view with this id in the layout
   * must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView eventTicketDetailQr;

  @NonNull
  public final TextView eventTicketDetailTime;

  @NonNull
  public final TextView eventTicketDetailTitle;

  /**
   * Private; bind is the only caller and passes views it has null-checked.
   */
  private FragmentEventTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventTicketDetailCount, @NonNull TextView eventTicketDetailDate,
      @NonNull TextView eventTicketDetailHowto, @NonNull ImageView eventTicketDetailQr,
      @NonNull TextView eventTicketDetailTime, @NonNull TextView eventTicketDetailTitle) {
    this.rootView = rootView;
    this.eventTicketDetailCount = eventTicketDetailCount;
    this.eventTicketDetailDate = eventTicketDetailDate;
    this.eventTicketDetailHowto = eventTicketDetailHowto;
    this.eventTicketDetailQr = eventTicketDetailQr;
    this.eventTicketDetailTime = eventTicketDetailTime;
    this.eventTicketDetailTitle = eventTicketDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only shapes the root's LayoutParams, and
    // attachToParent true requires one for addView.
    View root = inflater.inflate(R.layout.fragment_event_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventTicketDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that failed. Example: if event_ticket_detail_qr is
    // missing, count, date and howto are found, the qr lookup returns null, and the message names
    // event_ticket_detail_qr without time or title being searched.
    missingId: {
      id = R.id.event_ticket_detail_count;
      TextView eventTicketDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketDetailCount == null) {
        break missingId;
      }

      id = R.id.event_ticket_detail_date;
      TextView eventTicketDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketDetailDate == null) {
        break missingId;
      }

      id = R.id.event_ticket_detail_howto;
      TextView eventTicketDetailHowto = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketDetailHowto == null) {
        break missingId;
      }

      id = R.id.event_ticket_detail_qr;
      ImageView eventTicketDetailQr = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketDetailQr == null) {
        break missingId;
      }

      id = R.id.event_ticket_detail_time;
      TextView eventTicketDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketDetailTime == null) {
        break missingId;
      }

      id = R.id.event_ticket_detail_title;
      TextView eventTicketDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketDetailTitle == null) {
        break missingId;
      }

      // Every child was found; a root that is not a ConstraintLayout throws ClassCastException at
      // this cast.
      return new FragmentEventTicketDetailBinding((ConstraintLayout) rootView,
          eventTicketDetailCount, eventTicketDetailDate, eventTicketDetailHowto, eventTicketDetailQr,
          eventTicketDetailTime, eventTicketDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked; when thrown from the three-argument inflate with attachToParent true, the root
    // has already been added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
