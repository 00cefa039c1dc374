/*
 * Wraps the view tree of the fragment_car_passes layout in an object that holds a typed reference
 * to each named view, so callers read fields instead of repeating lookups. Both inflate overloads
 * build the tree and pass it to bind. bind finds every required view below the root in a fixed
 * order and calls the private constructor only after all of them are found. If any lookup fails,
 * bind throws rather than returning a partial object, so every public field of a returned instance
 * is set. The root is itself a FrameLayout and is exposed both by getRoot and as
 * carpassesFragment.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentCarPassesBinding implements ViewBinding {
  /**
   * The top view of the tree. bind casts it to FrameLayout, so a layout whose top view has another
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAddCarPass;

  @NonNull
  public final Button buttonAddCargoPass;

  @NonNull
  public final EditText carNumberText;

  @NonNull
  public final RecyclerView carPassesView;

  @NonNull
  public final ScrollView carpassesAddLayout;

  /**
   * The same object as rootView: bind takes it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout carpassesFragment;

  @NonNull
  public final ConstraintLayout carpassesMainLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView noCarpassInfoText;

  @NonNull
  public final TextView passInfoText;

  @NonNull
  public final RadioButton radioButton24h;

  @NonNull
  public final RadioButton radioButton48h;

  @NonNull
  public final RadioButton radioButtonOnce;

  @NonNull
  public final RadioGroup radioGroupCarPassType;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final Button zakazCancelBtn;

  @NonNull
  public final Button zakazPassBtn;

  /**
   * Private, so instances come only from bind after each view has been found; the constructor
   * stores the references without checking them again.
   */
  private FragmentCarPassesBinding(@NonNull FrameLayout rootView, @NonNull Button buttonAddCarPass,
      @NonNull Button buttonAddCargoPass, @NonNull EditText carNumberText,
      @NonNull RecyclerView carPassesView, @NonNull ScrollView carpassesAddLayout,
      @NonNull FrameLayout carpassesFragment, @NonNull ConstraintLayout carpassesMainLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView noCarpassInfoText,
      @NonNull TextView passInfoText, @NonNull RadioButton radioButton24h,
      @NonNull RadioButton radioButton48h, @NonNull RadioButton radioButtonOnce,
      @NonNull RadioGroup radioGroupCarPassType, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull Button zakazCancelBtn,
      @NonNull Button zakazPassBtn) {
    this.rootView = rootView;
    this.buttonAddCarPass = buttonAddCarPass;
    this.buttonAddCargoPass = buttonAddCargoPass;
    this.carNumberText = carNumberText;
    this.carPassesView = carPassesView;
    this.carpassesAddLayout = carpassesAddLayout;
    this.carpassesFragment = carpassesFragment;
    this.carpassesMainLayout = carpassesMainLayout;
    this.linearLayout = linearLayout;
    this.noCarpassInfoText = noCarpassInfoText;
    this.passInfoText = passInfoText;
    this.radioButton24h = radioButton24h;
    this.radioButton48h = radioButton48h;
    this.radioButtonOnce = radioButtonOnce;
    this.radioGroupCarPassType = radioGroupCarPassType;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.zakazCancelBtn = zakazCancelBtn;
    this.zakazPassBtn = zakazPassBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentCarPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets LayoutInflater build layout params that suit that
    // parent, and leaves the decision to attach to the next step.
    View root = inflater.inflate(R.layout.fragment_car_passes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarPassesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the exception below, and id
    // still holds the id that failed. For example, if carNumberText is absent, the two buttons
    // before it are found, id becomes R.id.carNumberText, and the message ends with that id's full
    // resource name, of the form package:id/carNumberText.
    missingId: {
      id = R.id.button_add_car_pass;
      // findChildViewById looks only below the root and returns null when no view has the id. The
      // result is cast to the declared type at this assignment, so a view of another class throws
      // ClassCastException instead of reaching the null check.
      Button buttonAddCarPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCarPass == null) {
        break missingId;
      }

      id = R.id.button_add_cargo_pass;
      Button buttonAddCargoPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCargoPass == null) {
        break missingId;
      }

      id = R.id.carNumberText;
      EditText carNumberText = ViewBindings.findChildViewById(rootView, id);
      if (carNumberText == null) {
        break missingId;
      }

      id = R.id.car_passes_view;
      RecyclerView carPassesView = ViewBindings.findChildViewById(rootView, id);
      if (carPassesView == null) {
        break missingId;
      }

      id = R.id.carpasses_add_layout;
      ScrollView carpassesAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (carpassesAddLayout == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only beneath rootView and never matches
      // the root's own id. This cast also makes a root that is not a FrameLayout fail before the
      // remaining lookups run.
      FrameLayout carpassesFragment = (FrameLayout) rootView;

      id = R.id.carpasses_main_layout;
      ConstraintLayout carpassesMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (carpassesMainLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.no_carpass_info_text;
      TextView noCarpassInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noCarpassInfoText == null) {
        break missingId;
      }

      id = R.id.pass_info_text;
      TextView passInfoText = ViewBindings.findChildViewById(rootView, id);
      if (passInfoText == null) {
        break missingId;
      }

      id = R.id.radioButton24h;
      RadioButton radioButton24h = ViewBindings.findChildViewById(rootView, id);
      if (radioButton24h == null) {
        break missingId;
      }

      id = R.id.radioButton48h;
      RadioButton radioButton48h = ViewBindings.findChildViewById(rootView, id);
      if (radioButton48h == null) {
        break missingId;
      }

      id = R.id.radioButtonOnce;
      RadioButton radioButtonOnce = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOnce == null) {
        break missingId;
      }

      id = R.id.radioGroupCarPassType;
      RadioGroup radioGroupCarPassType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCarPassType == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.zakazCancelBtn;
      Button zakazCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (zakazCancelBtn == null) {
        break missingId;
      }

      id = R.id.zakazPassBtn;
      Button zakazPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (zakazPassBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView and carpassesFragment
      // arrive here as the same object.
      return new FragmentCarPassesBinding((FrameLayout) rootView, buttonAddCarPass,
          buttonAddCargoPass, carNumberText, carPassesView, carpassesAddLayout, carpassesFragment,
          carpassesMainLayout, linearLayout, noCarpassInfoText, passInfoText, radioButton24h,
          radioButton48h, radioButtonOnce, radioGroupCarPassType, textView13, textView14, textView15,
          zakazCancelBtn, zakazPassBtn);
    }
    // Turns the numeric id into its full resource name, so the message identifies the missing view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
