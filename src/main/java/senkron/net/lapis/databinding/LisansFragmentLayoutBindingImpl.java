/*
 * Connects the views of the lisans fragment layout to a LoginViewModel and a LoginActions
 * callback, and runs the included loading layout binding as a child. Setters, observable changes
 * and invalidateAll each set bits in mDirtyFlags and ask for a rebind. executeBindings then takes
 * those bits and refreshes only the views that depend on them. It also pushes the loading state
 * into loadingView and runs that child's bindings in the same pass. Clicks on the three buttons
 * all come back through _internalCallbackOnClick, which reads the current callback at click time.
 */
package senkron.net.lapis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import senkron.net.lapis.R;

public class LisansFragmentLayoutBindingImpl extends LisansFragmentLayoutBinding implements senkron.net.lapis.generated.callback.OnClickListener.Listener {

    /**
     * The container in slot 1 includes loading_layout, and that layout's binding fills slot 6. The
     * 13 passed here matches the slot count used by mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"loading_layout"},
            new int[] {6},
            new int[] {senkron.net.lapis.R.layout.loading_layout});
        // Slots 7 to 12 are found by view id rather than by binding tag. These views are handed to
        // the base class, but executeBindings never binds anything on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lisans_text_input, 7);
        sViewsWithIds.put(R.id.lisans_edit_text, 8);
        sViewsWithIds.put(R.id.username_text_input, 9);
        sViewsWithIds.put(R.id.username_edit_text, 10);
        sViewsWithIds.put(R.id.password_text_input, 11);
        sViewsWithIds.put(R.id.password_edit_text, 12);
    }
    /**
     * The three click listeners are created once in the constructor and never replaced. This is
     * why executeBindings attaches them only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 13-slot array with the views found under root, and the private
     * constructor unpacks that array by index.
     */
    public LisansFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LisansFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers slot 0, the view model's dataLoading observable, and
        // slot 1, the included loading binding. These match the two cases in onFieldChange. Each
        // cast follows the slot index, so cancelButton comes from slot 5 and the scroll view from
        // slot 0.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (senkron.net.lapis.databinding.LoadingLayoutBinding) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // Clears the tags used to locate these views once they have been mapped.
        this.cancelButton.setTag(null);
        this.imgBrandLogo.setTag(null);
        this.lisansButton.setTag(null);
        this.lisansParentContanier.setTag(null);
        this.loginButton.setTag(null);
        this.loginScrollview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new senkron.net.lapis.generated.callback.OnClickListener(this, 3);
        mCallback13 = new senkron.net.lapis.generated.callback.OnClickListener(this, 1);
        mCallback14 = new senkron.net.lapis.generated.callback.OnClickListener(this, 2);
        // The constructor ends here so that the first executeBindings runs every branch, including
        // attaching the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag bits are: 0x1 dataLoading changed, 0x2 loadingView changed, 0x4 callback
                // set, 0x8 viewModel set, 0x10 full invalidation. This line assigns rather than
                // ORs because 0x10 already covers every branch that tests it.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so both layouts refresh in the same pass.
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding has dirty bits or the included loading binding still has
            // work.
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
        // The two ids select callback and viewModel. Any other id returns false so the caller
        // knows the variable is not part of this layout.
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
            // No branch in executeBindings tests 0x4. The click handler reads mCallback when the
            // click happens, so a new callback takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        // Informs listeners on this binding that property id 8 changed before the rebind is
        // queued.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable senkron.net.lapis.application.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Both the 0x19 and 0x18 masks include 0x8, so a new view model rereads dataLoading,
            // hideLogo and showLisans.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown localFieldId returns false, which means no dirty bit is set for that change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoadingView((senkron.net.lapis.databinding.LoadingLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataLoading(androidx.databinding.ObservableBoolean ViewModelDataLoading, int fieldId) {
        // Only fieldId 0 sets a dirty bit and reports the change as handled; other ids are
        // ignored.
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
            // Taking the bits and zeroing them under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelDataLoading = null;
        boolean viewModelDataLoadingGet = false;
        senkron.net.lapis.application.login.utils.LoginActions callback = mCallback;
        java.lang.Boolean viewModelHideLogo = null;
        java.lang.Boolean viewModelShowLisans = null;
        senkron.net.lapis.application.login.viewmodel.LoginViewModel viewModel = mViewModel;

        // The mask 0x19 is 0x10, 0x8 and 0x1 combined. After setViewModel alone the flags are 0x8,
        // and 0x8 & 0x19 = 0x8, so dataLoading is reread. After a dataLoading change alone the
        // flags are 0x1, and 0x1 & 0x18 = 0, so the logo and cancel-button branches are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataLoading
                    viewModelDataLoading = viewModel.getDataLoading();
                }
                // This runs even when viewModelDataLoading is null, so slot 0 follows whichever
                // observable the current view model supplies. With no view model, loading stays
                // false.
                updateRegistration(0, viewModelDataLoading);

                if (viewModelDataLoading != null) {
                    // read viewModel.dataLoading.get()
                    viewModelDataLoadingGet = viewModelDataLoading.get();
                }
        }
        // hideLogo and showLisans are read as plain Booleans and are not observed. They refresh
        // only when the view model is replaced or everything is invalidated.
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

            this.cancelButton.setOnClickListener(mCallback15);
            this.lisansButton.setOnClickListener(mCallback13);
            this.loginButton.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // safeUnbox turns a null Boolean into false. For example, with no view model both
            // adapters receive false.
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.showHide(this.cancelButton, androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLisans));
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.changeVisibility(this.imgBrandLogo, androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideLogo));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setIsLoading marks the included binding dirty; it does not update the view directly.
            this.loadingView.setIsLoading(viewModelDataLoadingGet);
        }
        // Runs the included binding's pending work within this pass, so the loading view reflects
        // the value just set.
        executeBindingsOn(loadingView);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        senkron.net.lapis.application.login.utils.LoginActions callback = mCallback;



        // If no callback is set, the click is ignored.
        switch(sourceId) {
            case 3: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.cancel();
                }
                break;
            }
            case 1: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.checkLisans();
                }
                break;
            }
            case 2: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.loginUser();
                }
                break;
            }
        }
    }
}
