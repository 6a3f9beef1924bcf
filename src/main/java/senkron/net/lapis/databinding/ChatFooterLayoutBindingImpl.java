/*
 * Binds the chat footer so that a tap on the send button calls sendMessage() on the current
 * ChatActions. The constructor maps four views, passes three to the superclass and builds one
 * OnClickListener with source id 1 that routes clicks back to _internalCallbackOnClick. The first
 * full pass attaches that listener. Later setCallback calls only swap mCallback, because the click
 * handler reads it when the tap happens.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.ChatActions;
import senkron.net.lapis.generated.callback.OnClickListener;

/**
 * Wires sendButton to callback.sendMessage(). Flags: 0x1 callback, 0x2 full invalidate.
 */
public class ChatFooterLayoutBindingImpl extends ChatFooterLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider (slot 2) and the message field (slot 3) are found by id. The send
        // button, slot 1, is not listed and is found by the tag mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_divider, 2);
        sViewsWithIds.put(R.id.message_edit, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One listener object for the life of the binding; each click passes source id 1 back to this
     * class.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public ChatFooterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root LinearLayout 0, send button 1, divider 2, message field 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatFooterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag mapBindings used to find the button, so the view's tag is free again.
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Sets bit 0x2, so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 8 is the id setCallback reports through notifyPropertyChanged; any other id is refused
        // with false. A value that is not a ChatActions fails the cast with ClassCastException.
        if (8 == variableId) {
            setCallback((ChatActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable ChatActions Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Marks the callback bit. executeBindings has no step for this bit alone, but the pass
            // it triggers still clears it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 8 changed.
        notifyPropertyChanged(8);
        // Schedules a pass instead of running one now, so several setter calls in a row lead to
        // one executeBindings.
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
        // The listener reads mCallback at click time, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sendButton.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        ChatActions callback = mCallback;



        // If no callback is set, the tap is dropped rather than throwing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.sendMessage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): null
    flag mapping end*/
}
