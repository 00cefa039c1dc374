/*
 * Binds the activity_add_account layout, a ConstraintLayout root holding a button, image, linear
 * layout, text view, progress bar, edit text, auto-complete field and scroll view. Callers reach
 * bind through either inflate overload or call it on an existing tree. bind looks up eight
 * children in a fixed order and throws NullPointerException for the first one it cannot find. The
 * root is kept twice: as rootView for getRoot and as the public addUserLayout.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class ActivityAddAccountBinding implements ViewBinding {
  /**
   * Set from the cast in bind and returned by getRoot. It is the same object as addUserLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAccButtonSignIn;

  @NonNull
  public final ImageView addAccImageViewLogo;

  @NonNull
  public final LinearLayout addAccLayoutLoginForm;

  @NonNull
  public final TextView addAccLinkGetPassword;

  @NonNull
  public final ProgressBar addAccLoginProgress;

  @NonNull
  public final EditText addAccPassword;

  @NonNull
  public final AutoCompleteTextView addAccPhone;

  @NonNull
  public final ScrollView addAccScrollviewLoginForm;

  /**
   * Filled by casting rootView rather than by an id lookup, so it has no missing-view check and
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout addUserLayout;

  /**
   * Reached only from bind once all eight lookups have returned non-null views. It stores each
   * argument as given.
   */
  private ActivityAddAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addAccButtonSignIn, @NonNull ImageView addAccImageViewLogo,
      @NonNull LinearLayout addAccLayoutLoginForm, @NonNull TextView addAccLinkGetPassword,
      @NonNull ProgressBar addAccLoginProgress, @NonNull EditText addAccPassword,
      @NonNull AutoCompleteTextView addAccPhone, @NonNull ScrollView addAccScrollviewLoginForm,
      @NonNull ConstraintLayout addUserLayout) {
    this.rootView = rootView;
    this.addAccButtonSignIn = addAccButtonSignIn;
    this.addAccImageViewLogo = addAccImageViewLogo;
    this.addAccLayoutLoginForm = addAccLayoutLoginForm;
    this.addAccLinkGetPassword = addAccLinkGetPassword;
    this.addAccLoginProgress = addAccLoginProgress;
    this.addAccPassword = addAccPassword;
    this.addAccPhone = addAccPhone;
    this.addAccScrollviewLoginForm = addAccScrollviewLoginForm;
    this.addUserLayout = addUserLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater, but adding is done separately. With attachToParent
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAccountBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_acc_button_sign_in;
      // The checks run top to bottom, so when several views are missing, only the first in this
      // order is named; for example, with both the button and the phone field gone, the error
      // names the button.
      Button addAccButtonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (addAccButtonSignIn == null) {
        break missingId;
      }

      id = R.id.add_acc_imageView_logo;
      ImageView addAccImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (addAccImageViewLogo == null) {
        break missingId;
      }

      id = R.id.add_acc_layout_login_form;
      LinearLayout addAccLayoutLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (addAccLayoutLoginForm == null) {
        break missingId;
      }

      id = R.id.add_acc_link_get_password;
      TextView addAccLinkGetPassword = ViewBindings.findChildViewById(rootView, id);
      if (addAccLinkGetPassword == null) {
        break missingId;
      }

      id = R.id.add_acc_login_progress;
      ProgressBar addAccLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (addAccLoginProgress == null) {
        break missingId;
      }

      id = R.id.add_acc_password;
      EditText addAccPassword = ViewBindings.findChildViewById(rootView, id);
      if (addAccPassword == null) {
        break missingId;
      }

      id = R.id.add_acc_phone;
      AutoCompleteTextView addAccPhone = ViewBindings.findChildViewById(rootView, id);
      if (addAccPhone == null) {
        break missingId;
      }

      id = R.id.add_acc_scrollview_login_form;
      ScrollView addAccScrollviewLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (addAccScrollviewLoginForm == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type surfaces as ClassCastException only
      // when every child was found.
      ConstraintLayout addUserLayout = (ConstraintLayout) rootView;

      return new ActivityAddAccountBinding((ConstraintLayout) rootView, addAccButtonSignIn,
          addAccImageViewLogo, addAccLayoutLoginForm, addAccLinkGetPassword, addAccLoginProgress,
          addAccPassword, addAccPhone, addAccScrollviewLoginForm, addUserLayout);
    }
    // id still holds the id whose lookup failed. For instance, a missing add_acc_password leaves
    // R.id.add_acc_password here, and getResourceName turns it into the full package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
