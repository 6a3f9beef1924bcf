/*
 * Wires the backdrop's profile, settings and exit buttons to an IMainBackDropActions callback. The
 * constructor maps the views, creates one click listener per button with source ids 1 to 3, and
 * calls invalidateAll. invalidateAll sets dirty bit 0x2, and executeBindings attaches the
 * listeners whenever that bit is set. Each tap comes back through _internalCallbackOnClick, which
 * reads mCallback at that moment, so replacing the callback needs no listener change. mDirtyFlags
 * is read and written only under synchronized(this).
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.generated.callback.OnClickListener;

public class MainScreenBackdropBindingImpl extends MainScreenBackdropBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, and only the divider needs an id lookup.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding expression; this entry makes mapBindings store it
        // at bindings[4].
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public MainScreenBackdropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 to 3 the profile, settings and exit
        // buttons, 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainScreenBackdropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Each bound view's tag is reset to null once the views are mapped.
        this.exitBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileBtn.setTag(null);
        this.settingsBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        // Source ids are 1 profile (mCallback4), 2 settings (mCallback5) and 3 exit (mCallback6),
        // matching the cases in _internalCallbackOnClick and the assignments in executeBindings.
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x2 alone triggers the listener setup, and the
                // callback bit 0x1 has no view work of its own.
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
        // Id 8 is routed to setCallback; any other id is reported as not handled by returning
        // false.
        if (8 == variableId) {
            setCallback((senkron.net.lapis.application.homescreen.utils.IMainBackDropActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable senkron.net.lapis.application.homescreen.utils.IMainBackDropActions Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // executeBindings has no branch for this bit alone, so a new callback takes effect at
            // the next tap rather than through rebinding the buttons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter running at the same time sets
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        senkron.net.lapis.application.homescreen.utils.IMainBackDropActions callback = mCallback;
        // Only the full pass (0x2, from invalidateAll) attaches the listeners; a callback change
        // (0x1) leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.exitBtn.setOnClickListener(mCallback6);
            this.profileBtn.setOnClickListener(mCallback4);
            this.settingsBtn.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping exitBtn fires mCallback6, built with id 3, so case 3 calls exit() if a
        // callback is set; with a null callback the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                senkron.net.lapis.application.homescreen.utils.IMainBackDropActions callback = mCallback;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.gotoProfile();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback
                senkron.net.lapis.application.homescreen.utils.IMainBackDropActions callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;


                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.gotoSetting();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                senkron.net.lapis.application.homescreen.utils.IMainBackDropActions callback = mCallback;


                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.exit();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no property change causes
        // a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
