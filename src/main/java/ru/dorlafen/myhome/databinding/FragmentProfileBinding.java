/*
 * Gives typed access to the fragment_profile layout: two ImageViews and five TextViews under a
 * LinearLayout root. Instances come only from bind, reached directly or through inflate. bind
 * finds all seven children by id in declaration order and stops at the first that is absent. The
 * fields are final and assigned once, so each instance keeps the views it was built with.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers get that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on every instance, because bind throws before construction if the id is absent; the
   * same holds for the other six view fields.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageViewVillage;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewAccountId;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewFirstName;

  @NonNull
  public final TextView textViewLastName;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView6,
      @NonNull ImageView imageViewVillage, @NonNull TextView textView6,
      @NonNull TextView textViewAccountId, @NonNull TextView textViewAddress,
      @NonNull TextView textViewFirstName, @NonNull TextView textViewLastName) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.imageViewVillage = imageViewVillage;
    this.textView6 = textView6;
    this.textViewAccountId = textViewAccountId;
    this.textViewAddress = textViewAddress;
    this.textViewFirstName = textViewFirstName;
    this.textViewLastName = textViewLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is neither attached nor given parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind requires. The manual attach
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Seven checks in a fixed order. If, say, textView_Address is absent, the first four succeed,
    // the fifth breaks out with id equal to R.id.textView_Address, and the two name lookups are
    // skipped.
    missingId: {
      id = R.id.imageView6;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id.
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView_village;
      ImageView imageViewVillage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVillage == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView_AccountId;
      TextView textViewAccountId = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountId == null) {
        break missingId;
      }

      id = R.id.textView_Address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textView_FirstName;
      TextView textViewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstName == null) {
        break missingId;
      }

      id = R.id.textView_LastName;
      TextView textViewLastName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastName == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; otherwise this cast throws ClassCastException after
      // all lookups succeeded.
      return new FragmentProfileBinding((LinearLayout) rootView, imageView6, imageViewVillage,
          textView6, textViewAccountId, textViewAddress, textViewFirstName, textViewLastName);
    }
    // Reached only by a break, so id always holds the id of a lookup that failed; its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
