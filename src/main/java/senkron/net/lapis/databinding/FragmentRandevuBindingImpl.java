/*
 * Mirrors the isLoading flag of fragment_randevu onto its refresh indicator. mapBindings fills
 * three slots: 0 is the root ConstraintLayout, 1 the SwipeRefreshLayout, 2 the list. The
 * constructor then clears the view tags and calls invalidateAll so that a first bind is queued.
 * Setters record a dirty bit under the object lock. executeBindings snapshots and zeroes those
 * bits, and calls BindingAdapters.showRefreshing when either bit is present.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.custom_binders.BindingAdapters;

public class FragmentRandevuBindingImpl extends FragmentRandevuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is resolved by id; slots 0 and 1 are filled from tagged views, and those tags are
        // cleared below.
        sViewsWithIds.put(R.id.randevu_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentRandevuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 must equal the highest index read from bindings, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRandevuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are tracked, so onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Queues the first bind so that the indicator reflects mIsLoading even if setIsLoading is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; any earlier 0x1 is overwritten, but 0x2 alone still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, isLoading, is accepted, and other ids return false; a null variable fails the
        // unboxing cast.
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
            // OR-ing keeps a pending 0x2, so a set arriving after invalidateAll still yields a
            // full rebind (0x2 | 0x1 = 0x3).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-clear under one lock, so a concurrent setIsLoading lands its bit either in
            // this snapshot or in the next pass, never in neither.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        // True for 0x1, 0x2 or 0x3: a changed flag and a full invalidate both lead to the same
        // single adapter call.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.showRefreshing(this.swipeRefreshLayout, isLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
