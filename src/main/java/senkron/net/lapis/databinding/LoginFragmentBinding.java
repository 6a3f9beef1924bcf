/*
 * Holds the views of login_fragment as public fields, together with the two bindable variables, a
 * LoginViewModel and a LoginActions callback. It also provides static factories that inflate or
 * bind that layout. The setters for both variables are abstract, so the implementation can mark
 * dirty bits and request a rebind; the getters only return the stored fields. The loading area is
 * held as an included LoadingLayoutBinding rather than as a plain view.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;
    @NonNull
    public final android.widget.ImageView imgBrandLogo;
    @NonNull
    public final com.google.android.material.button.MaterialButton lisansButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lisansEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lisansTextInput;
    /**
     * This is the included loading layout's binding, not a view. The parent drives it by setting
     * its loading state.
     */
    @NonNull
    public final senkron.net.lapis.databinding.LoadingLayoutBinding loadingView;
    @NonNull
    public final com.google.android.material.button.MaterialButton loginButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loginParentContanier;
    @NonNull
    public final android.widget.ScrollView loginScrollview;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordTextInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText usernameEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout usernameTextInput;
    /**
     * These are set only through the abstract setters, so every change passes through the
     * implementation's dirty-bit bookkeeping.
     */
    @Bindable
    protected senkron.net.lapis.application.login.viewmodel.LoginViewModel mViewModel;
    @Bindable
    protected senkron.net.lapis.application.login.utils.LoginActions mCallback;

    /**
     * The implementation supplies the arguments from its mapped slot array. The parameter order
     * must match the casts made there.
     */
    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton cancelButton
        , android.widget.ImageView imgBrandLogo
        , com.google.android.material.button.MaterialButton lisansButton
        , com.google.android.material.textfield.TextInputEditText lisansEditText
        , com.google.android.material.textfield.TextInputLayout lisansTextInput
        , senkron.net.lapis.databinding.LoadingLayoutBinding loadingView
        , com.google.android.material.button.MaterialButton loginButton
        , androidx.constraintlayout.widget.ConstraintLayout loginParentContanier
        , android.widget.ScrollView loginScrollview
        , com.google.android.material.textfield.TextInputEditText passwordEditText
        , com.google.android.material.textfield.TextInputLayout passwordTextInput
        , com.google.android.material.textfield.TextInputEditText usernameEditText
        , com.google.android.material.textfield.TextInputLayout usernameTextInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.imgBrandLogo = imgBrandLogo;
        this.lisansButton = lisansButton;
        this.lisansEditText = lisansEditText;
        this.lisansTextInput = lisansTextInput;
        this.loadingView = loadingView;
        // Registers the included binding as contained in this one, immediately after the field is
        // assigned.
        setContainedBinding(this.loadingView);
        this.loginButton = loginButton;
        this.loginParentContanier = loginParentContanier;
        this.loginScrollview = loginScrollview;
        this.passwordEditText = passwordEditText;
        this.passwordTextInput = passwordTextInput;
        this.usernameEditText = usernameEditText;
        this.usernameTextInput = usernameTextInput;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable senkron.net.lapis.application.login.viewmodel.LoginViewModel ViewModel);
    @Nullable
    public senkron.net.lapis.application.login.viewmodel.LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the callback. Clicks read it at the moment they happen.
     */
    public abstract void setCallback(@Nullable senkron.net.lapis.application.login.utils.LoginActions Callback);
    @Nullable
    public senkron.net.lapis.application.login.utils.LoginActions getCallback() {
        return mCallback;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates login_fragment under root, attaching it only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, senkron.net.lapis.R.layout.login_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches the result.
        return androidx.databinding.ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, senkron.net.lapis.R.layout.login_fragment, null, false, component);
    }
    @NonNull
    public static LoginFragmentBinding bind(@NonNull View view) {
        // Binds to an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated login_fragment view and casts the result to this type.
        return (LoginFragmentBinding)bind(component, view, senkron.net.lapis.R.layout.login_fragment);
    }
}
