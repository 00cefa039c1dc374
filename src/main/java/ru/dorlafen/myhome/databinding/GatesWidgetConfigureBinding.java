/*
 * Declares the data-binding holder for R.layout.gates_widget_configure. It keeps the spinner, its
 * frame, a label and the LinearLayout container, plus a bindable mItems reference of type
 * GatesWidgetConfigureActivity. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the layout id, and both bind overloads go through ViewDataBinding.bind. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so setItems has no body here, while getItems reads mItems directly.
 */
package ru.dorlafen.myhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.gateswidget.GatesWidgetConfigureActivity;

public abstract class GatesWidgetConfigureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout configActivity;

  @NonNull
  public final Spinner gatesKppSpinner;

  @NonNull
  public final FrameLayout gatesSpinnerFrame;

  @NonNull
  public final TextView textView16;

  @Bindable
  protected GatesWidgetConfigureActivity mItems;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The four view
   * references are stored exactly as passed in.
   */
  protected GatesWidgetConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout configActivity, Spinner gatesKppSpinner, FrameLayout gatesSpinnerFrame,
      TextView textView16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configActivity = configActivity;
    this.gatesKppSpinner = gatesKppSpinner;
    this.gatesSpinnerFrame = gatesSpinnerFrame;
    this.textView16 = textView16;
  }

  public abstract void setItems(@Nullable GatesWidgetConfigureActivity items);

  @Nullable
  public GatesWidgetConfigureActivity getItems() {
    return mItems;
  }

  /**
   * Non-deprecated entry point. It behaves the same as the four-argument form called with the
   * default component.
   */
  @NonNull
  public static GatesWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GatesWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true. The
    // explicit type argument gives the returned binding its static type.
    return ViewDataBinding.<GatesWidgetConfigureBinding>inflateInternal(inflater, R.layout.gates_widget_configure, root, attachToRoot, component);
  }

  @NonNull
  public static GatesWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GatesWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GatesWidgetConfigureBinding>inflateInternal(inflater, R.layout.gates_widget_configure, null, false, component);
  }

  /**
   * The return value comes from the two-argument bind, which only casts what ViewDataBinding.bind
   * returns.
   */
  public static GatesWidgetConfigureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GatesWidgetConfigureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which holder to create for view. The cast then
    // narrows the result to this type.
    return (GatesWidgetConfigureBinding)bind(component, view, R.layout.gates_widget_configure);
  }
}
