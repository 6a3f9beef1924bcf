/*
 * Fills RandevuListItemBinding from an UcretsizHizmetlerModel and routes rezerveYapBtn clicks to
 * an UcretsizRezYapCallback. It uses the same three-bit mask as the push-message binding: 0x1
 * handler, 0x2 data, 0x4 full invalidation. executeBindings takes the mask and clears it under the
 * instance lock. The text is rewritten on new data or a full invalidation, the button listener is
 * installed only on a full invalidation, and a click reads the handler and the model at the moment
 * it happens.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RandevuListItemBindingImpl extends RandevuListItemBinding implements senkron.net.lapis.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback12;

    public RandevuListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the card at 0, hizmetAdi at 1 and rezerveYapBtn at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RandevuListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.hizmetAdi.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rezerveYapBtn.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick. This one instance serves every
        // model bound later.
        mCallback12 = new senkron.net.lapis.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x4, which satisfies both masks checked
                // by executeBindings.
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
        // 2 is the id of the "handler" variable, 4 the id of "data"
        if (2 == variableId) {
            setHandler((senkron.net.lapis.application.reservasyonmodule.utils.UcretsizRezYapCallback) variable);
        }
        else if (4 == variableId) {
            setData((senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable senkron.net.lapis.application.reservasyonmodule.utils.UcretsizRezYapCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, so a new handler redraws nothing. The click
            // path picks it up by reading mHandler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setData(@Nullable senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x6, so only the hizmetAdi text is rewritten on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        senkron.net.lapis.application.reservasyonmodule.utils.UcretsizRezYapCallback handler = mHandler;
        java.lang.String dataHizmetAdi = null;
        senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel data = mData;

        // Example: the constructor leaves 0x4. 0x4 & 0x6 is nonzero, so the name is read and set,
        // and 0x4 & 0x4 installs the listener. A later setData gives 0x2, which updates the name
        // only.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves dataHizmetAdi null, so the text view is cleared.
                if (data != null) {
                    // read data.hizmetAdi
                    dataHizmetAdi = data.getHizmetAdi();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hizmetAdi, dataHizmetAdi);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is installed once. Swapping the model later needs no new listener,
            // because the click path reads mData.
            this.rezerveYapBtn.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked, because mCallback12 is the only callback on this binding.
        senkron.net.lapis.application.reservasyonmodule.utils.UcretsizRezYapCallback handler = mHandler;
        senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel data = mData;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // With no handler the press does nothing and nothing is thrown.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            // The model is passed as it is and may be null if setData was never called or was
            // given null.
            handler.makeRandevu(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
