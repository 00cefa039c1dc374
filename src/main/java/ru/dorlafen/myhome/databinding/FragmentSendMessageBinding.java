/*
 * Gives typed access to the fragment_send_message layout: two ImageButtons, a LinearLayout, an
 * EditText, a Button and a TextView under a ScrollView root. Both inflate overloads build the tree
 * and send the root to bind. bind can also wrap a root inflated elsewhere, and it resolves all six
 * children by id before the private constructor stores them. Once built, an instance holds the
 * same six non-null views for as long as it lives.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentSendMessageBinding implements ViewBinding {
  /**
   * Handed out by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton chatAddFile;

  @NonNull
  public final ImageButton chatAddPhoto;

  @NonNull
  public final LinearLayout chatAttachList;

  /**
   * Non-null on any instance, since bind fails before construction when the chat_message_text id
   * cannot be found.
   */
  @NonNull
  public final EditText chatMessageText;

  @NonNull
  public final Button chatSendMessageButton;

  @NonNull
  public final TextView textView33;

  private FragmentSendMessageBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton chatAddFile, @NonNull ImageButton chatAddPhoto,
      @NonNull LinearLayout chatAttachList, @NonNull EditText chatMessageText,
      @NonNull Button chatSendMessageButton, @NonNull TextView textView33) {
    this.rootView = rootView;
    this.chatAddFile = chatAddFile;
    this.chatAddPhoto = chatAddPhoto;
    this.chatAttachList = chatAttachList;
    this.chatMessageText = chatMessageText;
    this.chatSendMessageButton = chatSendMessageButton;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that bind gets the layout root rather than parent. The addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Six lookups in declaration order. If chat_attach_list is absent, the first two succeed, the
    // third breaks out with id equal to R.id.chat_attach_list, and the remaining three are
    // skipped.
    missingId: {
      id = R.id.chat_add_file;
      ImageButton chatAddFile = ViewBindings.findChildViewById(rootView, id);
      if (chatAddFile == null) {
        break missingId;
      }

      id = R.id.chat_add_photo;
      ImageButton chatAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatAddPhoto == null) {
        break missingId;
      }

      id = R.id.chat_attach_list;
      LinearLayout chatAttachList = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachList == null) {
        break missingId;
      }

      id = R.id.chat_message_text;
      EditText chatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageText == null) {
        break missingId;
      }

      id = R.id.chat_send_message_button;
      Button chatSendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendMessageButton == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      // Casting requires a ScrollView root; any other type throws ClassCastException here.
      return new FragmentSendMessageBinding((ScrollView) rootView, chatAddFile, chatAddPhoto,
          chatAttachList, chatMessageText, chatSendMessageButton, textView33);
    }
    // Turns the leftover id into its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
