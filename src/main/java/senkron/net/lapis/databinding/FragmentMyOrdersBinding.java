/*
 * Declares the typed binding for the fragment_my_orders layout: the order list and its
 * swipe-to-refresh container are held as final fields, next to one bindable loading flag whose
 * setter a subclass supplies. Callers get an instance only through the static inflate or bind
 * factories. Each of these ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_my_orders, so an instance only ever wraps views from that one layout. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import senkron.net.lapis.R;

/**
 * Binding for fragment_my_orders; view fields are assigned once in the constructor and never
 * reassigned.
 */
public abstract class FragmentMyOrdersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myOrdersList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Latest loading value. The subclass setter writes it, and the subclass reads it when it
   * rebinds; getIsLoading returns it even before any rebind has run.
   */
  @Bindable
  protected boolean mIsLoading;

  protected FragmentMyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myOrdersList, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myOrdersList = myOrdersList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The implementation stores the value and marks it dirty; the swipe view changes only on the
   * next rebind, not inside this call.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not carry one; the four-argument overload
    // does the inflation.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyOrdersBinding>inflateInternal(inflater, R.layout.fragment_my_orders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentMyOrdersBinding>inflateInternal(inflater, R.layout.fragment_my_orders, null, false, component);
  }

  public static FragmentMyOrdersBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was not inflated from fragment_my_orders.
    return (FragmentMyOrdersBinding)bind(component, view, R.layout.fragment_my_orders);
  }
}
