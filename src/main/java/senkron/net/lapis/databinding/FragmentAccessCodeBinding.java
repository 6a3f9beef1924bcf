/*
 * Exposes the views of the access-code screen: toolbar, countdown text, the QrCodeView and its
 * surrounding frames, and placeholder text. It also holds the binding of an included loading
 * layout and the QrKeyViewModel bound to the screen. inflate creates the screen from
 * R.layout.fragment_access_code, and bind wraps a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. The
 * constructor stores each view once and ties the included binding to this one; storing a view
 * model and rebinding from it is left to a subclass.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.homescreen.viewmodel.QrKeyViewModel;
import senkron.net.lapis.ui_helper.views.QrCodeView;

public abstract class FragmentAccessCodeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline baselineGuideline;

  @NonNull
  public final TextView countdown;

  /**
   * Binding of the included loading layout rather than a plain view; that layout's own variables
   * are set through it.
   */
  @NonNull
  public final LoadingLayoutBinding include2;

  @NonNull
  public final FrameLayout innerCodeContanier;

  @NonNull
  public final TextView kalanSureTv;

  @NonNull
  public final FrameLayout outerCodeContanier;

  @NonNull
  public final TextView placeHolderText;

  @NonNull
  public final QrCodeView qrCodeContanier;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * View model last passed to setAccessKeyViewModel; null until one is set.
   */
  @Bindable
  protected QrKeyViewModel mAccessKeyViewModel;

  protected FragmentAccessCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline baselineGuideline, TextView countdown, LoadingLayoutBinding include2,
      FrameLayout innerCodeContanier, TextView kalanSureTv, FrameLayout outerCodeContanier,
      TextView placeHolderText, QrCodeView qrCodeContanier, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baselineGuideline = baselineGuideline;
    this.countdown = countdown;
    this.include2 = include2;
    // Registers include2 as a contained binding, so its rebind requests are forwarded to this
    // binding.
    setContainedBinding(this.include2);
    this.innerCodeContanier = innerCodeContanier;
    this.kalanSureTv = kalanSureTv;
    this.outerCodeContanier = outerCodeContanier;
    this.placeHolderText = placeHolderText;
    this.qrCodeContanier = qrCodeContanier;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the view model and schedule a rebind; the views change only when that
   * pass runs.
   */
  public abstract void setAccessKeyViewModel(@Nullable QrKeyViewModel accessKeyViewModel);

  @Nullable
  public QrKeyViewModel getAccessKeyViewModel() {
    return mAccessKeyViewModel;
  }

  @NonNull
  public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the screen root to parent; false uses parent only for layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessCodeBinding>inflateInternal(inflater, R.layout.fragment_access_code, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, so no container gives the root layout params.
    return ViewDataBinding.<FragmentAccessCodeBinding>inflateInternal(inflater, R.layout.fragment_access_code, null, false, component);
  }

  @NonNull
  public static FragmentAccessCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccessCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_access_code.
    return (FragmentAccessCodeBinding)bind(component, view, R.layout.fragment_access_code);
  }
}
