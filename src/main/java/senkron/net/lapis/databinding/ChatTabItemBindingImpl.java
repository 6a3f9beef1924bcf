/*
 * Draws a chat tab from two ints using three dirty bits: 0x1 for the badge number, 0x2 for the
 * icon resource and 0x4 for a full refresh set by invalidateAll. Each setter stores its value,
 * sets its bit and requests a rebind. executeBindings then redraws only the parts whose bit, or
 * the full-refresh bit, was set. tabTitle is bound to nothing here.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;

public class ChatTabItemBindingImpl extends ChatTabItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tabTitle is found by id in slot 3; slots 0 to 2 hold the root, the icon and the badge.
        sViewsWithIds.put(R.id.tab_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.badgeTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set; it matches both masks 0x5 and 0x6, so both the
                // badge and the icon are redrawn.
                mDirtyFlags = 0x4L;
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
        if (10 == variableId) {
            // Ids 10 and 12 are the badge and the icon. A null value fails on unboxing and a
            // non-Integer fails the cast; other ids return false.
            setBadgeNumber((Integer) variable);
        }
        else if (12 == variableId) {
            setTabIconRes((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadgeNumber(int BadgeNumber) {
        this.mBadgeNumber = BadgeNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of id 10 are told now; the badge redraws only when the rebind runs.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTabIconRes(int TabIconRes) {
        this.mTabIconRes = TabIconRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so setter calls made during the pass leave
        // their bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tabIconRes = mTabIconRes;
        int badgeNumber = mBadgeNumber;
        boolean badgeNumberInt0 = false;

        // Mask 0x5 means badge or full refresh. Example: setBadgeNumber(3) sets 0x1, and 0x1 & 0x5
        // = 1, so the badge text gets 3 and showHide gets true; with 0 or a negative number
        // showHide gets false. The icon test, 0x1 & 0x6 = 0, skips the icon.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read badgeNumber > 0
                    badgeNumberInt0 = (badgeNumber) > (0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.setBadgeText(this.badgeTv, badgeNumber);
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.showHide(this.badgeTv, badgeNumberInt0);
        }
        // Mask 0x6 means icon or full refresh; after setTabIconRes alone the badge block is
        // skipped, since 0x2 & 0x5 = 0.
        if ((dirtyFlags & 0x6L) != 0) {

            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.setIconVector(this.tabIcon, tabIconRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badgeNumber
        flag 1 (0x2L): tabIconRes
    flag mapping end*/
}
