/*
 * Abstract view binding for the home_screen_fragment layout. It holds the layout's scroll
 * container, menu list, toolbar, extended floating button and spacer as public final fields, plus
 * two bindable variables: a MainScreenActions and an IMainBackDropActions. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.home_screen_fragment, which return the concrete binding for that layout. The setters
 * are abstract so that the subclass can flag the change and schedule a rebind, while the getters
 * only read the protected fields.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import senkron.net.lapis.R;
import senkron.net.lapis.application.homescreen.utils.IMainBackDropActions;
import senkron.net.lapis.application.homescreen.utils.MainScreenActions;

public abstract class HomeScreenFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView homeMenuContanier;

  @NonNull
  public final RecyclerView homeMenuList;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ExtendedFloatingActionButton qrCodeBtn;

  @NonNull
  public final Space space;

  /**
   * Only the subclass setter writes this field, and it also flags the field dirty. The getter
   * returns it as is, possibly null.
   */
  @Bindable
  protected MainScreenActions mDashboardActions;

  @Bindable
  protected IMainBackDropActions mCallback;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already resolved from the layout, so the constructor only stores them.
   */
  protected HomeScreenFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView homeMenuContanier, RecyclerView homeMenuList, Toolbar homeToolbar,
      ExtendedFloatingActionButton qrCodeBtn, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMenuContanier = homeMenuContanier;
    this.homeMenuList = homeMenuList;
    this.homeToolbar = homeToolbar;
    this.qrCodeBtn = qrCodeBtn;
    this.space = space;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind. Null is accepted and
   * turns a QR button click into a no-op.
   */
  public abstract void setDashboardActions(@Nullable MainScreenActions dashboardActions);

  @Nullable
  public MainScreenActions getDashboardActions() {
    return mDashboardActions;
  }

  /**
   * On the next rebind this value is passed down to the included backdrop binding. Null is
   * accepted.
   */
  public abstract void setCallback(@Nullable IMainBackDropActions callback);

  @Nullable
  public IMainBackDropActions getCallback() {
    return mCallback;
  }

  @NonNull
  public static HomeScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater uses root for layout params even when attachToRoot is false.
    return ViewDataBinding.<HomeScreenFragmentBinding>inflateInternal(inflater, R.layout.home_screen_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no container layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<HomeScreenFragmentBinding>inflateInternal(inflater, R.layout.home_screen_fragment, null, false, component);
  }

  @NonNull
  public static HomeScreenFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScreenFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_screen_fragment, because its layout tag selects the binding
    // class.
    return (HomeScreenFragmentBinding)bind(component, view, R.layout.home_screen_fragment);
  }
}
