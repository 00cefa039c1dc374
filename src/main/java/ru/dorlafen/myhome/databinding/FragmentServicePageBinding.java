/*
 * Gives typed access to the service page layout. inflate builds the view tree from
 * R.layout.fragment_service_page and passes its root to bind. bind finds fourteen child views by
 * id and stores them, with the root, in one holder whose fields are final. Both the inflate path
 * and the bind-an-existing-view path end in bind, so a layout missing any listed id fails the same
 * way. Fields are set once in the private constructor and reflect the tree as it was when bind
 * ran.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;

import ru.dorlafen.myhome.R;

public final class FragmentServicePageBinding implements ViewBinding {
  /**
   * The root of the tree is kept private and returned through getRoot. bind casts it to
   * LinearLayout, so a layout whose top element is another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final NetworkImageView img;

  @NonNull
  public final ScrollView servicePageContent;

  @NonNull
  public final ProgressBar servicePageProgress;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final TextView textContactText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textFeatures;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textViewAdvantages;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewWork;

  @NonNull
  public final TextView textWork;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * stored as null.
   */
  private FragmentServicePageBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull NetworkImageView img, @NonNull ScrollView servicePageContent,
      @NonNull ProgressBar servicePageProgress, @NonNull TextView textContact,
      @NonNull TextView textContactText, @NonNull TextView textDescription,
      @NonNull TextView textFeatures, @NonNull TextView textName, @NonNull TextView textPrice,
      @NonNull TextView textViewAdvantages, @NonNull TextView textViewPrice,
      @NonNull TextView textViewWork, @NonNull TextView textWork) {
    this.rootView = rootView;
    this.button = button;
    this.img = img;
    this.servicePageContent = servicePageContent;
    this.servicePageProgress = servicePageProgress;
    this.textContact = textContact;
    this.textContactText = textContactText;
    this.textDescription = textDescription;
    this.textFeatures = textFeatures;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textViewAdvantages = textViewAdvantages;
    this.textViewPrice = textViewPrice;
    this.textViewWork = textViewWork;
    this.textWork = textWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root gets no layout params from a container and is
   * not attached anywhere, so the caller must add it to a parent itself.
   */
  @NonNull
  public static FragmentServicePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params for
   * the root. Attaching is done afterwards by addView when attachToParent is true. That path needs
   * a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentServicePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView by id. The lookups run in field order, and
   * the first one that returns null ends the search.
   */
  @NonNull
  public static FragmentServicePageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every failed lookup into a jump past the return, and id still holds
    // the id that was being looked for, so the code after the block can name it. For example, if
    // text_features is absent, the lookups for button through text_description succeed. id is
    // R.id.text_features when the break happens, and the exception message ends with that resource
    // name.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.img;
      NetworkImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.service_page_content;
      ScrollView servicePageContent = ViewBindings.findChildViewById(rootView, id);
      if (servicePageContent == null) {
        break missingId;
      }

      id = R.id.service_page_progress;
      ProgressBar servicePageProgress = ViewBindings.findChildViewById(rootView, id);
      if (servicePageProgress == null) {
        break missingId;
      }

      id = R.id.text_contact;
      TextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      id = R.id.text_contact_text;
      TextView textContactText = ViewBindings.findChildViewById(rootView, id);
      if (textContactText == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_features;
      TextView textFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textFeatures == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textView_advantages;
      TextView textViewAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvantages == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_work;
      TextView textViewWork = ViewBindings.findChildViewById(rootView, id);
      if (textViewWork == null) {
        break missingId;
      }

      id = R.id.text_work;
      TextView textWork = ViewBindings.findChildViewById(rootView, id);
      if (textWork == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast of rootView is the one check
      // not made above, so a wrong root type gives ClassCastException rather than the missing-view
      // message.
      return new FragmentServicePageBinding((LinearLayout) rootView, button, img,
          servicePageContent, servicePageProgress, textContact, textContactText, textDescription,
          textFeatures, textName, textPrice, textViewAdvantages, textViewPrice, textViewWork,
          textWork);
    }
    // getResourceName gives the package-qualified name, such as package:id/text_features, so the
    // message points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
