/*
 * Declares the ad screen's bindable state: three views, the AdsActions callback, an isLoading flag
 * and a showTimer flag. Each getter returns the protected field as last stored. The setters are
 * abstract; the subclass implements them to store the value, mark it dirty and schedule a rebind.
 * The inflate and bind overloads tie the class to R.layout.fragment_lapis_ads and use
 * DataBindingUtil's default component when none is given.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.adsmodule.utils.AdsActions;

/**
 * Binding for fragment_lapis_ads: the ad's WebView, the countdown bar and the close button, with a
 * loading flag, a timer flag and the host's close callback.
 */
public abstract class FragmentLapisAdsBinding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's mapped array. It is shown or hidden from showTimer.
   */
  @NonNull
  public final ProgressBar adTimer;

  @NonNull
  public final WebView adsWebview;

  /**
   * Slot 2. The subclass sets its click listener once, on a full pass.
   */
  @NonNull
  public final MaterialButton closeAdsBtn;

  @Bindable
  protected AdsActions mCallback;

  /**
   * false until setIsLoading is called. The subclass passes the value on to the included loading
   * layout.
   */
  @Bindable
  protected boolean mIsLoading;

  /**
   * false until set, so the first pass calls showHide with false.
   */
  @Bindable
  protected boolean mShowTimer;

  protected FragmentLapisAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar adTimer, WebView adsWebview, MaterialButton closeAdsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTimer = adTimer;
    this.adsWebview = adsWebview;
    this.closeAdsBtn = closeAdsBtn;
  }

  /**
   * Read when the close button is clicked; with a null callback the click does nothing.
   */
  public abstract void setCallback(@Nullable AdsActions callback);

  @Nullable
  public AdsActions getCallback() {
    return mCallback;
  }

  /**
   * The subclass forwards the value to the loading_layout include on the next pass.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * Shows the countdown bar when true and removes it when false, on the next rebind.
   */
  public abstract void setShowTimer(boolean showTimer);

  public boolean getShowTimer() {
    return mShowTimer;
  }

  @NonNull
  public static FragmentLapisAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapisAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentLapisAdsBinding>inflateInternal(inflater, R.layout.fragment_lapis_ads, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLapisAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapisAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentLapisAdsBinding>inflateInternal(inflater, R.layout.fragment_lapis_ads, null, false, component);
  }

  public static FragmentLapisAdsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLapisAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_lapis_ads inflation; the result is cast to
    // this type.
    return (FragmentLapisAdsBinding)bind(component, view, R.layout.fragment_lapis_ads);
  }
}
