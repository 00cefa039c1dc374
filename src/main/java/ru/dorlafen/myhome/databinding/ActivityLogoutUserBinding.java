/*
 * Binds the activity_logout_user layout, a ConstraintLayout root containing a button, a linear
 * layout, a progress bar, a scroll view and a text view. Both inflate overloads hand the tree to
 * bind. bind finds five children by id in a fixed order, takes the root by a cast, and throws
 * NullPointerException naming the first id it cannot find.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityLogoutUserBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to logoutUserLayout, since both are set from the same cast
   * of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAluFullLogout;

  @NonNull
  public final LinearLayout llAluItemsList;

  @NonNull
  public final ProgressBar logoutProgress;

  /**
   * Set by casting rootView in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout logoutUserLayout;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private ActivityLogoutUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bAluFullLogout, @NonNull LinearLayout llAluItemsList,
      @NonNull ProgressBar logoutProgress, @NonNull ConstraintLayout logoutUserLayout,
      @NonNull ScrollView scrollView2, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.bAluFullLogout = bAluFullLogout;
    this.llAluItemsList = llAluItemsList;
    this.logoutProgress = logoutProgress;
    this.logoutUserLayout = logoutUserLayout;
    this.scrollView2 = scrollView2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_logout_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutUserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.b_alu_full_logout;
      // Checks run in this order; the first missing view ends the search and is the one named in
      // the error.
      Button bAluFullLogout = ViewBindings.findChildViewById(rootView, id);
      if (bAluFullLogout == null) {
        break missingId;
      }

      id = R.id.ll_alu_items_list;
      LinearLayout llAluItemsList = ViewBindings.findChildViewById(rootView, id);
      if (llAluItemsList == null) {
        break missingId;
      }

      id = R.id.logout_progress;
      ProgressBar logoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (logoutProgress == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A wrong root type then throws
      // ClassCastException before scrollView2 and textView2 are searched.
      ConstraintLayout logoutUserLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityLogoutUserBinding((ConstraintLayout) rootView, bAluFullLogout,
          llAluItemsList, logoutProgress, logoutUserLayout, scrollView2, textView2);
    }
    // Example: with scrollView2 missing, id holds R.id.scrollView2 and textView2 is never checked.
    // The message ends with scrollView2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
