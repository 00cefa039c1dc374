/*
 * Binds the notification item layout: a ConstraintLayout root holding text views, an image, two
 * buttons and two linear layouts. inflate turns the layout into a tree and hands it to bind, which
 * resolves all ten children by id in one fixed sequence. The binding is built only when every
 * lookup succeeds. Because all fields are final and checked non-null, code using the binding can
 * read any of them without null checks, as long as the layout keeps these ids.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContact;

  @NonNull
  public final Button buttonVote;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutVote;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout notificationItemLinks;

  @NonNull
  public final TextView shortDesc;

  @NonNull
  public final TextView textViewVoteName;

  @NonNull
  public final TextView textViewVoteText;

  /**
   * Private, so instances come only from bind, which is where the non-null guarantee on every
   * argument is checked.
   */
  private FragmentNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContact, @NonNull Button buttonVote, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull LinearLayout layoutVote, @NonNull TextView name,
      @NonNull LinearLayout notificationItemLinks, @NonNull TextView shortDesc,
      @NonNull TextView textViewVoteName, @NonNull TextView textViewVoteText) {
    this.rootView = rootView;
    this.buttonContact = buttonContact;
    this.buttonVote = buttonVote;
    this.desc = desc;
    this.image = image;
    this.layoutVote = layoutVote;
    this.name = name;
    this.notificationItemLinks = notificationItemLinks;
    this.shortDesc = shortDesc;
    this.textViewVoteName = textViewVoteName;
    this.textViewVoteText = textViewVoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout parameters at inflation; the later addView is
    // what attaches the root, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups stop at the first null: if both desc and name were missing, only desc would be
    // reported because it is searched earlier, and the views after it are never searched.
    missingId: {
      id = R.id.button_contact;
      Button buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.button_vote;
      Button buttonVote = ViewBindings.findChildViewById(rootView, id);
      if (buttonVote == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_vote;
      LinearLayout layoutVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutVote == null) {
        break missingId;
      }

      // The same R.id.name is also used by the offer page binding; lookups stay unambiguous
      // because they search only under this rootView.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification_item_links;
      LinearLayout notificationItemLinks = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemLinks == null) {
        break missingId;
      }

      id = R.id.shortDesc;
      TextView shortDesc = ViewBindings.findChildViewById(rootView, id);
      if (shortDesc == null) {
        break missingId;
      }

      id = R.id.textView_voteName;
      TextView textViewVoteName = ViewBindings.findChildViewById(rootView, id);
      if (textViewVoteName == null) {
        break missingId;
      }

      id = R.id.textView_voteText;
      TextView textViewVoteText = ViewBindings.findChildViewById(rootView, id);
      if (textViewVoteText == null) {
        break missingId;
      }

      // Every local is non-null by now, so the constructor's @NonNull contract holds; the cast to
      // ConstraintLayout still requires the layout root to be that type.
      return new FragmentNotificationItemBinding((ConstraintLayout) rootView, buttonContact,
          buttonVote, desc, image, layoutVote, name, notificationItemLinks, shortDesc,
          textViewVoteName, textViewVoteText);
    }
    // The message names the one id that stopped the lookup, e.g.
    // "ru.dorlafen.myhome:id/layout_vote".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
