/*
 * Binds the fragment_call_us layout, whose root is a ScrollView, to typed fields for its buttons,
 * image buttons, message field, department spinner, attachment list and three text views. Callers
 * get an instance through inflate, which creates the tree and forwards its root, or through bind
 * on a tree they inflated themselves. bind looks up all twelve children by ID in a fixed order and
 * builds the instance only when each is present. The first absent one ends the lookups with a
 * NullPointerException naming it, so no instance has a null field.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentCallUsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton buttonAdministration;

  @NonNull
  public final ImageButton buttonManager;

  @NonNull
  public final ImageButton buttonSecurity;

  @NonNull
  public final Button buttonSendMsg;

  @NonNull
  public final ImageButton callasAddFile;

  @NonNull
  public final ImageButton callasAddPhoto;

  @NonNull
  public final LinearLayout callusAttachList;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final Spinner spinnerDepartment;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so bind is the only route to an instance; it stores the root along with the twelve
   * views bind found.
   */
  private FragmentCallUsBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton buttonAdministration, @NonNull ImageButton buttonManager,
      @NonNull ImageButton buttonSecurity, @NonNull Button buttonSendMsg,
      @NonNull ImageButton callasAddFile, @NonNull ImageButton callasAddPhoto,
      @NonNull LinearLayout callusAttachList, @NonNull EditText editTextMessage,
      @NonNull Spinner spinnerDepartment, @NonNull TextView textView10, @NonNull TextView textView3,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.buttonAdministration = buttonAdministration;
    this.buttonManager = buttonManager;
    this.buttonSecurity = buttonSecurity;
    this.buttonSendMsg = buttonSendMsg;
    this.callasAddFile = callasAddFile;
    this.callasAddPhoto = callasAddPhoto;
    this.callusAttachList = callusAttachList;
    this.editTextMessage = editTextMessage;
    this.spinnerDepartment = spinnerDepartment;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textView8 = textView8;
  }

  /**
   * Typed as ScrollView rather than View, so callers can use scrolling methods on the root without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes the root's layout params.
    // The manual addView below throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_call_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallUsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each writes id before searching, so a break carries the
    // ID of the view that came back null. For example, if every view through callas_add_photo is
    // found but callus_attach_list is not, the seventh lookup breaks with id equal to
    // R.id.callus_attach_list, and the last five lookups are skipped.
    missingId: {
      id = R.id.button_administration;
      ImageButton buttonAdministration = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdministration == null) {
        break missingId;
      }

      id = R.id.button_manager;
      ImageButton buttonManager = ViewBindings.findChildViewById(rootView, id);
      if (buttonManager == null) {
        break missingId;
      }

      id = R.id.button_security;
      ImageButton buttonSecurity = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecurity == null) {
        break missingId;
      }

      id = R.id.button_send_msg;
      Button buttonSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMsg == null) {
        break missingId;
      }

      id = R.id.callas_add_file;
      ImageButton callasAddFile = ViewBindings.findChildViewById(rootView, id);
      if (callasAddFile == null) {
        break missingId;
      }

      id = R.id.callas_add_photo;
      ImageButton callasAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (callasAddPhoto == null) {
        break missingId;
      }

      id = R.id.callus_attach_list;
      LinearLayout callusAttachList = ViewBindings.findChildViewById(rootView, id);
      if (callusAttachList == null) {
        break missingId;
      }

      id = R.id.editText_message;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.spinner_department;
      Spinner spinnerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepartment == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentCallUsBinding((ScrollView) rootView, buttonAdministration, buttonManager,
          buttonSecurity, buttonSendMsg, callasAddFile, callasAddPhoto, callusAttachList,
          editTextMessage, spinnerDepartment, textView10, textView3, textView8);
    }
    // getResourceName gives the ID's package:type/name string, so the thrown message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
