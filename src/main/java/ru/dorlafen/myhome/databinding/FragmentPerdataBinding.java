/*
 * Binds the fragment_perdata layout, a ConstraintLayout root holding a RecyclerView and a Button,
 * to typed fields. inflate creates the views and forwards the root to bind. bind resolves the
 * RecyclerView and then the Button by id, and calls the private constructor only when both exist,
 * so both fields are non-null on every instance.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentPerdataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView perdataRecyclerView;

  @NonNull
  public final Button perdataUploadButton;

  /**
   * Only bind calls this, and it passes views it has already null-checked.
   */
  private FragmentPerdataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView perdataRecyclerView, @NonNull Button perdataUploadButton) {
    this.rootView = rootView;
    this.perdataRecyclerView = perdataRecyclerView;
    this.perdataUploadButton = perdataUploadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. Attaching happens
    // afterwards, only on request, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_perdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerdataBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // First lookup; if it fails, the Button is never looked up and the message names
      // perdata_recycler_view.
      id = R.id.perdata_recycler_view;
      RecyclerView perdataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (perdataRecyclerView == null) {
        break missingId;
      }

      id = R.id.perdata_upload_button;
      Button perdataUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (perdataUploadButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPerdataBinding((ConstraintLayout) rootView, perdataRecyclerView,
          perdataUploadButton);
    }
    // Only the first missing id is reported, even when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
