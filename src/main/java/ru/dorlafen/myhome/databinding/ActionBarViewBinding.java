/*
 * Wraps the action_bar_view layout by inflating it or accepting an existing tree, finding seven
 * child views by id, and holding them as public fields beside the LinearLayout root. Both inflate
 * overloads end in bind, and the private constructor is called only from bind, so every instance
 * has passed the same lookups. Lookups run in a fixed order and stop at the first missing view,
 * which becomes a NullPointerException naming that id.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class ActionBarViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewVillage;

  @NonNull
  public final Spinner spinnerAddress;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments are stored without
   * further checks.
   */
  private ActionBarViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewVillage,
      @NonNull Spinner spinnerAddress, @NonNull TextView textView4,
      @NonNull TextView tvAccountNumber, @NonNull TextView tvAddress, @NonNull TextView tvBalance,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imageViewVillage = imageViewVillage;
    this.spinnerAddress = spinnerAddress;
    this.textView4 = textView4;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAddress = tvAddress;
    this.tvBalance = tvBalance;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is always false, so the inflater can use the parent
    // for layout params while the add is done below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.action_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActionBarViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_view_village;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of taking the break.
      ImageView imageViewVillage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVillage == null) {
        break missingId;
      }

      id = R.id.spinnerAddress;
      Spinner spinnerAddress = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAddress == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActionBarViewBinding((LinearLayout) rootView, imageViewVillage, spinnerAddress,
          textView4, tvAccountNumber, tvAddress, tvBalance, tvUserName);
    }
    // Example: if tvBalance is absent, id still holds R.id.tvBalance here and tvUserName is never
    // looked up. The message ends with the full resource name of tvBalance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
