/*
 * Fills one reservation row from a Rezervasyonlarim and sends the row's three button taps to a
 * MyReservationActions handler. The setters store their value, set dirty bit 0x1 for the handler
 * or 0x2 for the data, and request a rebind. executeBindings takes and clears the flags under
 * lock. On the full-pass bit 0x4 it attaches the three listeners; on 0x2 or 0x4 it sets the texts
 * and passes isCurrent to BindingAdapters.showHide for the button container. Taps read mHandler
 * and mData when they happen, so each handler call receives the item bound at that moment.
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

public class MyReservationsListItemBindingImpl extends MyReservationsListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // textLine and guideline2 have ids but no expressions; these entries make mapBindings put
        // them at slots 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textLine, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public MyReservationsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the card, 1 to 7 the bound views, 8 textLine, 9 guideline2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyReservationsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not numeric order: cancel
        // 5, details 7, guideline 9, hizmetAdi 1, rezervasyonSaati 3, container 4, subeAdi 2,
        // textLine 8, update 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[6]
            );
        this.cancelButton.setTag(null);
        this.detailsButton.setTag(null);
        this.hizmetAdi.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rezervasyonSaati.setTag(null);
        this.rezervationButtonsContanier.setTag(null);
        this.subeAdi.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 3);
        // Source ids are 1 cancel (mCallback8), 2 update (mCallback9) and 3 details (mCallback10),
        // matching the switch in _internalCallbackOnClick.
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit; it attaches the listeners and also matches the 0x6
                // mask, so every text and the container are set.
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
            setHandler((senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions) variable);
        }
        else if (4 == variableId) {
            setData((senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 matches neither mask in executeBindings, so a new handler causes no view
            // work; taps read it directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setData(@Nullable senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 redraws the texts and the container but does not reattach listeners.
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
        senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions handler = mHandler;
        boolean dataIsCurrent = false;
        java.lang.String dataHizmetAdi = null;
        java.lang.String dataReservationsDateTime = null;
        java.lang.String dataSubeAdi = null;
        senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim data = mData;

        // Values are read only when the data bit or the full pass is dirty.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data the strings stay null and dataIsCurrent stays false.
                if (data != null) {
                    // read data.hizmetAdi
                    dataHizmetAdi = data.getHizmetAdi();
                    // read data.isCurrent
                    dataIsCurrent = data.isCurrent();
                    // read data.reservationsDateTime
                    dataReservationsDateTime = data.getReservationsDateTime();
                    // read data.subeAdi
                    dataSubeAdi = data.getSubeAdi();
                }
        }
        // Listeners are attached only on the full pass; they need no refresh because each tap
        // looks up the handler and item.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelButton.setOnClickListener(mCallback8);
            this.detailsButton.setOnClickListener(mCallback10);
            this.updateButton.setOnClickListener(mCallback9);
        }
        // Example: an item whose isCurrent is false passes false to showHide for
        // rezervationButtonsContanier, just as a null item does.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hizmetAdi, dataHizmetAdi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rezervasyonSaati, dataReservationsDateTime);
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.showHide(this.rezervationButtonsContanier, dataIsCurrent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subeAdi, dataSubeAdi);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping updateButton fires mCallback9, built with id 2, so case 2 calls
        // handler.update with the current item; with a null handler nothing happens.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // data
                senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim data = mData;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions handler = mHandler;


                // Only the handler is checked; data is passed on even when null, in this case and
                // the two below.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.cancel(data);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // data
                senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim data = mData;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.update(data);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // data
                senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim data = mData;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.showDetail(data);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside a Rezervasyonlarim show only after setData is
        // called again.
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
