/*
 * Binds fragment_gates_history, whose LinearLayout root must contain the gates_history_list
 * RecyclerView; bind throws naming that id when it is absent.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentGatesHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gatesHistoryList;

  private FragmentGatesHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gatesHistoryList) {
    this.rootView = rootView;
    this.gatesHistoryList = gatesHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if given, only supplies layout parameters until addView attaches
    // the root.
    View root = inflater.inflate(R.layout.fragment_gates_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatesHistoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out by break is a missing list, and the code after the
    // block reports its name.
    missingId: {
      id = R.id.gates_history_list;
      RecyclerView gatesHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (gatesHistoryList == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the root is not a LinearLayout.
      return new FragmentGatesHistoryBinding((LinearLayout) rootView, gatesHistoryList);
    }
    // getResourceName yields the package-qualified name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
