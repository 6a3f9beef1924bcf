/*
 * Binds the access-code screen to a QrKeyViewModel, so the included loading layout follows the
 * model's dataLoading flag. Setting the view model marks it dirty. The next executeBindings reads
 * getDataLoading(), registers a listener on that ObservableBoolean in local slot 0 and pushes its
 * value into include2. Later changes to the flag come back through onFieldChange, set bit 0x1 and
 * trigger another pass. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * include2, which keeps the child in step with this binding.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.homescreen.viewmodel.QrKeyViewModel;

/**
 * Only one value flows out of the model. Every other view in the layout is just looked up by id.
 */
public class FragmentAccessCodeBindingImpl extends FragmentAccessCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: 0 root, 1 the included loading_layout, 2 to 10 the views reached by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Declares one include inside layout 0, the root: loading_layout goes to slot 1 and is
        // bound as its own LoadingLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {1},
            new int[] {R.layout.loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.outer_code_contanier, 4);
        sViewsWithIds.put(R.id.inner_code_contanier, 5);
        sViewsWithIds.put(R.id.qr_code_contanier, 6);
        sViewsWithIds.put(R.id.place_holder_text, 7);
        sViewsWithIds.put(R.id.baseline_guideline, 8);
        sViewsWithIds.put(R.id.kalan_sure_tv, 9);
        sViewsWithIds.put(R.id.countdown, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAccessCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 matches the size given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable slots; slot 0 is the dataLoading
     * registration made in executeBindings.
     */
    private FragmentAccessCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass registers include2 as a contained binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (senkron.net.lapis.databinding.LoadingLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (senkron.net.lapis.ui_helper.views.QrCodeView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs even with no model set: dataLoading is then read as false and
        // include2 gets setIsLoading(false).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; since every step tests a mask that includes 0x4, this
                // bit alone makes a full pass.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so it reapplies all of its own bindings.
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, because executeBindings also runs the child's
        // pass.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // 3 is the BR id for accessKeyViewModel.
            setAccessKeyViewModel((QrKeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // A value of another type fails the cast with ClassCastException.
            return variableSet;
    }

    public void setAccessKeyViewModel(@Nullable QrKeyViewModel AccessKeyViewModel) {
        this.mAccessKeyViewModel = AccessKeyViewModel;
        synchronized(this) {
            // Bit 0x2 means the model was replaced: the next pass must read dataLoading from the
            // new one and move the registration to it.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 3 changed, then schedules a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its rebinds are deferred and resumed with this
        // binding's lifecycle.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 is the only registration, the ObservableBoolean taken from the
                // model.
                return onChangeAccessKeyViewModelDataLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccessKeyViewModelDataLoading(androidx.databinding.ObservableBoolean AccessKeyViewModelDataLoading, int fieldId) {
        // ObservableBoolean.set reports its change with field id 0, meaning the whole object.
        // Returning true makes the framework request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean accessKeyViewModelDataLoading = null;
        boolean accessKeyViewModelDataLoadingGet = false;
        // Read once into a local, so one pass works with a single model even if
        // setAccessKeyViewModel runs meanwhile.
        QrKeyViewModel accessKeyViewModel = mAccessKeyViewModel;

        // 0x7 is any of the three bits: a flag change, a new model or a full invalidate all lead
        // to re-reading the flag.
        if ((dirtyFlags & 0x7L) != 0) {

                if (accessKeyViewModel != null) {
                    // read accessKeyViewModel.dataLoading
                    accessKeyViewModelDataLoading = accessKeyViewModel.getDataLoading();
                }
                // Moves the listener to the current observable, or drops it when null.
                updateRegistration(0, accessKeyViewModelDataLoading);

                // Example: with a null model the observable stays null and the value stays false,
                // so include2 gets setIsLoading(false).
                if (accessKeyViewModelDataLoading != null) {
                    // read accessKeyViewModel.dataLoading.get()
                    accessKeyViewModelDataLoadingGet = accessKeyViewModelDataLoading.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.include2.setIsLoading(accessKeyViewModelDataLoadingGet);
        }
        // Runs the child's pending bindings now, in the same pass, so the loading view updates
        // together with this binding.
        executeBindingsOn(include2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accessKeyViewModel.dataLoading
        flag 1 (0x2L): accessKeyViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
