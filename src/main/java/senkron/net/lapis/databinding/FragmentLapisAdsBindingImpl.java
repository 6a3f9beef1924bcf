/*
 * Binds the ad screen. showTimer drives the countdown bar through BindingAdapters.showHide,
 * isLoading goes to the included loading layout, and the close button reports to
 * AdsActions.onAdCloseClick(). Each setter stores its value, ORs in its own dirty bit, notifies
 * observers under its property id and requests a rebind. executeBindings takes the flags under the
 * lock, applies only the steps whose bits are set, and ends with the included binding's own pass.
 * The WebView is only looked up by id; nothing here touches it.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.adsmodule.utils.AdsActions;
import senkron.net.lapis.ui_helper.custom_binders.BindingAdapters;

/**
 * Dirty bits: 0x1 callback, 0x2 isLoading, 0x4 showTimer, 0x8 full invalidate.
 */
public class FragmentLapisAdsBindingImpl extends FragmentLapisAdsBinding implements senkron.net.lapis.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: root 0, timer bar 1, close button 2, loading include 3, WebView 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the root and takes index 3, after the two tagged views.
        sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {3},
            new int[] {R.layout.loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Only the WebView is found by id. The bar and the button are found by the tags
        // mapBindings reads.
        sViewsWithIds.put(R.id.ads_webview, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Child binding for the loading_layout include. This class forwards invalidateAll,
     * hasPendingBindings and the lifecycle owner to it.
     */
    @NonNull
    private final senkron.net.lapis.databinding.LoadingLayoutBinding mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentLapisAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLapisAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: every input arrives through a setter, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.webkit.WebView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Clears the tags mapBindings used to find these views, so their tags are free again.
        this.adTimer.setTag(null);
        this.closeAdsBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (senkron.net.lapis.databinding.LoadingLayoutBinding) bindings[3];
        // Marks the child as contained, so a rebind the child requests is routed through this
        // binding.
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // listeners
        mCallback11 = new senkron.net.lapis.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which every step's mask includes, so a full pass redoes the timer,
                // the listener and the loading flag.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so it reapplies all of its own bindings.
        mboundView3.invalidateAll();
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
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged. The boolean casts unbox, so a null
        // or non-Boolean value throws.
        if (8 == variableId) {
            setCallback((AdsActions) variable);
        }
        else if (1 == variableId) {
            setIsLoading((boolean) variable);
        }
        else if (5 == variableId) {
            setShowTimer((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable AdsActions Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 has no step of its own in executeBindings, because the click handler reads
            // mCallback when the tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x2, tested through the mask 0xa in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setShowTimer(boolean ShowTimer) {
        this.mShowTimer = ShowTimer;
        synchronized(this) {
            // Bit 0x4, tested through the mask 0xc in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its rebinds are deferred and resumed with this
        // binding's lifecycle.
        mboundView3.setLifecycleOwner(lifecycleOwner);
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
        // Copied into locals once, so the pass works with one snapshot of both flags.
        boolean isLoading = mIsLoading;
        boolean showTimer = mShowTimer;
        // 0xc is showTimer or invalidate.
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: setShowTimer(true) sets 0x4. Since 0x4 & 0xc is non-zero, showHide runs
            // with true, while the listener step (0x8) is skipped.
            BindingAdapters.showHide(this.adTimer, showTimer);
        }
        // The listener never changes and reads the callback at click time, so it is set only on a
        // full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeAdsBtn.setOnClickListener(mCallback11);
        }
        // 0xa is isLoading or invalidate.
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: setIsLoading(false) sets 0x2. Since 0x2 & 0xa is 0x2, the child gets false
            // on this pass.
            this.mboundView3.setIsLoading(isLoading);
        }
        // Runs the child's pending bindings now, in the same pass as this binding.
        executeBindingsOn(mboundView3);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        AdsActions callback = mCallback;



        // If no callback is set, the tap is ignored rather than throwing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onAdCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): showTimer
        flag 3 (0x8L): null
    flag mapping end*/
}
