/*
 * Gives typed, non-null access to the views of the fragment_dialog_item layout, whose root must be
 * a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up twenty-one child views by id in a fixed order and constructs an instance only when
 * every lookup succeeds. On the first failed lookup it throws an exception naming that id, so a
 * partly filled binding never exists. The instance stores the root and one final reference per
 * child and holds no other state.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentDialogItemBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; it is the view passed to bind, not a looked-up
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendFeedback;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final Button cancelFeedbackBtn;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final RecyclerView dlgReplies;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button feedbackThanksButton;

  @NonNull
  public final ImageView feedbackThanksImage;

  @NonNull
  public final ConstraintLayout feedbackThanksLayout;

  @NonNull
  public final TextView feedbackThanksText;

  @NonNull
  public final TextView feedbackThanksTitle;

  @NonNull
  public final Button fiveStarButton;

  @NonNull
  public final Button fourStarButton;

  @NonNull
  public final ConstraintLayout linearChat;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button oneStarButton;

  @NonNull
  public final Button sendFeedbackBtn;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Button threeStarButton;

  @NonNull
  public final Button twoStarButton;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   */
  private FragmentDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendFeedback, @NonNull Button btnSendMessage,
      @NonNull Button cancelFeedbackBtn, @NonNull TextView dateTime,
      @NonNull RecyclerView dlgReplies, @NonNull EditText editText,
      @NonNull Button feedbackThanksButton, @NonNull ImageView feedbackThanksImage,
      @NonNull ConstraintLayout feedbackThanksLayout, @NonNull TextView feedbackThanksText,
      @NonNull TextView feedbackThanksTitle, @NonNull Button fiveStarButton,
      @NonNull Button fourStarButton, @NonNull ConstraintLayout linearChat,
      @NonNull LinearLayout linearFeedback, @NonNull LinearLayout linearLayout2,
      @NonNull Button oneStarButton, @NonNull Button sendFeedbackBtn, @NonNull TextView textView5,
      @NonNull Button threeStarButton, @NonNull Button twoStarButton) {
    this.rootView = rootView;
    this.btnSendFeedback = btnSendFeedback;
    this.btnSendMessage = btnSendMessage;
    this.cancelFeedbackBtn = cancelFeedbackBtn;
    this.dateTime = dateTime;
    this.dlgReplies = dlgReplies;
    this.editText = editText;
    this.feedbackThanksButton = feedbackThanksButton;
    this.feedbackThanksImage = feedbackThanksImage;
    this.feedbackThanksLayout = feedbackThanksLayout;
    this.feedbackThanksText = feedbackThanksText;
    this.feedbackThanksTitle = feedbackThanksTitle;
    this.fiveStarButton = fiveStarButton;
    this.fourStarButton = fourStarButton;
    this.linearChat = linearChat;
    this.linearFeedback = linearFeedback;
    this.linearLayout2 = linearLayout2;
    this.oneStarButton = oneStarButton;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.textView5 = textView5;
    this.threeStarButton = threeStarButton;
    this.twoStarButton = twoStarButton;
  }

  /**
   * Returns the same root object on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent LayoutInflater has nothing to build LayoutParams from, so the root's
   * layout_ attributes are dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is still passed so LayoutInflater can build
    // matching LayoutParams for the root, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_item, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the root stays
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, such as one inflated elsewhere, as long as
   * rootView is the layout's root ConstraintLayout.
   */
  @NonNull
  public static FragmentDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, then breaks out of this labelled block on
    // null, so after a break id names exactly the view that was not found. Example: if date_time
    // is absent, the first three lookups succeed, the fourth returns null, and the exception names
    // date_time while later ids are never checked.
    missingId: {
      id = R.id.btn_send_feedback;
      // findChildViewById is generic, so the result is cast to Button at assignment; a view with
      // this id of an unrelated type throws ClassCastException instead of breaking out.
      Button btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.cancel_feedback_btn;
      Button cancelFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.dlg_replies;
      // The RecyclerView is returned as found; bind sets no adapter or layout manager on it.
      RecyclerView dlgReplies = ViewBindings.findChildViewById(rootView, id);
      if (dlgReplies == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.feedback_thanks_button;
      Button feedbackThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackThanksButton == null) {
        break missingId;
      }

      id = R.id.feedback_thanks_image;
      ImageView feedbackThanksImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackThanksImage == null) {
        break missingId;
      }

      id = R.id.feedback_thanks_layout;
      ConstraintLayout feedbackThanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackThanksLayout == null) {
        break missingId;
      }

      id = R.id.feedback_thanks_text;
      TextView feedbackThanksText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackThanksText == null) {
        break missingId;
      }

      id = R.id.feedback_thanks_title;
      TextView feedbackThanksTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackThanksTitle == null) {
        break missingId;
      }

      id = R.id.five_star_button;
      Button fiveStarButton = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarButton == null) {
        break missingId;
      }

      id = R.id.four_star_button;
      Button fourStarButton = ViewBindings.findChildViewById(rootView, id);
      if (fourStarButton == null) {
        break missingId;
      }

      id = R.id.linear_chat;
      ConstraintLayout linearChat = ViewBindings.findChildViewById(rootView, id);
      if (linearChat == null) {
        break missingId;
      }

      id = R.id.linear_feedback;
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.one_star_button;
      Button oneStarButton = ViewBindings.findChildViewById(rootView, id);
      if (oneStarButton == null) {
        break missingId;
      }

      id = R.id.send_feedback_btn;
      Button sendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.three_star_button;
      Button threeStarButton = ViewBindings.findChildViewById(rootView, id);
      if (threeStarButton == null) {
        break missingId;
      }

      id = R.id.two_star_button;
      Button twoStarButton = ViewBindings.findChildViewById(rootView, id);
      if (twoStarButton == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast requires the layout
      // root to be a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentDialogItemBinding((ConstraintLayout) rootView, btnSendFeedback,
          btnSendMessage, cancelFeedbackBtn, dateTime, dlgReplies, editText, feedbackThanksButton,
          feedbackThanksImage, feedbackThanksLayout, feedbackThanksText, feedbackThanksTitle,
          fiveStarButton, fourStarButton, linearChat, linearFeedback, linearLayout2, oneStarButton,
          sendFeedbackBtn, textView5, threeStarButton, twoStarButton);
    }
    // Reached only through a break; getResourceName turns the failed id into its full resource
    // name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of both inflate overloads to whoever created the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
