/*
 * Gives typed access to the settings layout R.layout.fragment_settings, exposing its two Switch
 * controls alongside the ConstraintLayout root. Both inflate overloads end in bind. bind throws
 * NullPointerException naming whichever of settings_news_kc and settings_push_drive it fails to
 * find first.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch settingsNewsKc;

  @NonNull
  public final Switch settingsPushDrive;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch settingsNewsKc, @NonNull Switch settingsPushDrive) {
    this.rootView = rootView;
    this.settingsNewsKc = settingsNewsKc;
    this.settingsPushDrive = settingsPushDrive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only. A true attachToParent adds the root afterwards with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // settings_news_kc is looked up first, so when both switches are missing the message names
    // only settings_news_kc.
    missingId: {
      id = R.id.settings_news_kc;
      Switch settingsNewsKc = ViewBindings.findChildViewById(rootView, id);
      if (settingsNewsKc == null) {
        break missingId;
      }

      id = R.id.settings_push_drive;
      Switch settingsPushDrive = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushDrive == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. If both switches are present but the root
      // is another type, the result is ClassCastException rather than the missing-view error.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, settingsNewsKc,
          settingsPushDrive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
