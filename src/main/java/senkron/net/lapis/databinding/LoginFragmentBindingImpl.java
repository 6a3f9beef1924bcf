/*
 * Connects the login fragment's views to a LoginViewModel and a LoginActions callback, and drives
 * the included loading layout binding as a child. Setters, observable changes and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings applies only the parts those bits
 * select, then runs the child binding in the same pass. Only the login and cancel buttons have
 * click listeners here, and their clicks go to _internalCallbackOnClick.
 */
package senkron.net.lapis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import senkron.net.lapis.R;

public class LoginFragmentBindingImpl extends LoginFragmentBinding implements senkron.net.lapis.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The container in slot 1 includes loading_layout, and its binding is placed in slot 5 of
        // the 13 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"loading_layout"},
            new int[] {5},
            new int[] {senkron.net.lapis.R.layout.loading_layout});
        // Slots 6 to 12, including the lisans button in slot 8, are found by view id. None of them
        // has a listener or is bound in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lisans_text_input, 6);
        sViewsWithIds.put(R.id.lisans_edit_text, 7);
        sViewsWithIds.put(R.id.lisans_button, 8);
        sViewsWithIds.put(R.id.username_text_input, 9);
        sViewsWithIds.put(R.id.username_edit_text, 10);
        sViewsWithIds.put(R.id.password_text_input, 11);
        sViewsWithIds.put(R.id.password_edit_text, 12);
    }
    /**
     * These two listeners are created once and are final. The 0x10 branch of executeBindings
     * attaches them only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the views under root into 13 slots, and the private constructor unpacks
     * them by index.
     */
    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the dataLoading observable in slot 0 and the included
        // binding in slot 1. Here cancelButton comes from slot 4, loginButton from slot 3 and
        // lisansButton from slot 8.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (senkron.net.lapis.databinding.LoadingLayoutBinding) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // Clears the tags of the mapped views. lisansButton is missing here because it is found by
        // id.
        this.cancelButton.setTag(null);
        this.imgBrandLogo.setTag(null);
        this.loginButton.setTag(null);
        this.loginParentContanier.setTag(null);
        this.loginScrollview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new senkron.net.lapis.generated.callback.OnClickListener(this, 1);
        mCallback3 = new senkron.net.lapis.generated.callback.OnClickListener(this, 2);
        // Leaves the binding fully dirty, so the first pass attaches the listeners and reads every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 dataLoading, 0x2 loadingView, 0x4 callback, 0x8 viewModel and 0x10
                // full invalidation. Assigning 0x10 triggers every branch, because each mask
                // includes it.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included binding together with this one.
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then the included binding's bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 8 or 7 returns false, meaning this layout has no such variable.
        if (8 == variableId) {
            setCallback((senkron.net.lapis.application.login.utils.LoginActions) variable);
        }
        else if (7 == variableId) {
            setViewModel((senkron.net.lapis.application.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable senkron.net.lapis.application.login.utils.LoginActions Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Because executeBindings tests no mask containing 0x4, setting a callback changes no
            // view. The click handler reads it directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable senkron.net.lapis.application.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model matches both masks, 0x19 and 0x18, so every value derived from it
            // is reread.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner.
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the dataLoading observable and slot 1 the included binding. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoadingView((senkron.net.lapis.databinding.LoadingLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataLoading(androidx.databinding.ObservableBoolean ViewModelDataLoading, int fieldId) {
        // A notification with any fieldId other than 0 is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(senkron.net.lapis.databinding.LoadingLayoutBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so bits set during the pass wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelDataLoading = null;
        boolean viewModelDataLoadingGet = false;
        java.lang.Boolean viewModelHideLogo = null;
        senkron.net.lapis.application.login.utils.LoginActions callback = mCallback;
        java.lang.Boolean viewModelShowLisans = null;
        senkron.net.lapis.application.login.viewmodel.LoginViewModel viewModel = mViewModel;

        // The mask 0x19 combines 0x10, 0x8 and 0x1. For example, a dataLoading change gives flags
        // 0x1; that passes this test but fails 0x18, so only the loading view is updated.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataLoading
                    viewModelDataLoading = viewModel.getDataLoading();
                }
                // This registers whatever observable the current view model supplies, including
                // null. A missing view model leaves loading false.
                updateRegistration(0, viewModelDataLoading);

                if (viewModelDataLoading != null) {
                    // read viewModel.dataLoading.get()
                    viewModelDataLoadingGet = viewModelDataLoading.get();
                }
        }
        // hideLogo and showLisans are not observed. They change on screen only after a new view
        // model or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hideLogo
                    viewModelHideLogo = viewModel.getHideLogo();
                    // read viewModel.showLisans
                    viewModelShowLisans = viewModel.getShowLisans();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            this.cancelButton.setOnClickListener(mCallback3);
            this.loginButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // safeUnbox maps a null Boolean to false, so a missing view model passes false to both
            // adapters.
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.showHide(this.cancelButton, androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLisans));
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.changeVisibility(this.imgBrandLogo, androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideLogo));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Marks the included binding dirty with the new loading value.
            this.loadingView.setIsLoading(viewModelDataLoadingGet);
        }
        // Runs the included binding's pending work now rather than waiting for a later pass.
        executeBindingsOn(loadingView);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback
        senkron.net.lapis.application.login.utils.LoginActions callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // A click with no callback set does nothing.
        switch(sourceId) {
            case 1: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.loginUser();
                }
                break;
            }
            case 2: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.cancel();
                }
                break;
            }
        }
    }
}
