/*
 * Concrete binding for the toolbar message badge, with a dirty mask of 0x1 (showBadge changed),
 * 0x2 (callback), 0x4 (view model) and 0x8 (full refresh). Setters and the ObservableBoolean
 * observer OR in their bits. When 0x1, 0x4 or 0x8 is set, executeBindings re-reads
 * viewModel.showBadge, re-registers the observer on it and pushes the boolean to showHide on the
 * badge. The message button listener is attached only on a full refresh, and it forwards clicks to
 * the callback's GoToMessages.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.generated.callback.OnClickListener;

public class HomeToolbarMsgBadgeBindingImpl extends HomeToolbarMsgBadgeBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Both are null because every view in this layout is located through its binding tag.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback7;

  public HomeToolbarMsgBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout at 0, the button at 1 and the badge text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HomeToolbarMsgBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: slot 0 tracks the showBadge observable.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mesajButton.setTag(null);
    this.mesasagesBadge.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit. 0x8 is part of the 0xd mask, so showBadge is still read
        // and bound on the first pass.
        mDirtyFlags = 0x8L;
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
    // Ids 8 and 7 match the ids the setters send to notifyPropertyChanged. Any other id returns
    // false.
    if (8 == variableId) {
      setCallback((senkron.net.lapis.application.homescreen.utils.HomeMenuActions) variable);
    }
    else if (7 == variableId) {
      setViewModel((senkron.net.lapis.application.homescreen.viewmodel.HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCallback(@Nullable senkron.net.lapis.application.homescreen.utils.HomeMenuActions Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // 0x2 is in neither mask that executeBindings tests, so a new callback is picked up only
      // when the button is next clicked.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  public void setViewModel(@Nullable senkron.net.lapis.application.homescreen.viewmodel.HomeViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 is part of 0xd, so the next pass re-reads showBadge from the new view model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the registration made by updateRegistration(0, ...) in executeBindings.
      case 0 :
        return onChangeViewModelShowBadge((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowBadge(androidx.databinding.ObservableBoolean ViewModelShowBadge, int fieldId) {
    // ObservableBoolean reports its changes with field id 0. Any other id is ignored and returns
    // false, so no rebind follows.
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
    senkron.net.lapis.application.homescreen.utils.HomeMenuActions callback = mCallback;
    androidx.databinding.ObservableBoolean viewModelShowBadge = null;
    boolean viewModelShowBadgeGet = false;
    senkron.net.lapis.application.homescreen.viewmodel.HomeViewModel viewModel = mViewModel;

    // 0xd = 0x1 | 0x4 | 0x8, meaning the observable fired, the view model changed, or a full
    // refresh was requested.
    if ((dirtyFlags & 0xdL) != 0) {



            if (viewModel != null) {
                // read viewModel.showBadge
                viewModelShowBadge = viewModel.getShowBadge();
            }
            // Called even with null, so the previous observable is unregistered when the view
            // model or its showBadge is gone and stops flagging this binding.
            updateRegistration(0, viewModelShowBadge);


            // Stays false when either the view model or showBadge is null. For example, after
            // setViewModel with showBadge holding true, 0x4 selects this branch and true goes to
            // showHide.
            if (viewModelShowBadge != null) {
                // read viewModel.showBadge.get()
                viewModelShowBadgeGet = viewModelShowBadge.get();
            }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The listener object never changes, so attaching it once per full refresh is enough.
        this.mesajButton.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        senkron.net.lapis.ui_helper.custom_binders.BindingAdapters.showHide(this.mesasagesBadge, viewModelShowBadgeGet);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads mCallback at click time. If it is null, the click is ignored.
    senkron.net.lapis.application.homescreen.utils.HomeMenuActions callback = mCallback;
    boolean callbackGoToMessagesJavaLangObjectNull = false;
    // callback != null
    boolean callbackJavaLangObjectNull = false;



    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {


        callbackGoToMessagesJavaLangObjectNull = true;
    }
    if (callbackGoToMessagesJavaLangObjectNull) {

      callback.GoToMessages();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
