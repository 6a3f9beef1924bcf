/*
 * Declares the view holder for the my_orders_list_item layout: two TextViews, a button and two
 * bindable values, a RezervasyonYapCallback handler and an AldigimHizmetlerModel item. A subclass
 * supplies the two setters. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads cast the library's bind result. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel;
import senkron.net.lapis.application.reservasyonmodule.utils.RezervasyonYapCallback;

public abstract class MyOrdersListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView hizmetAdedi;

  @NonNull
  public final TextView hizmetAdi;

  @NonNull
  public final Button rezerveYapBtn;

  /**
   * Read in MyOrdersListItemBindingImpl at the moment rezerveYapBtn is tapped; when it is null the
   * tap does nothing.
   */
  @Bindable
  protected RezervasyonYapCallback mHandler;

  /**
   * Source of the two texts; when null, the name shows no text and the quantity is formatted from
   * 0.
   */
  @Bindable
  protected AldigimHizmetlerModel mData;

  protected MyOrdersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hizmetAdedi, TextView hizmetAdi, Button rezerveYapBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hizmetAdedi = hizmetAdedi;
    this.hizmetAdi = hizmetAdi;
    this.rezerveYapBtn = rezerveYapBtn;
  }

  public abstract void setHandler(@Nullable RezervasyonYapCallback handler);

  public abstract void setData(@Nullable AldigimHizmetlerModel data);

  @Nullable
  public RezervasyonYapCallback getHandler() {
    return mHandler;
  }

  @Nullable
  public AldigimHizmetlerModel getData() {
    return mData;
  }

  @NonNull
  public static MyOrdersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyOrdersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
    // adds the view later.
    return ViewDataBinding.<MyOrdersListItemBinding>inflateInternal(inflater, R.layout.my_orders_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyOrdersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyOrdersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<MyOrdersListItemBinding>inflateInternal(inflater, R.layout.my_orders_list_item, null, false, component);
  }

  public static MyOrdersListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyOrdersListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from my_orders_list_item.
    return (MyOrdersListItemBinding)bind(component, view, R.layout.my_orders_list_item);
  }
}
