/*
 * Maps the news_links_item layout onto an icon and a name view under a LinearLayout root, which is
 * also exposed as chatItemView. inflate builds the tree and passes it to bind, which casts the
 * root and then looks up the two children by id.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class NewsLinksItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * Same object as the root returned by getRoot.
 */
@NonNull
public final LinearLayout chatItemView;

@NonNull
public final ImageView newsLinksIcon;

@NonNull
public final TextView newsLinksName;

private NewsLinksItemBinding(@NonNull LinearLayout rootView,
    @NonNull LinearLayout chatItemView, @NonNull ImageView newsLinksIcon,
    @NonNull TextView newsLinksName) {
  this.rootView = rootView;
  this.chatItemView = chatItemView;
  this.newsLinksIcon = newsLinksIcon;
  this.newsLinksName = newsLinksName;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static NewsLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static NewsLinksItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater returns the layout root, not parent, because attachToRoot is false; attaching by
  // hand keeps that root for bind and requires a non-null parent.
  View root = inflater.inflate(R.layout.news_links_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static NewsLinksItemBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // Taken by cast rather than lookup because findChildViewById does not match rootView itself;
    // this runs before any id is set, so a wrong root type surfaces as ClassCastException, not as
    // the missing-view error.
    LinearLayout chatItemView = (LinearLayout) rootView;

    id = R.id.news_links_icon;
    ImageView newsLinksIcon = ViewBindings.findChildViewById(rootView, id);
    if (newsLinksIcon == null) {
      break missingId;
    }

    id = R.id.news_links_name;
    TextView newsLinksName = ViewBindings.findChildViewById(rootView, id);
    if (newsLinksName == null) {
      break missingId;
    }

    return new NewsLinksItemBinding((LinearLayout) rootView, chatItemView, newsLinksIcon,
        newsLinksName);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
