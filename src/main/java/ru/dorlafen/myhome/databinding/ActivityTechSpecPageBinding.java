/*
 * Binds the activity_tech_spec_page layout. inflate produces the view tree, and bind looks up each
 * of six TextViews by id. It returns a binding only when all six exist and otherwise throws with
 * the name of the first missing id. The root must be a ConstraintLayout, since bind casts it.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

/**
 * Binding for activity_tech_spec_page: the applicant, plot, passport, date, type and status texts.
 */
public final class ActivityTechSpecPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not looked up, only cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView techSpecPageDate;

  @NonNull
  public final TextView techSpecPageFio;

  @NonNull
  public final TextView techSpecPagePassport;

  @NonNull
  public final TextView techSpecPageUchastok;

  /**
   * Field names mirror the ids, which use both the tech_spec_page and techspec_page prefixes, so
   * the two status fields are spelled techspecPage.
   */
  @NonNull
  public final TextView techspecPageStatus;

  @NonNull
  public final TextView techspecPageStatusText;

  private ActivityTechSpecPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView techSpecPageDate, @NonNull TextView techSpecPageFio,
      @NonNull TextView techSpecPagePassport, @NonNull TextView techSpecPageUchastok,
      @NonNull TextView techspecPageStatus, @NonNull TextView techspecPageStatusText) {
    this.rootView = rootView;
    this.techSpecPageDate = techSpecPageDate;
    this.techSpecPageFio = techSpecPageFio;
    this.techSpecPagePassport = techSpecPagePassport;
    this.techSpecPageUchastok = techSpecPageUchastok;
    this.techspecPageStatus = techspecPageStatus;
    this.techspecPageStatusText = techspecPageStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechSpecPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechSpecPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. If attachToParent is true the root is added by hand, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_tech_spec_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechSpecPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    // Lookups run in field order, from date to status text. If all six succeed the return inside
    // this block runs; otherwise control falls to the throw below.
    missingId: {
      id = R.id.tech_spec_page_date;
      TextView techSpecPageDate = ViewBindings.findChildViewById(rootView, id);
      if (techSpecPageDate == null) {
        break missingId;
      }

      id = R.id.tech_spec_page_fio;
      TextView techSpecPageFio = ViewBindings.findChildViewById(rootView, id);
      if (techSpecPageFio == null) {
        break missingId;
      }

      id = R.id.tech_spec_page_passport;
      TextView techSpecPagePassport = ViewBindings.findChildViewById(rootView, id);
      if (techSpecPagePassport == null) {
        break missingId;
      }

      id = R.id.tech_spec_page_uchastok;
      TextView techSpecPageUchastok = ViewBindings.findChildViewById(rootView, id);
      if (techSpecPageUchastok == null) {
        break missingId;
      }

      id = R.id.techspec_page_status;
      TextView techspecPageStatus = ViewBindings.findChildViewById(rootView, id);
      if (techspecPageStatus == null) {
        break missingId;
      }

      id = R.id.techspec_page_status_text;
      TextView techspecPageStatusText = ViewBindings.findChildViewById(rootView, id);
      if (techspecPageStatusText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, and only
      // after all lookups have passed.
      return new ActivityTechSpecPageBinding((ConstraintLayout) rootView, techSpecPageDate,
          techSpecPageFio, techSpecPagePassport, techSpecPageUchastok, techspecPageStatus,
          techspecPageStatusText);
    }
    // Reached only after a break; the message carries the resource name of the id set just before
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
