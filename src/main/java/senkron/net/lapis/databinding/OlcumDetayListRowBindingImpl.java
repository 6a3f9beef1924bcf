/*
 * Fills OlcumDetayListRowBinding from an OlcumModel, using a two-bit dirty mask: 0x1 for a new
 * model and 0x2 for a full invalidation. The constructor maps the nine views, clears their tags
 * and calls invalidateAll. setData ORs in 0x1, and both paths request a rebind. executeBindings
 * then takes the mask and clears it under the instance lock, and copies seven model strings into
 * seven TextViews; textView2 is mapped but never written.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;

public class OlcumDetayListRowBindingImpl extends OlcumDetayListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 8);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public OlcumDetayListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the CardView root at 0, the seven bound text views at 1 to 7, and textView2
        // at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OlcumDetayListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: slot 3 feeds yagAgirligiField and slot 5
        // feeds yagOraniField. Keep these indices in step with the layout's binding tags. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tags that mapBindings used for lookup, so none of them stay on the
        // views.
        this.mboundView0.setTag(null);
        this.olcum.setTag(null);
        this.olcumKriteriDetayArilikField.setTag(null);
        this.olcumKriteriDetayKasArilikField.setTag(null);
        this.olcumKriteriDetayYagDisiArilikField.setTag(null);
        this.siviAgirligiField.setTag(null);
        this.yagAgirligiField.setTag(null);
        this.yagOraniField.setTag(null);
        // Ties the root view to this instance, so a later bind or getBinding on that view returns
        // this binding.
        setRootTag(root);
        // Schedules the first pass even if setData is never called, so the row starts out with
        // empty texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of ORing it in, which drops the all-ones start value. The
                // 0x3 mask in executeBindings accepts 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "data" variable
        if (4 == variableId) {
            // A variable of another type throws ClassCastException at this cast.
            setData((senkron.net.lapis.application.olcummodule.models.OlcumModel) variable);
        }
        else {
            // Unknown ids return false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable senkron.net.lapis.application.olcummodule.models.OlcumModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Passing the same model again still marks it dirty and triggers a full rewrite.
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 is the same id that setVariable accepts for data.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setData that races this pass sets a fresh
        // bit for the next pass, and that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataKasAgirligi = null;
        java.lang.String dataOlcumTarihi = null;
        // Reads the model once, so every getter in this pass uses the same instance.
        senkron.net.lapis.application.olcummodule.models.OlcumModel data = mData;
        java.lang.String dataSiviAgirligi = null;
        java.lang.String dataYagAgirligi = null;
        java.lang.String dataYagDisiAgirlik = null;
        java.lang.String dataAgirlik = null;
        java.lang.String dataYagOrani = null;

        // 0x3 matches a new model or a full invalidation. When both bits are clear, nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all seven strings stay null, and the views below are cleared.
                if (data != null) {
                    // read data.kasAgirligi
                    dataKasAgirligi = data.getKasAgirligi();
                    // read data.siviAgirligi
                    dataSiviAgirligi = data.getSiviAgirligi();
                    // read data.olcumTarihi
                    dataOlcumTarihi = data.getOlcumTarihi();
                    // read data.yagAgirligi
                    dataYagAgirligi = data.getYagAgirligi();
                    // read data.yagDisiAgirlik
                    dataYagDisiAgirlik = data.getYagDisiAgirlik();
                    // read data.agirlik
                    dataAgirlik = data.getAgirlik();
                    // read data.yagOrani
                    dataYagOrani = data.getYagOrani();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setData(m) the mask is 0x1, and 0x1 & 0x3 is nonzero, so all seven
            // views are set. Note that olcum shows olcumTarihi and olcumKriteriDetayArilikField
            // shows agirlik. TextViewBindingAdapter skips a view whose text already equals the new
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.olcum, dataOlcumTarihi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.olcumKriteriDetayArilikField, dataAgirlik);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.olcumKriteriDetayKasArilikField, dataKasAgirligi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.olcumKriteriDetayYagDisiArilikField, dataYagDisiAgirlik);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siviAgirligiField, dataSiviAgirligi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yagAgirligiField, dataYagAgirligi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yagOraniField, dataYagOrani);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
