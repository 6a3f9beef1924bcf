/*
 * Declares the view holder for the main_screen_backdrop layout. It keeps references to a divider
 * and three buttons, plus one bindable IMainBackDropActions callback whose setter a subclass
 * supplies. Every inflate overload ends in ViewDataBinding.inflateInternal with that one layout
 * id. The bind overloads cast the library's bind result for a view already inflated from it.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import senkron.net.lapis.R;
import senkron.net.lapis.application.homescreen.utils.IMainBackDropActions;

public abstract class MainScreenBackdropBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton exitBtn;

  @NonNull
  public final MaterialButton profileBtn;

  @NonNull
  public final MaterialButton settingsBtn;

  /**
   * Read by getCallback and by the click routing in the implementation, which looks it up on every
   * tap; setCallback writes it.
   */
  @Bindable
  protected IMainBackDropActions mCallback;

  protected MainScreenBackdropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, MaterialButton exitBtn, MaterialButton profileBtn,
      MaterialButton settingsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.exitBtn = exitBtn;
    this.profileBtn = profileBtn;
    this.settingsBtn = settingsBtn;
  }

  /**
   * MainScreenBackdropBindingImpl stores the value in mCallback, marks it dirty and requests a
   * rebind.
   */
  public abstract void setCallback(@Nullable IMainBackDropActions callback);

  @Nullable
  public IMainBackDropActions getCallback() {
    return mCallback;
  }

  @NonNull
  public static MainScreenBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainScreenBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the caller adds
    // the view itself; with true the view is added to root.
    return ViewDataBinding.<MainScreenBackdropBinding>inflateInternal(inflater, R.layout.main_screen_backdrop, root, attachToRoot, component);
  }

  @NonNull
  public static MainScreenBackdropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainScreenBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<MainScreenBackdropBinding>inflateInternal(inflater, R.layout.main_screen_backdrop, null, false, component);
  }

  public static MainScreenBackdropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainScreenBackdropBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from main_screen_backdrop.
    return (MainScreenBackdropBinding)bind(component, view, R.layout.main_screen_backdrop);
  }
}
