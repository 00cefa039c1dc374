/*
 * Binds the activity_login layout: a ConstraintLayout root whose tree must contain three buttons,
 * a logo image, a form layout, a link text, a progress bar, a scroll view, a password field with
 * its TextInputLayout, and a phone auto-complete field. inflate builds the tree and passes it to
 * bind. bind walks eleven id lookups in a fixed order, casts the root once along the way, and
 * builds the binding only if every view is present. Otherwise it throws NullPointerException
 * naming the first missing id.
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

import com.google.android.material.textfield.TextInputLayout;

import ru.dorlafen.myhome.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as loginLayout, since both come from casting the view
   * given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDemo;

  @NonNull
  public final Button buttonRemindPass;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final LinearLayout layoutLoginForm;

  @NonNull
  public final TextView linkGetPassword;

  /**
   * Not looked up by id; bind assigns the cast root itself, so this always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ScrollView scrollviewLoginForm;

  @NonNull
  public final EditText textPassword;

  /**
   * TextInputLayout comes from the Material Components library. bind finds it and textPassword
   * separately and does not check that one contains the other.
   */
  @NonNull
  public final TextInputLayout textPasswordLayout;

  @NonNull
  public final AutoCompleteTextView textPhone;

  /**
   * Called only from bind after all eleven lookups and the root cast have succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDemo,
      @NonNull Button buttonRemindPass, @NonNull Button buttonSignIn,
      @NonNull ImageView imageViewLogo, @NonNull LinearLayout layoutLoginForm,
      @NonNull TextView linkGetPassword, @NonNull ConstraintLayout loginLayout,
      @NonNull ProgressBar loginProgress, @NonNull ScrollView scrollviewLoginForm,
      @NonNull EditText textPassword, @NonNull TextInputLayout textPasswordLayout,
      @NonNull AutoCompleteTextView textPhone) {
    this.rootView = rootView;
    this.buttonDemo = buttonDemo;
    this.buttonRemindPass = buttonRemindPass;
    this.buttonSignIn = buttonSignIn;
    this.imageViewLogo = imageViewLogo;
    this.layoutLoginForm = layoutLoginForm;
    this.linkGetPassword = linkGetPassword;
    this.loginLayout = loginLayout;
    this.loginProgress = loginProgress;
    this.scrollviewLoginForm = scrollviewLoginForm;
    this.textPassword = textPassword;
    this.textPasswordLayout = textPasswordLayout;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the add below is under this method's control. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_demo;
      // Order matters for the error: the first null among these checks is the one reported, and
      // any views after it are never searched.
      Button buttonDemo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDemo == null) {
        break missingId;
      }

      id = R.id.button_remind_pass;
      Button buttonRemindPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindPass == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout_login_form;
      LinearLayout layoutLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginForm == null) {
        break missingId;
      }

      id = R.id.link_get_password;
      TextView linkGetPassword = ViewBindings.findChildViewById(rootView, id);
      if (linkGetPassword == null) {
        break missingId;
      }

      // This cast sits between lookups. If every earlier view is found but the root is not a
      // ConstraintLayout, ClassCastException is thrown before login_progress and the rest are
      // looked up.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.scrollview_login_form;
      ScrollView scrollviewLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewLoginForm == null) {
        break missingId;
      }

      id = R.id.text_password;
      EditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_password_layout;
      TextInputLayout textPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordLayout == null) {
        break missingId;
      }

      id = R.id.text_phone;
      AutoCompleteTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; that succeeds whenever the earlier cast
      // did.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonDemo, buttonRemindPass,
          buttonSignIn, imageViewLogo, layoutLoginForm, linkGetPassword, loginLayout, loginProgress,
          scrollviewLoginForm, textPassword, textPasswordLayout, textPhone);
    }
    // Example: a layout lacking text_phone passes every earlier check, leaves R.id.text_phone in
    // id, and throws with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
