/*
 * Binds the fragment_documents layout, whose root is its only exposed view. bind casts the root to
 * ConstraintLayout and stores it twice, once as the root and once as documentsRecyclerView. No
 * child lookup happens, so bind cannot fail for a missing id, only for a null root or one that is
 * not a ConstraintLayout.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.dorlafen.myhome.R;

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout documentsRecyclerView;

  private FragmentDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout documentsRecyclerView) {
    this.rootView = rootView;
    this.documentsRecyclerView = documentsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, because casting null succeeds, and the
    // binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; there is no separate child view.
    ConstraintLayout documentsRecyclerView = (ConstraintLayout) rootView;

    return new FragmentDocumentsBinding((ConstraintLayout) rootView, documentsRecyclerView);
  }
}
