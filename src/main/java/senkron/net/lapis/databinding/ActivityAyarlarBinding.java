/*
 * Abstract binding for the activity_ayarlar layout. It holds the four QR device views as final
 * fields, which a subclass hands over from the views it maps. Its static inflate and bind methods
 * all end in ViewDataBinding's inflateInternal or bind with the activity_ayarlar layout id. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import senkron.net.lapis.R;

/**
 * Binding for activity_ayarlar; it exposes the QR access device rows, which Ayarlar shows or hides
 * by the device's state. The other settings views are found by id.
 */
public abstract class ActivityAyarlarBinding extends ViewDataBinding {
  @NonNull
  public final TextView linkedQrCodeAccessDevice;

  @NonNull
  public final LinearLayout linkedQrCodeAccessDeviceContanier;

  @NonNull
  public final SwitchMaterial registerQrCodeDevice;

  @NonNull
  public final LinearLayout registerQrCodeDeviceContanier;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the views arrive
   * already found in the inflated tree.
   */
  protected ActivityAyarlarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView linkedQrCodeAccessDevice, LinearLayout linkedQrCodeAccessDeviceContanier,
      SwitchMaterial registerQrCodeDevice, LinearLayout registerQrCodeDeviceContanier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkedQrCodeAccessDevice = linkedQrCodeAccessDevice;
    this.linkedQrCodeAccessDeviceContanier = linkedQrCodeAccessDeviceContanier;
    this.registerQrCodeDevice = registerQrCodeDevice;
    this.registerQrCodeDeviceContanier = registerQrCodeDeviceContanier;
  }

  @NonNull
  public static ActivityAyarlarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot has its LayoutInflater meaning: when true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAyarlarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ayarlar and returns its binding object.
    return ViewDataBinding.<ActivityAyarlarBinding>inflateInternal(inflater, R.layout.activity_ayarlar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAyarlarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAyarlarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout's root is not given layout
    // params from a parent.
    return ViewDataBinding.<ActivityAyarlarBinding>inflateInternal(inflater, R.layout.activity_ayarlar, null, false, component);
  }

  public static ActivityAyarlarBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAyarlarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ayarlar; the cast fails if bind returns a
    // binding of another layout.
    return (ActivityAyarlarBinding)bind(component, view, R.layout.activity_ayarlar);
  }
}
