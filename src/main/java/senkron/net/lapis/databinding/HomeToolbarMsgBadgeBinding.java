/*
 * Abstract binding for the home_toolbar_msg_badge layout. It exposes the layout's image button and
 * badge TextView, plus two bindable variables: a HomeMenuActions callback and a HomeViewModel. The
 * static inflate and bind overloads end in the library's inflateInternal or bind with
 * R.layout.home_toolbar_msg_badge. The abstract setters are implemented by the subclass, which
 * flags the change and schedules a rebind.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.homescreen.utils.HomeMenuActions;
import senkron.net.lapis.application.homescreen.viewmodel.HomeViewModel;

public abstract class HomeToolbarMsgBadgeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton mesajButton;

  @NonNull
  public final TextView mesasagesBadge;

  /**
   * The subclass reads this when the button is clicked, not when bindings run.
   */
  @Bindable
  protected HomeMenuActions mCallback;

  /**
   * The subclass drives the badge's visibility from this view model's showBadge observable.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Only stores the views; the subclass finds them through mapBindings before calling this.
   */
  protected HomeToolbarMsgBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton mesajButton, TextView mesasagesBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mesajButton = mesajButton;
    this.mesasagesBadge = mesasagesBadge;
  }

  public abstract void setCallback(@Nullable HomeMenuActions callback);

  @Nullable
  public HomeMenuActions getCallback() {
    return mCallback;
  }

  /**
   * In the subclass, a null view model leads to showHide being called on the badge with false.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeToolbarMsgBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeToolbarMsgBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeToolbarMsgBadgeBinding>inflateInternal(inflater, R.layout.home_toolbar_msg_badge, root, attachToRoot, component);
  }

  @NonNull
  public static HomeToolbarMsgBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeToolbarMsgBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached to one.
    return ViewDataBinding.<HomeToolbarMsgBadgeBinding>inflateInternal(inflater, R.layout.home_toolbar_msg_badge, null, false, component);
  }

  @NonNull
  public static HomeToolbarMsgBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeToolbarMsgBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_toolbar_msg_badge, because its tag selects the binding class.
    return (HomeToolbarMsgBadgeBinding)bind(component, view, R.layout.home_toolbar_msg_badge);
  }
}
