/*
 * Fills one order row from an AldigimHizmetlerModel and passes taps on its button to a
 * RezervasyonYapCallback. setHandler and setData store their value, set dirty bit 0x1 or 0x2, and
 * request a rebind. executeBindings takes and clears the flags under lock. It redraws both texts
 * when the data bit or the full-pass bit 0x4 is set, and attaches the single listener only on the
 * full pass. A tap reads handler and data when it happens, so swapping either needs no listener
 * update.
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

public class MyOrdersListItemBindingImpl extends MyOrdersListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views, so mapBindings fills just the four bound slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public MyOrdersListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card, 1 the name text, 2 the quantity text, 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyOrdersListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        this.hizmetAdedi.setTag(null);
        this.hizmetAdi.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rezerveYapBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        // There is only one listener, so the click code needs no switch on its source id.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit; it matches both masks in executeBindings, so both
                // texts are set and the listener is attached.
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
        // Id 2 goes to the handler and id 4 to the data; any other id returns false.
        if (2 == variableId) {
            setHandler((senkron.net.lapis.application.reservasyonmodule.utils.RezervasyonYapCallback) variable);
        }
        else if (4 == variableId) {
            setData((senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable senkron.net.lapis.application.reservasyonmodule.utils.RezervasyonYapCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 and 0x4 masks, so a new handler causes no redraw; the
            // tap reads mHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setData(@Nullable senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        senkron.net.lapis.application.reservasyonmodule.utils.RezervasyonYapCallback handler = mHandler;
        senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel data = mData;
        java.lang.String dataGetHizmetAdediToString = null;
        int dataHizmetAdedi = 0;
        java.lang.String hizmetAdediAndroidStringQuantityHizmetAdediData = null;
        java.lang.String dataHizmetAdi = null;

        // 0x6 covers the data bit (0x2) and the full pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // Example: hizmetAdedi 3 becomes "3" and is passed as the format argument of
                // R.string.quantity. With null data the argument is "0" and the name stays null.
                if (data != null) {
                    // read data.hizmetAdedi
                    dataHizmetAdedi = data.getHizmetAdedi();
                    // read data.hizmetAdi
                    dataHizmetAdi = data.getHizmetAdi();
                }


                // read String.valueOf(data.hizmetAdedi)
                dataGetHizmetAdediToString = java.lang.String.valueOf(dataHizmetAdedi);
                // read @string/quantity
                hizmetAdediAndroidStringQuantityHizmetAdediData = this.hizmetAdedi.getResources().getString(R.string.quantity, dataGetHizmetAdediToString);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null name leaves the name TextView without text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hizmetAdedi, hizmetAdediAndroidStringQuantityHizmetAdediData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hizmetAdi, dataHizmetAdi);
        }
        // The listener is attached only on the full pass; it needs no refresh because the tap
        // looks up the handler and item each time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rezerveYapBtn.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        senkron.net.lapis.application.reservasyonmodule.utils.RezervasyonYapCallback handler = mHandler;
        // data
        senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel data = mData;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Only the handler is checked; data is passed on even when null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onClick(data);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside an AldigimHizmetlerModel show only after setData
        // is called again.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
