/*
 * Gives typed access to the views of the chat_item layout: a card, a message text, a date text, a
 * files container and two spacers. inflate builds the tree and passes its root to bind, which
 * resolves five children by ID and throws a NullPointerException naming the first absent one. The
 * root LinearLayout is exposed twice, through getRoot and as chatItemView.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView chatItemCardView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout chatItemView;

  @NonNull
  public final Space chatLeftSpace;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView chatMessageDate;

  @NonNull
  public final LinearLayout chatMessageFiles;

  @NonNull
  public final Space chatRightSpace;

  private ChatItemBinding(@NonNull LinearLayout rootView, @NonNull CardView chatItemCardView,
      @NonNull LinearLayout chatItemView, @NonNull Space chatLeftSpace,
      @NonNull TextView chatMessage, @NonNull TextView chatMessageDate,
      @NonNull LinearLayout chatMessageFiles, @NonNull Space chatRightSpace) {
    this.rootView = rootView;
    this.chatItemCardView = chatItemCardView;
    this.chatItemView = chatItemView;
    this.chatLeftSpace = chatLeftSpace;
    this.chatMessage = chatMessage;
    this.chatMessageDate = chatMessageDate;
    this.chatMessageFiles = chatMessageFiles;
    this.chatRightSpace = chatRightSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, control breaks out of this block with id set to that view's ID,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.chat_item_card_view;
      CardView chatItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (chatItemCardView == null) {
        break missingId;
      }

      // No id is assigned here because this step cannot break. If the root is not a LinearLayout,
      // the cast throws ClassCastException and the lookups below never run.
      LinearLayout chatItemView = (LinearLayout) rootView;

      id = R.id.chat_left_space;
      Space chatLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftSpace == null) {
        break missingId;
      }

      id = R.id.chat_message;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chat_message_date;
      TextView chatMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageDate == null) {
        break missingId;
      }

      id = R.id.chat_message_files;
      LinearLayout chatMessageFiles = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageFiles == null) {
        break missingId;
      }

      id = R.id.chat_right_space;
      Space chatRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (chatRightSpace == null) {
        break missingId;
      }

      return new ChatItemBinding((LinearLayout) rootView, chatItemCardView, chatItemView,
          chatLeftSpace, chatMessage, chatMessageDate, chatMessageFiles, chatRightSpace);
    }
    // Resolves the ID to its resource name, so the message shows which child of the root was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
