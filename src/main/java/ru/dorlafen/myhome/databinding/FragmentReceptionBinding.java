/*
 * Binds the fragment_reception layout, a ScrollView root holding a button, three Spinners and four
 * TextViews, to typed final fields. inflate builds the tree and hands the root to bind. bind looks
 * up all eight children by id in a fixed sequence and constructs the binding only when every one
 * is found. Any missing child aborts binding with an exception naming that child's id, so callers
 * can rely on every field being non-null.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentReceptionBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonMakeAppointment;

  /**
   * Like every public view field here, assigned once in the constructor and never null after bind
   * succeeds.
   */
  @NonNull
  public final Spinner spinnerDate;

  @NonNull
  public final Spinner spinnerDepartment;

  @NonNull
  public final Spinner spinnerTime;

  @NonNull
  public final TextView textViewChooseDate;

  @NonNull
  public final TextView textViewChooseTime;

  @NonNull
  public final TextView textViewText1;

  @NonNull
  public final TextView textViewText2;

  /**
   * Private, so a binding can only come from bind, which has already verified all eight views.
   */
  private FragmentReceptionBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonMakeAppointment, @NonNull Spinner spinnerDate,
      @NonNull Spinner spinnerDepartment, @NonNull Spinner spinnerTime,
      @NonNull TextView textViewChooseDate, @NonNull TextView textViewChooseTime,
      @NonNull TextView textViewText1, @NonNull TextView textViewText2) {
    this.rootView = rootView;
    this.buttonMakeAppointment = buttonMakeAppointment;
    this.spinnerDate = spinnerDate;
    this.spinnerDepartment = spinnerDepartment;
    this.spinnerTime = spinnerTime;
    this.textViewChooseDate = textViewChooseDate;
    this.textViewChooseTime = textViewChooseTime;
    this.textViewText1 = textViewText1;
    this.textViewText2 = textViewText2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent. Attaching is left
    // to the next step, where a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_reception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Eight lookups run in this order. For example, when button_make_appointment, spinner_date and
    // spinner_department exist but spinner_time does not, the fourth check breaks out with id set
    // to R.id.spinner_time, and the four TextView lookups never run.
    missingId: {
      id = R.id.button_make_appointment;
      // Searches rootView's descendants; null means no view in the tree has this id.
      Button buttonMakeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeAppointment == null) {
        break missingId;
      }

      id = R.id.spinner_date;
      Spinner spinnerDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDate == null) {
        break missingId;
      }

      id = R.id.spinner_department;
      Spinner spinnerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepartment == null) {
        break missingId;
      }

      id = R.id.spinner_time;
      Spinner spinnerTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTime == null) {
        break missingId;
      }

      id = R.id.textView_chooseDate;
      TextView textViewChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewChooseDate == null) {
        break missingId;
      }

      id = R.id.textView_chooseTime;
      TextView textViewChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewChooseTime == null) {
        break missingId;
      }

      id = R.id.textView_text1;
      TextView textViewText1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewText1 == null) {
        break missingId;
      }

      id = R.id.textView_text2;
      TextView textViewText2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewText2 == null) {
        break missingId;
      }

      // Reached only after all eight checks passed. The cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentReceptionBinding((ScrollView) rootView, buttonMakeAppointment, spinnerDate,
          spinnerDepartment, spinnerTime, textViewChooseDate, textViewChooseTime, textViewText1,
          textViewText2);
    }
    // Only the first missing id is reported, so one failure can hide others further down the list;
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
