/*
 * Fills the received-message bubble from a ChatMessage using dirty bits. setMessage stores the
 * message, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. When the rebind
 * runs, executeBindings reads and clears the bits under a lock; if either bit was set, it writes
 * the message text and time into the two text views. The flag field is changed only under the
 * instance's monitor, while mMessage is written outside it.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.database.model.ChatMessage;

public class ChatReceivedMessageItemBindingImpl extends ChatReceivedMessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. The views with no binding expression
        // take slots 3 to 6, after the root (0), messageBody (1) and messageTime (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.bubble_arrow, 4);
        sViewsWithIds.put(R.id.bubble_contanier, 5);
        sViewsWithIds.put(R.id.space, 6);
    }

    public ChatReceivedMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 7-slot array, one slot for each view
        // held by this binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatReceivedMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[6]
            );
        // Clears the tags that marked these views for mapBindings, leaving each view's tag slot
        // free for other code.
        this.messageBody.setTag(null);
        this.messageTime.setTag(null);
        this.receivedMessageContainer.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view returns it instead
        // of creating another.
        setRootTag(root);
        // Schedules the first binding pass; the field initializer's all-ones value is replaced by
        // the single full-refresh bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone makes executeBindings rebind every
                // expression, so any pending message bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for the message or for a full refresh, means executeBindings
            // has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the message variable; any other id returns false, so callers can tell this
        // layout does not declare it. A value that is not a ChatMessage fails the cast with
        // ClassCastException.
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
        // Property listeners for id 11 are told at once; the views themselves update only later,
        // in executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step, so a setMessage during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageMessageTime = null;
        senkron.net.lapis.data_layer.database.model.ChatMessage message = mMessage;
        java.lang.String messageMessageText = null;

        // Mask 0x3 covers both the message bit and the full-refresh bit. Example: after setMessage
        // alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message both strings stay null, and null is passed to setText for
                // both views.
                if (message != null) {
                    // read message.messageTime
                    messageMessageTime = message.getMessageTime();
                    // read message.messageText
                    messageMessageText = message.getMessageText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, messageMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTime, messageMessageTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
