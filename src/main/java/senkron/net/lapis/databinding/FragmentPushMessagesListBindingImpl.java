/*
 * Keeps the loading state of fragment_push_messages_list without drawing anything itself: it
 * forwards isLoading to the binding of the included loading_layout. mapBindings fills three slots:
 * 0 is the root ConstraintLayout, 1 the included LoadingLayoutBinding, 2 the message list.
 * Invalidation, pending-binding checks and lifecycle owner changes are all passed to the included
 * binding so that the two stay in step. executeBindings copies the flag down when its bit or the
 * full-invalidate bit is dirty, then runs the child's pending bindings on every pass.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;

/**
 * Dirty bits: 0x1 isLoading, 0x2 full invalidate. isLoading is forwarded to the included loading
 * layout.
 */
public class FragmentPushMessagesListBindingImpl extends FragmentPushMessagesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A table for three slots. setIncludes on slot 0 records that the root contains
        // loading_layout, whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {1},
            new int[] {R.layout.loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id. The root and the included layout reach their slots through
        // the includes table instead.
        sViewsWithIds.put(R.id.push_message_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final senkron.net.lapis.databinding.LoadingLayoutBinding mboundView1;

    public FragmentPushMessagesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPushMessagesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (senkron.net.lapis.databinding.LoadingLayoutBinding) bindings[1];
        // Registering the child routes its rebind requests through this binding instead of
        // scheduling them separately.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind here also redraws the loading layout.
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
        // This binding can be clean while the child still has work queued, so both must be checked
        // before reporting no pending bindings.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner as this binding, so it observes under the same
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so the child
        // receives the current value, false if never set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setIsLoading(isLoading);
        }
        // Runs outside the mask check, so the child's own pending changes are flushed on every
        // pass, after the parent has updated its input.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
