/*
 * Gives typed access to R.layout.fragment_statements, whose only required child is the
 * add-statement button. The ConstraintLayout root and that button are stored together, and getRoot
 * returns the root for the caller to display.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentStatementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStatementButton;

  private FragmentStatementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addStatementButton) {
    this.rootView = rootView;
    this.addStatementButton = addStatementButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand. The parent therefore shapes
   * the root's layout params even when the root is not attached. Attaching requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatementsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a null result always leads to the throw below, with id equal to
    // R.id.add_statement_button.
    missingId: {
      id = R.id.add_statement_button;
      Button addStatementButton = ViewBindings.findChildViewById(rootView, id);
      if (addStatementButton == null) {
        break missingId;
      }

      return new FragmentStatementsBinding((ConstraintLayout) rootView, addStatementButton);
    }
    // getResourceName turns the integer id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
