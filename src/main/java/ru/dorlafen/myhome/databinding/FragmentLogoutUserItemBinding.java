/*
 * Holds typed references to the views of the logout-user item layout: an image button, an inner
 * frame and two text views, all under a FrameLayout root. Either inflate overload builds the view
 * tree and passes it to bind. bind can also be called on a tree inflated elsewhere; it looks up
 * each required child and fails fast if one is absent. The fields are final and set once in the
 * private constructor, so a binding matches the single tree it was built from.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentLogoutUserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton bFulLogout;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final TextView tvFulPhone;

  @NonNull
  public final TextView tvFulUser;

  private FragmentLogoutUserItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton bFulLogout, @NonNull FrameLayout frameLayout4,
      @NonNull TextView tvFulPhone, @NonNull TextView tvFulUser) {
    this.rootView = rootView;
    this.bFulLogout = bFulLogout;
    this.frameLayout4 = frameLayout4;
    this.tvFulPhone = tvFulPhone;
    this.tvFulUser = tvFulUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so parent only supplies layout parameters; the
    // manual addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_logout_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutUserItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Checks run in a fixed order and stop at the first null, so only the first missing view is
    // reported and any views after it are never searched.
    missingId: {
      id = R.id.b_ful_logout;
      ImageButton bFulLogout = ViewBindings.findChildViewById(rootView, id);
      if (bFulLogout == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_ful_phone;
      TextView tvFulPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFulPhone == null) {
        break missingId;
      }

      id = R.id.tv_ful_user;
      TextView tvFulUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFulUser == null) {
        break missingId;
      }

      return new FragmentLogoutUserItemBinding((FrameLayout) rootView, bFulLogout, frameLayout4,
          tvFulPhone, tvFulUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
