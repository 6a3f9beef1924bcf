/*
 * Abstract binding for the lisans_fragment_layout layout. It holds twelve views as public final
 * fields: three MaterialButtons, three TextInputLayouts with their TextInputEditTexts, an
 * ImageView, a ScrollView and a ConstraintLayout. It also holds the included LoadingLayoutBinding
 * and two bindable variables, a LoginViewModel and LoginActions. The constructor stores the
 * resolved views and registers the included binding as a child. The static inflate and bind
 * overloads go through the library with R.layout.lisans_fragment_layout, and the abstract setters
 * are left to the concrete subclass.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import senkron.net.lapis.R;
import senkron.net.lapis.application.login.utils.LoginActions;
import senkron.net.lapis.application.login.viewmodel.LoginViewModel;

public abstract class LisansFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView imgBrandLogo;

  @NonNull
  public final MaterialButton lisansButton;

  @NonNull
  public final TextInputEditText lisansEditText;

  @NonNull
  public final ConstraintLayout lisansParentContanier;

  @NonNull
  public final TextInputLayout lisansTextInput;

  /**
   * This is a nested binding rather than a view; its own views are reached through its fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ScrollView loginScrollview;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameTextInput;

  /**
   * Written only through the subclass; the getter returns the current value, possibly null.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected LoginActions mCallback;

  /**
   * Parameters come in field-name order. Swapping two of the same type, such as the three
   * MaterialButtons, would still compile but would bind the wrong views.
   */
  protected LisansFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, ImageView imgBrandLogo, MaterialButton lisansButton,
      TextInputEditText lisansEditText, ConstraintLayout lisansParentContanier,
      TextInputLayout lisansTextInput, LoadingLayoutBinding loadingView, MaterialButton loginButton,
      ScrollView loginScrollview, TextInputEditText passwordEditText,
      TextInputLayout passwordTextInput, TextInputEditText usernameEditText,
      TextInputLayout usernameTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.imgBrandLogo = imgBrandLogo;
    this.lisansButton = lisansButton;
    this.lisansEditText = lisansEditText;
    this.lisansParentContanier = lisansParentContanier;
    this.lisansTextInput = lisansTextInput;
    this.loadingView = loadingView;
    // Makes this binding the parent of the loading binding, so that child's rebind requests are
    // routed through this one.
    setContainedBinding(this.loadingView);
    this.loginButton = loginButton;
    this.loginScrollview = loginScrollview;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.usernameEditText = usernameEditText;
    this.usernameTextInput = usernameTextInput;
  }

  /**
   * getViewModel only reflects what the subclass writes into mViewModel.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCallback(@Nullable LoginActions callback);

  @Nullable
  public LoginActions getCallback() {
    return mCallback;
  }

  @NonNull
  public static LisansFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LisansFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding class registered for this layout id.
    return ViewDataBinding.<LisansFragmentLayoutBinding>inflateInternal(inflater, R.layout.lisans_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LisansFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LisansFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must add the root view itself.
    return ViewDataBinding.<LisansFragmentLayoutBinding>inflateInternal(inflater, R.layout.lisans_fragment_layout, null, false, component);
  }

  @NonNull
  public static LisansFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LisansFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to lisans_fragment_layout, because its tag selects the binding class.
    return (LisansFragmentLayoutBinding)bind(component, view, R.layout.lisans_fragment_layout);
  }
}
