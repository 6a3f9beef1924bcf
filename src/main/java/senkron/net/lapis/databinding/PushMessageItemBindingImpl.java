/*
 * Fills PushMessageItemBinding from a PushMessageModel and forwards card clicks to a
 * PushMessageClickCallback. A three-bit dirty mask records what changed: 0x1 handler, 0x2 data,
 * 0x4 full invalidation. executeBindings takes the mask and clears it under the instance lock. The
 * card's click listener is installed only on a full invalidation, while text and image are redrawn
 * on new data or a full invalidation. Clicks go through mCallback1 to _internalCallbackOnClick,
 * which reads the current handler and model at the moment of the click.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PushMessageItemBindingImpl extends PushMessageItemBinding implements senkron.net.lapis.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all five are found through binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * One listener is created in the constructor, so rebinding never has to swap the card's
     * listener.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public PushMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the card at 0, timestamp at 1, title at 2, body at 3 and image at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PushMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.messageBody.setTag(null);
        this.messageImage.setTag(null);
        this.messageTimestamp.setTag(null);
        this.messageTitle.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick. The listener is created before
        // invalidateAll, so it exists when the first pass installs it.
        mCallback1 = new senkron.net.lapis.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones start value. Both masks in executeBindings,
                // 0x6 and 0x4, include this bit.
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
            setHandler((senkron.net.lapis.application.mesajlarmodule.utils.PushMessageClickCallback) variable);
        }
        else if (4 == variableId) {
            setData((senkron.net.lapis.data_layer.database.model.PushMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable senkron.net.lapis.application.mesajlarmodule.utils.PushMessageClickCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings checks, so a new handler redraws
            // nothing. It still takes effect because the click path reads mHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setData(@Nullable senkron.net.lapis.data_layer.database.model.PushMessageModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass rewrites the text and image but
            // leaves the click listener as it is.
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
        senkron.net.lapis.application.mesajlarmodule.utils.PushMessageClickCallback handler = mHandler;
        java.lang.String dataImageUrl = null;
        senkron.net.lapis.data_layer.database.model.PushMessageModel data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataTarih = null;
        java.lang.String dataBody = null;

        // Example: after setData alone the mask is 0x2. 0x2 & 0x6 is nonzero, so the four getters
        // run; 0x2 & 0x4 is zero, so the listener step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model all four values stay null. The texts are cleared and the image
                // binder receives a null URL.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.imageUrl
                    dataImageUrl = data.getImageUrl();
                    // read data.tarih
                    dataTarih = data.getTarih();
                    // read data.body
                    dataBody = data.getBody();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation. The same listener then serves every later model.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, dataBody);
            // The URL goes to ImageCustomBinders.setGlideAdapter with two null trailing arguments.
            senkron.net.lapis.ui_helper.custom_binders.ImageCustomBinders.setGlideAdapter(this.messageImage, dataImageUrl, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTimestamp, dataTarih);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, dataTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is always 1, because mCallback1 is the only callback. Reading mData here means
        // a click sends the newest model, which may be null.
        senkron.net.lapis.application.mesajlarmodule.utils.PushMessageClickCallback handler = mHandler;
        senkron.net.lapis.data_layer.database.model.PushMessageModel data = mData;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // A null handler turns the click into a no-op instead of a NullPointerException.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onClick(data);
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
