/*
 * Declares the binding type for randevu_list_item: a hizmetAdi TextView, a rezerveYapBtn Button,
 * and bindable slots for an UcretsizRezYapCallback handler and an UcretsizHizmetlerModel. The
 * static inflate and bind methods pass R.layout.randevu_list_item to ViewDataBinding, which builds
 * the concrete binding. After setHandler and setData, the subclass shows the model's hizmetAdi and
 * passes the model to the handler when the button is pressed.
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
import senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel;
import senkron.net.lapis.application.reservasyonmodule.utils.UcretsizRezYapCallback;

public abstract class RandevuListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView hizmetAdi;

  /**
   * The subclass routes this button's clicks to the handler.
   */
  @NonNull
  public final Button rezerveYapBtn;

  /**
   * Read when the button is clicked; while it is null, presses do nothing.
   */
  @Bindable
  protected UcretsizRezYapCallback mHandler;

  /**
   * Supplies the hizmetAdi text and is the argument given to makeRandevu.
   */
  @Bindable
  protected UcretsizHizmetlerModel mData;

  protected RandevuListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hizmetAdi, Button rezerveYapBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hizmetAdi = hizmetAdi;
    this.rezerveYapBtn = rezerveYapBtn;
  }

  /**
   * Each setter in the subclass marks its own dirty bit and schedules a rebind.
   */
  public abstract void setHandler(@Nullable UcretsizRezYapCallback handler);

  public abstract void setData(@Nullable UcretsizHizmetlerModel data);

  @Nullable
  public UcretsizRezYapCallback getHandler() {
    return mHandler;
  }

  @Nullable
  public UcretsizHizmetlerModel getData() {
    return mData;
  }

  @NonNull
  public static RandevuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RandevuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class that ViewDataBinding builds.
    return ViewDataBinding.<RandevuListItemBinding>inflateInternal(inflater, R.layout.randevu_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RandevuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RandevuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and the caller must add it to a parent.
    return ViewDataBinding.<RandevuListItemBinding>inflateInternal(inflater, R.layout.randevu_list_item, null, false, component);
  }

  /**
   * The view must be the root of a randevu_list_item hierarchy, or the cast below fails.
   */
  public static RandevuListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RandevuListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RandevuListItemBinding)bind(component, view, R.layout.randevu_list_item);
  }
}
