/*
 * Binds fragment_gate_opener, a ConstraintLayout root holding the open button, a spinner and a
 * server info text. bind checks the three ids in that order and throws a NullPointerException
 * naming the first one that is absent.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorlafen.myhome.R;

public final class FragmentGateOpenerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast only after all three lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gateOpenButton;

  @NonNull
  public final Spinner gatesKppSpinner;

  @NonNull
  public final TextView gatesServerInfo;

  private FragmentGateOpenerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gateOpenButton, @NonNull Spinner gatesKppSpinner,
      @NonNull TextView gatesServerInfo) {
    this.rootView = rootView;
    this.gateOpenButton = gateOpenButton;
    this.gatesKppSpinner = gatesKppSpinner;
    this.gatesServerInfo = gatesServerInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGateOpenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGateOpenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, the caller's parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_gate_opener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGateOpenerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so the code below it runs only for a missing
    // view.
    missingId: {
      id = R.id.gate_open_button;
      Button gateOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (gateOpenButton == null) {
        break missingId;
      }

      id = R.id.gates_kpp_spinner;
      Spinner gatesKppSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gatesKppSpinner == null) {
        break missingId;
      }

      id = R.id.gates_server_info;
      TextView gatesServerInfo = ViewBindings.findChildViewById(rootView, id);
      if (gatesServerInfo == null) {
        break missingId;
      }

      return new FragmentGateOpenerBinding((ConstraintLayout) rootView, gateOpenButton,
          gatesKppSpinner, gatesServerInfo);
    }
    // id still holds the failed lookup. For example, with the button present but the spinner
    // absent, id is gates_kpp_spinner and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
