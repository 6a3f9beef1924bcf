/*
 * Concrete binding that shows a push message's title, body, timestamp and image from the view
 * model's pushMessage ObservableField. It shows or hides the go-to-URL button by the message's
 * isGotoUrl flag, forwards isLoading into an included loading_layout, and sends button clicks to
 * the callback together with the current view model. Setters and the observable's change reports
 * set bits in mDirtyFlags; executeBindings snapshots and clears them, then applies each group of
 * view updates only when a relevant bit is set. The single click listener reads mCallback and
 * mPushMessageViewModel at click time, so later setter calls take effect without re-attaching it.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.PushMessageGotoUrlCallback;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.PushMessageViewModel;
import senkron.net.lapis.ui_helper.custom_binders.BindingAdapters;
import senkron.net.lapis.ui_helper.custom_binders.ImageCustomBinders;

public class FragmentPushMessageDetailBindingImpl extends FragmentPushMessageDetailBinding implements senkron.net.lapis.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for eight binding slots; loading_layout is included under slot 1, the content
        // LinearLayout, and its binding occupies slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"loading_layout"},
            new int[] {7},
            new int[] {R.layout.loading_layout});
        // No view is located by id; slots are 0 ScrollView, 1 LinearLayout, 2 image, 3 timestamp,
        // 4 title, 5 body, 6 button, 7 included binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final senkron.net.lapis.databinding.LoadingLayoutBinding mboundView7;
    @NonNull
    private final android.widget.Button gotoUrlButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public FragmentPushMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPushMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, used for pushMessageViewModel.pushMessage.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.mboundView7 = (senkron.net.lapis.databinding.LoadingLayoutBinding) bindings[7];
        // Registers the included loading binding as contained by this one.
        setContainedBinding(this.mboundView7);
        this.gotoUrlButton = (android.widget.Button) bindings[6];
        this.gotoUrlButton.setTag(null);
        this.messageBody.setTag(null);
        this.messageTimestamp.setTag(null);
        this.messageTitle.setTag(null);
        this.pushMsgImage.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings, which runs with bit 0x10 set,
        // can attach it to the button.
        mCallback30 = new senkron.net.lapis.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit; it matches the 0x13, 0x18 and 0x10 masks, so a
                // full pass updates every view and re-attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are 6 view model, 8 callback and 1 isLoading; for id 1 the value must be a non-null
        // Boolean for the unboxing cast, and unknown ids return false.
        if (6 == variableId) {
            setPushMessageViewModel((PushMessageViewModel) variable);
        }
        else if (8 == variableId) {
            setCallback((senkron.net.lapis.application.mesajlarmodule.utils.PushMessageGotoUrlCallback) variable);
        }
        else if (1 == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPushMessageViewModel(@Nullable PushMessageViewModel PushMessageViewModel) {
        this.mPushMessageViewModel = PushMessageViewModel;
        synchronized(this) {
            // Bit 0x2 is part of mask 0x13, so the message chain is re-read and re-registered on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setCallback(@Nullable PushMessageGotoUrlCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 is in none of the masks, so setCallback alone changes no view; the new
            // callback is picked up on the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x8 matches mask 0x18, which pushes isLoading into the included layout.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the pushMessage ObservableField, is watched.
        switch (localFieldId) {
            case 0 :
                return onChangePushMessageViewModelPushMessage((androidx.databinding.ObservableField<senkron.net.lapis.data_layer.database.entity.PushMessageEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushMessageViewModelPushMessage(androidx.databinding.ObservableField<senkron.net.lapis.data_layer.database.entity.PushMessageEntity> PushMessageViewModelPushMessage, int fieldId) {
        // fieldId 0 is the whole-object change the ObservableField reports when set; it sets bit 0
        // so the message fields are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null or false, so when the view model, field or entity is null
        // the text views get null, the image URL is null and the button flag is false.
        java.lang.String pushMessageViewModelPushMessageImageUrl = null;
        androidx.databinding.ObservableField<senkron.net.lapis.data_layer.database.entity.PushMessageEntity> pushMessageViewModelPushMessage = null;
        java.lang.String pushMessageViewModelPushMessageBody = null;
        boolean pushMessageViewModelPushMessageIsGotoUrl = false;
        java.lang.String pushMessageViewModelPushMessageTarih = null;
        PushMessageViewModel pushMessageViewModel = mPushMessageViewModel;
        senkron.net.lapis.application.mesajlarmodule.utils.PushMessageGotoUrlCallback callback = mCallback;
        boolean isLoading = mIsLoading;
        senkron.net.lapis.data_layer.database.entity.PushMessageEntity pushMessageViewModelPushMessageGet = null;
        java.lang.String pushMessageViewModelPushMessageTitle = null;

        // 0x13 is the pushMessage, viewModel and invalidate bits. Example: after only setIsLoading
        // the flags are 0x8, and 0x8 & 0x13 is 0, so the message is not re-read.
        if ((dirtyFlags & 0x13L) != 0) {


                if (pushMessageViewModel != null) {
                    // read pushMessageViewModel.pushMessage
                    pushMessageViewModelPushMessage = pushMessageViewModel.getPushMessage();
                }
                // Moves the change listener to the current ObservableField, or unregisters it when
                // there is none.
                updateRegistration(0, pushMessageViewModelPushMessage);


                if (pushMessageViewModelPushMessage != null) {
                    // read pushMessageViewModel.pushMessage.get()
                    pushMessageViewModelPushMessageGet = pushMessageViewModelPushMessage.get();
                }


                if (pushMessageViewModelPushMessageGet != null) {
                    // read pushMessageViewModel.pushMessage.get().title
                    pushMessageViewModelPushMessageTitle = pushMessageViewModelPushMessageGet.getTitle();
                    // read pushMessageViewModel.pushMessage.get().isGotoUrl
                    pushMessageViewModelPushMessageIsGotoUrl = pushMessageViewModelPushMessageGet.getIsGotoUrl();
                    // read pushMessageViewModel.pushMessage.get().imageUrl
                    pushMessageViewModelPushMessageImageUrl = pushMessageViewModelPushMessageGet.getImageUrl();
                    // read pushMessageViewModel.pushMessage.get().body
                    pushMessageViewModelPushMessageBody = pushMessageViewModelPushMessageGet.getBody();
                    // read pushMessageViewModel.pushMessage.get().tarih
                    pushMessageViewModelPushMessageTarih = pushMessageViewModelPushMessageGet.getTarih();
                }
        }
        // 0x18 is the isLoading and invalidate bits.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView7.setIsLoading(isLoading);
        }
        // Only a full invalidation attaches the listener; the listener itself never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.gotoUrlButton.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Button visibility follows isGotoUrl, which is false when there is no message.
            BindingAdapters.showHide(this.gotoUrlButton, pushMessageViewModelPushMessageIsGotoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, pushMessageViewModelPushMessageBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTimestamp, pushMessageViewModelPushMessageTarih);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, pushMessageViewModelPushMessageTitle);
            // Passes the image URL, null when there is no message, with both drawable arguments
            // null.
            ImageCustomBinders.setGlideAdapter(this.pushMsgImage, pushMessageViewModelPushMessageImageUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        // Runs the included binding's pending work now, so its loading state updates in the same
        // pass.
        executeBindingsOn(mboundView7);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // pushMessageViewModel
        PushMessageViewModel pushMessageViewModel = mPushMessageViewModel;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        senkron.net.lapis.application.mesajlarmodule.utils.PushMessageGotoUrlCallback callback = mCallback;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onClick(pushMessageViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushMessageViewModel.pushMessage
        flag 1 (0x2L): pushMessageViewModel
        flag 2 (0x4L): callback
        flag 3 (0x8L): isLoading
        flag 4 (0x10L): null
    flag mapping end*/
}
