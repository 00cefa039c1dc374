/*
 * Gives typed access to R.layout.fragment_widgets_screen, a ScrollView root holding a LinearLayout
 * with the id widgets_screen_items. bind locates that container by id and stores it, so callers
 * reach the container inside the scroll view without a lookup of their own.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentWidgetsScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout widgetsScreenItems;

  private FragmentWidgetsScreenBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout widgetsScreenItems) {
    this.rootView = rootView;
    this.widgetsScreenItems = widgetsScreenItems;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. A true attachToParent adds the root
   * afterwards and requires a non-null parent.
   */
  @NonNull
  public static FragmentWidgetsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_widgets_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetsScreenBinding bind(@NonNull View rootView) {
    int id;
    // A layout lacking widgets_screen_items breaks out here, and the throw below names that id.
    missingId: {
      id = R.id.widgets_screen_items;
      LinearLayout widgetsScreenItems = ViewBindings.findChildViewById(rootView, id);
      if (widgetsScreenItems == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after the lookup succeeds. If the child is present but
      // the root is another type, the result is ClassCastException, not the missing-view message.
      return new FragmentWidgetsScreenBinding((ScrollView) rootView, widgetsScreenItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
