/*
 * Binds fragment_trainner_chat, which has no variables and no observed fields. The constructor
 * lets mapBindings walk the inflated tree into five slots: slot 0 is the root ConstraintLayout,
 * slot 1 the included footer binding, and slots 2 to 4 the views listed by id. Most of the
 * remaining work keeps the footer in step. Invalidation, pending checks, lifecycle owner and
 * binding execution are each passed on to the footer binding.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;

/**
 * No variables of its own; the included chat footer (slot 1) is rebound with this binding.
 */
public class FragmentTrainnerChatBindingImpl extends FragmentTrainnerChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five is the total slot count and matches the 5 passed to mapBindings. Index 0 is the
        // view holding the include, and the footer takes slot 1 with layout chat_footer_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"chat_footer_layout"},
            new int[] {1},
            new int[] {R.layout.chat_footer_layout});
        sViewsWithIds = new SparseIntArray();
        // Views reached only by id get the slots after the include, 2 to 4. The private
        // constructor casts by these same numbers, so the two places must change together.
        sViewsWithIds.put(R.id.trainner_chat_recyclerview, 2);
        sViewsWithIds.put(R.id.scroll_date_header, 3);
        sViewsWithIds.put(R.id.scroll_to_bottom_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTrainnerChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot Object array from the root's tree, using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTrainnerChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (senkron.net.lapis.databinding.ChatFooterLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the footer as a contained binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.chatFooterContanier);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists because there are no variables.
                mDirtyFlags = 0x1L;
        }
        // The footer is marked dirty before the rebind is requested, so the next pass also brings
        // the footer up to date.
        chatFooterContanier.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean root with a dirty footer still counts as pending.
        if (chatFooterContanier.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the footer the same owner, so anything it observes follows the same lifecycle.
        chatFooterContanier.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change can be reported
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent invalidateAll either lands
            // before the copy or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the footer's pending bindings within the same pass.
        executeBindingsOn(chatFooterContanier);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
