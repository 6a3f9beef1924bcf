/*
 * Concrete binding for activity_ayarlar. It finds the root and the four id-tagged views in one
 * pass over the inflated tree, passes them to the abstract binding, and registers itself as the
 * root's tag. With no variables or observed fields, a rebind only reads and clears the dirty flag.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;

/**
 * No variables: the QR device views are reached through sViewsWithIds and bound by nothing.
 */
public class ActivityAyarlarBindingImpl extends ActivityAyarlarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout pulls in no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four QR device views have ids but no expressions; they take slots 1 to 4.
        sViewsWithIds.put(R.id.register_qr_code_device_contanier, 1);
        sViewsWithIds.put(R.id.register_qr_code_device, 2);
        sViewsWithIds.put(R.id.linked_qr_code_access_device_contanier, 3);
        sViewsWithIds.put(R.id.linked_qr_code_access_device, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityAyarlarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four QR device views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAyarlarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; each array index matches the slot given to that view's id above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clearing the root's tag removes the layout tag that mapBindings read, and setRootTag
        // then stores this binding on the root so it can be looked up from the view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; requestRebind schedules executeBindings, which clears it
                // again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock; no expressions remain to apply, so the
            // read value goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
