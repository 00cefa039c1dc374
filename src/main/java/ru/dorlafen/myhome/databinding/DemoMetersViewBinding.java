/*
 * Binds the demo_meters_view layout, whose root is a ConstraintLayout holding an icon, a text and
 * an up-arrow image, to typed fields. inflate creates the tree and hands the root to bind. bind
 * checks the three children by ID in that order and either builds the instance or throws a
 * NullPointerException naming the first missing one. demoMetersConstraint and getRoot both return
 * the root.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class DemoMetersViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout demoMetersConstraint;

  @NonNull
  public final ImageView demoMetersIcon;

  @NonNull
  public final TextView demoMetersText;

  @NonNull
  public final ImageView demoMetersUpArrow;

  private DemoMetersViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout demoMetersConstraint, @NonNull ImageView demoMetersIcon,
      @NonNull TextView demoMetersText, @NonNull ImageView demoMetersUpArrow) {
    this.rootView = rootView;
    this.demoMetersConstraint = demoMetersConstraint;
    this.demoMetersIcon = demoMetersIcon;
    this.demoMetersText = demoMetersText;
    this.demoMetersUpArrow = demoMetersUpArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoMetersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoMetersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.demo_meters_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoMetersViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, and a failing cast throws ClassCastException
      // directly. The block is left early only through breaks that follow an id assignment, so id
      // is always set when the error path below reads it.
      ConstraintLayout demoMetersConstraint = (ConstraintLayout) rootView;

      id = R.id.demo_meters_icon;
      ImageView demoMetersIcon = ViewBindings.findChildViewById(rootView, id);
      if (demoMetersIcon == null) {
        break missingId;
      }

      id = R.id.demo_meters_text;
      TextView demoMetersText = ViewBindings.findChildViewById(rootView, id);
      if (demoMetersText == null) {
        break missingId;
      }

      id = R.id.demo_meters_up_arrow;
      ImageView demoMetersUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (demoMetersUpArrow == null) {
        break missingId;
      }

      // demoMetersConstraint and the cast root are the same object.
      return new DemoMetersViewBinding((ConstraintLayout) rootView, demoMetersConstraint,
          demoMetersIcon, demoMetersText, demoMetersUpArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
