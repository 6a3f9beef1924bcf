/*
 * Holds the single FrameLayout of activity_olcumler and provides the inflate and bind entry points
 * for that layout. Every inflate overload ends in inflateInternal with R.layout.activity_olcumler.
 * Overloads without a component pass the default one from DataBindingUtil.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;

/**
 * Binding for activity_olcumler; its root is the container the measurement list fragment is added
 * to.
 */
public abstract class ActivityOlcumlerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. The subclass passes slot 0 of its mapped views, which is the root
   * itself.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  protected ActivityOlcumlerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    // _localFieldCount is the number of observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityOlcumlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOlcumlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityOlcumlerBinding>inflateInternal(inflater, R.layout.activity_olcumler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOlcumlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOlcumlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityOlcumlerBinding>inflateInternal(inflater, R.layout.activity_olcumler, null, false, component);
  }

  public static ActivityOlcumlerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOlcumlerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_olcumler inflation; the result is cast to
    // this type.
    return (ActivityOlcumlerBinding)bind(component, view, R.layout.activity_olcumler);
  }
}
