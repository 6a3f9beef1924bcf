/*
 * Binds a ChatMessage to the sent-message bubble. Its text and time go to two text views, and its
 * status string goes both to the indicator view and to a DeliveryStatusView held only here.
 * setMessage records the message, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings clears the bits under the instance lock; if either bit was set, it
 * reads the three getters once and applies all four adapters. The bits are read and written only
 * inside synchronized blocks.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.database.model.ChatMessage;

public class ChatSentBubbleItemBindingImpl extends ChatSentBubbleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only bubbleContanier is listed by id, taking slot 5; the other bound views fill slots 0
        // to 4.
        sViewsWithIds.put(R.id.bubble_contanier, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Held privately, as is the root mboundView0, since neither is among the public fields;
     * executeBindings passes the delivery status to it.
     */
    @NonNull
    private final senkron.net.lapis.application.mesajlarmodule.utils.views.DeliveryStatusView mboundView3;

    public ChatSentBubbleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 6-slot array, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatSentBubbleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (senkron.net.lapis.application.mesajlarmodule.utils.views.ChatAlertView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find each bound view, the root included.
        this.indicatorsContanier.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (senkron.net.lapis.application.mesajlarmodule.utils.views.DeliveryStatusView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageBody.setTag(null);
        this.messageTime.setTag(null);
        // Tags the root with this binding, so later lookups on the same view return it.
        setRootTag(root);
        // Starts the first pass with only the full-refresh bit 0x2 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, since 0x2 alone makes every mask test in
                // executeBindings pass.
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
        // Only id 11, the message, is accepted; other ids return false, and a value that is not a
        // ChatMessage fails the cast.
        if (11 == variableId) {
            setMessage((ChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 11 hear of the change now; the views catch up only when the requested
        // rebind runs.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are read and zeroed under the lock, a setMessage racing with this pass
        // leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageMessageTime = null;
        java.lang.String messageMessageStatus = null;
        java.lang.String messageMessageText = null;
        senkron.net.lapis.data_layer.database.model.ChatMessage message = mMessage;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so the pass after
        // construction reads the message if one is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves all three strings null, and the adapters then receive
                // null.
                if (message != null) {
                    // read message.messageTime
                    messageMessageTime = message.getMessageTime();
                    // read message.messageStatus
                    messageMessageStatus = message.getMessageStatus();
                    // read message.messageText
                    messageMessageText = message.getMessageText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same status string drives both the indicator view and the delivery status view.
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.setSentStatus(this.indicatorsContanier, messageMessageStatus);
            senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.setDeliveryStatus(this.mboundView3, messageMessageStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, messageMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTime, messageMessageTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
