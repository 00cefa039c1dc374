/*
 * Gives access to R.layout.fragment_text_edit. The layout has no child views with ids to capture,
 * so the holder carries only its FrameLayout root.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dorlafen.myhome.R;

public final class FragmentTextEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTextEditBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no child lookup that can fail here. The only checks are the explicit null test on
   * rootView, which throws NullPointerException with the message rootView, and the cast, which
   * throws ClassCastException if the root is not a FrameLayout.
   */
  @NonNull
  public static FragmentTextEditBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTextEditBinding((FrameLayout) rootView);
  }
}
