/*
 * Binds the offer page layout: a FrameLayout root with a network image view and two text views.
 * inflate builds the tree from the layout, and bind resolves img, name and text in that order. If
 * any of them is absent, bind throws a NullPointerException naming the first one it could not
 * find.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;

import ru.dorlafen.myhome.R;

public final class FragmentOfferPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is Volley's NetworkImageView, which fetches its picture from an image URL through an
   * ImageLoader.
   */
  @NonNull
  public final NetworkImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  private FragmentOfferPageBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView img,
      @NonNull TextView name, @NonNull TextView text) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared by both inflate paths and by callers that already hold an inflated tree, so
    // the id checks happen in one place.
    return bind(root);
  }

  @NonNull
  public static FragmentOfferPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.img;
      NetworkImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, matching the return type of
      // getRoot.
      return new FragmentOfferPageBinding((FrameLayout) rootView, img, name, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
