/*
 * Binds the online camera screen: a ConstraintLayout root holding a Spinner and a WebView.
 * Inflation and binding run in sequence. The layout is inflated and optionally added to a parent,
 * then bind finds the spinner and the web view and wraps them together with the root.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentOnlineCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner cameraList;

  @NonNull
  public final WebView webViewVideo;

  private FragmentOnlineCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner cameraList, @NonNull WebView webViewVideo) {
    this.rootView = rootView;
    this.cameraList = cameraList;
    this.webViewVideo = webViewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_online_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineCameraBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // camera_list is searched before web_view_video, so it is the id reported when both are
    // missing.
    missingId: {
      id = R.id.camera_list;
      Spinner cameraList = ViewBindings.findChildViewById(rootView, id);
      if (cameraList == null) {
        break missingId;
      }

      id = R.id.web_view_video;
      WebView webViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (webViewVideo == null) {
        break missingId;
      }

      // Both children are confirmed non-null at this point; only the cast of the root can still
      // fail.
      return new FragmentOnlineCameraBinding((ConstraintLayout) rootView, cameraList, webViewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
