/*
 * Concrete binding that forwards the view model's dataLoading ObservableBoolean into the isLoading
 * of an included loading_layout binding. setViewModel sets bit 1, a change reported by the
 * registered ObservableBoolean sets bit 0 through onFieldChange, and invalidateAll sets bit 2 and
 * also invalidates the included binding. executeBindings snapshots the bits, re-registers the
 * observable, unboxes its value (false when the view model or field is null), passes it on, and
 * then runs the included binding's pending work. Lifecycle owner and pending-binding queries reach
 * the included binding as well.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.olcummodule.viewmodel.OlcumlerViewModel;

public class FragmentOlcumListFragmentBindingImpl extends FragmentOlcumListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the three binding slots; the include declared under root slot 0 puts
        // loading_layout's binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {1},
            new int[] {R.layout.loading_layout});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is the only view located by id, and it goes in slot 2.
        sViewsWithIds.put(R.id.olcumler_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final senkron.net.lapis.databinding.LoadingLayoutBinding mboundView1;

    public FragmentOlcumListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOlcumListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, later used for viewModel.dataLoading.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView1 = (senkron.net.lapis.databinding.LoadingLayoutBinding) bindings[1];
        // Registers the included binding as contained by this one.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; the 0x7 mask in executeBindings covers it.
                mDirtyFlags = 0x4L;
        }
        // The included layout is invalidated too, so a full refresh also re-evaluates its
        // bindings.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is viewModel; a null value passes the cast and clears the view model.
        if (7 == variableId) {
            setViewModel((OlcumlerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OlcumlerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings get the same owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is watched; it is the dataLoading observable registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataLoading(androidx.databinding.ObservableBoolean ViewModelDataLoading, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean reports when its value is
        // set; only this sets bit 0 and returns true.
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
        androidx.databinding.ObservableBoolean viewModelDataLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDataLoading = false;
        OlcumlerViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change re-reads the whole chain: viewModel, then
        // dataLoading, then its value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dataLoading
                    viewModelDataLoading = viewModel.getDataLoading();
                }
                // Moves the change listener to the current observable; when the view model is null
                // this passes null, which unregisters the old observable.
                updateRegistration(0, viewModelDataLoading);


                if (viewModelDataLoading != null) {
                    // read viewModel.dataLoading.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDataLoading = viewModelDataLoading.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with a null view model the unboxed value stays false, so the included
            // layout gets isLoading false.
            this.mboundView1.setIsLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelDataLoading);
        }
        // Runs the included binding's pending bindings now, so it shows the new isLoading in this
        // same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
