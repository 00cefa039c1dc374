/*
 * Binds the actionbar_main layout, whose LinearLayout root must contain one view with id
 * actionBarView of the app's ActionBarView class. inflate builds the tree and hands it to bind.
 * bind looks up that single child and either returns the binding or throws NullPointerException
 * naming the id.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.ui.ActionBarView;

public final class ActionbarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  private ActionbarMainBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBarView) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and any add to parent happens before bind, so the root is attached
    // even when bind then throws.
    View root = inflater.inflate(R.layout.actionbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBarView;
      // A view with this id that is not an ActionBarView fails the implicit cast here with
      // ClassCastException, not through the missing-view path.
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      // The root cast runs only after the child is found, so a non-LinearLayout root with a
      // missing child still reports the missing id.
      return new ActionbarMainBinding((LinearLayout) rootView, actionBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
