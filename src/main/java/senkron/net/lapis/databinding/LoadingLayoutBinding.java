/*
 * Holds the isLoading value for the loading layout and provides static factories that inflate
 * loading_layout or bind an existing view to a LoadingLayoutBinding. setIsLoading is left to the
 * implementation, which also decides how the value reaches the views.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setIsLoading and returned unchanged by getIsLoading.
     */
    @Bindable
    protected boolean mIsLoading;

    protected LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setIsLoading(boolean IsLoading);
    public boolean getIsLoading() {
        return mIsLoading;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates loading_layout under root, attaching it only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, senkron.net.lapis.R.layout.loading_layout, root, attachToRoot, component);
    }
    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the layout is never attached here.
        return androidx.databinding.ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, senkron.net.lapis.R.layout.loading_layout, null, false, component);
    }
    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that is already inflated, casting the result to this type.
        return (LoadingLayoutBinding)bind(component, view, senkron.net.lapis.R.layout.loading_layout);
    }
}
