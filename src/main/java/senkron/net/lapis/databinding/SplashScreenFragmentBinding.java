/*
 * Gives typed entry points for the splash_screen_fragment layout. Every inflate and bind path ends
 * in ViewDataBinding with R.layout.splash_screen_fragment, which creates the concrete binding for
 * that layout. The overloads without a component pass DataBindingUtil's default component.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;

/**
 * Binding for splash_screen_fragment; the layout has no variables and no views reached by id.
 */
public abstract class SplashScreenFragmentBinding extends ViewDataBinding {

  /**
   * The local field count is the number of observable fields the subclass watches; the Impl passes
   * 0.
   */
  protected SplashScreenFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SplashScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashScreenFragmentBinding>inflateInternal(inflater, R.layout.splash_screen_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SplashScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SplashScreenFragmentBinding>inflateInternal(inflater, R.layout.splash_screen_fragment, null, false, component);
  }

  public static SplashScreenFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from splash_screen_fragment; the layout id selects which
    // binding is created.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashScreenFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashScreenFragmentBinding)bind(component, view, R.layout.splash_screen_fragment);
  }
}
