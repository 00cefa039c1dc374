/*
 * Binds the chat_item_file layout, a LinearLayout with a file icon and a file name text, to typed
 * fields. inflate creates the tree and passes its root to bind, which looks up the icon and then
 * the name by ID. bind throws a NullPointerException naming the first one not found.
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

public final class ChatItemFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatFileIcon;

  @NonNull
  public final TextView chatFileName;

  @NonNull
  public final LinearLayout chatItemView;

  private ChatItemFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatFileIcon,
      @NonNull TextView chatFileName, @NonNull LinearLayout chatItemView) {
    this.rootView = rootView;
    this.chatFileIcon = chatFileIcon;
    this.chatFileName = chatFileName;
    this.chatItemView = chatItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_file_icon;
      ImageView chatFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatFileIcon == null) {
        break missingId;
      }

      id = R.id.chat_file_name;
      TextView chatFileName = ViewBindings.findChildViewById(rootView, id);
      if (chatFileName == null) {
        break missingId;
      }

      // Not looked up: chatItemView is the root itself, so it and rootView are one LinearLayout,
      // and the cast throws ClassCastException for any other root type.
      LinearLayout chatItemView = (LinearLayout) rootView;

      return new ChatItemFileBinding((LinearLayout) rootView, chatFileIcon, chatFileName,
          chatItemView);
    }
    // id still holds the ID of the lookup that returned null, because each id is set before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
