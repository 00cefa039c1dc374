/*
 * Binds the activity_main_java layout, a DrawerLayout root whose tree must contain a bottom
 * navigation bar, fragment container, inner ConstraintLayout, navigation drawer and toolbar. It
 * must also contain the image and four text ids that ActionBarViewBinding looks up. inflate builds
 * the tree and passes it to bind. bind performs eleven id lookups in a fixed order and casts the
 * root once. It returns a binding only when all views are found, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import ru.dorlafen.myhome.R;

public final class ActivityMainJavaBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as drawerLayout, both set from casts of the view
   * handed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Filled by casting the root, not by lookup, so it is always the binding's root view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageViewVillage;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NavigationView navigationDrawer;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbarNew;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind after all eleven lookups and the DrawerLayout cast succeed.
   */
  private ActivityMainJavaBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imageViewVillage,
      @NonNull ConstraintLayout mainLayout, @NonNull NavigationView navigationDrawer,
      @NonNull TextView textView4, @NonNull Toolbar toolbarNew, @NonNull TextView tvAccountNumber,
      @NonNull TextView tvAddress, @NonNull TextView tvBalance, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.imageViewVillage = imageViewVillage;
    this.mainLayout = mainLayout;
    this.navigationDrawer = navigationDrawer;
    this.textView4 = textView4;
    this.toolbarNew = toolbarNew;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAddress = tvAddress;
    this.tvBalance = tvBalance;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainJavaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainJavaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching is done below. Passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main_java, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainJavaBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // The first lookup in the chain, so if this view is absent the error names bottom_navigation
      // whatever else is missing.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Cast right after the first lookup. A non-DrawerLayout root throws ClassCastException here,
      // before the other ten views are searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_view_village;
      // Same id that ActionBarViewBinding requires. Each bind searches only the tree passed to it,
      // so the two bindings hold the same views only if given the same tree.
      ImageView imageViewVillage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVillage == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // Unlike drawerLayout, this ConstraintLayout is found by id under the root, so it must be a
      // separate view inside the drawer's tree.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navigation_drawer;
      NavigationView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar_new;
      Toolbar toolbarNew = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNew == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast again for rootView; this cannot fail once the earlier cast passed.
      return new ActivityMainJavaBinding((DrawerLayout) rootView, bottomNavigation, drawerLayout,
          fragmentContainer, imageViewVillage, mainLayout, navigationDrawer, textView4,
          toolbarNew, tvAccountNumber, tvAddress, tvBalance, tvUserName);
    }
    // Example: if toolbar_new is absent, id holds R.id.toolbar_new here, the four text views after
    // it are never looked up, and the message ends with toolbar_new's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
