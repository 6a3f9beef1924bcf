/*
 * Abstract binding for fragment_push_message_detail. It holds the layout's three text views and
 * one image view, plus three bindable variables: a loading flag, a PushMessageViewModel and a
 * PushMessageGotoUrlCallback. The static factories inflate or bind the layout through
 * ViewDataBinding, defaulting to DataBindingUtil's default component. The subclass implements the
 * three setters; each one stores its value, sets a dirty bit and requests a rebind.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.PushMessageGotoUrlCallback;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.PushMessageViewModel;

public abstract class FragmentPushMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageTimestamp;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageView pushMsgImage;

  /**
   * Forwarded by the subclass into the included loading layout's own isLoading.
   */
  @Bindable
  protected boolean mIsLoading;

  /**
   * Source of the displayed message; it is also passed to the callback when the button is clicked,
   * and may be null.
   */
  @Bindable
  protected PushMessageViewModel mPushMessageViewModel;

  /**
   * Read only when the click happens; when it is null, clicks do nothing.
   */
  @Bindable
  protected PushMessageGotoUrlCallback mCallback;

  /**
   * Takes the four views already found by mapBindings; the subclass passes a local field count of
   * 1 for the one observable it watches.
   */
  protected FragmentPushMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageBody, TextView messageTimestamp, TextView messageTitle,
      ImageView pushMsgImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBody = messageBody;
    this.messageTimestamp = messageTimestamp;
    this.messageTitle = messageTitle;
    this.pushMsgImage = pushMsgImage;
  }

  /**
   * Implementations only mark the flag dirty and schedule a rebind; the view updates in the next
   * executeBindings.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * Changing the view model makes the next rebind re-read every message field and move the
   * observation to the new model's pushMessage.
   */
  public abstract void setPushMessageViewModel(@Nullable PushMessageViewModel pushMessageViewModel);

  @Nullable
  public PushMessageViewModel getPushMessageViewModel() {
    return mPushMessageViewModel;
  }

  /**
   * Changing only the callback triggers no view update, because the click handler reads it when
   * invoked.
   */
  public abstract void setCallback(@Nullable PushMessageGotoUrlCallback callback);

  @Nullable
  public PushMessageGotoUrlCallback getCallback() {
    return mCallback;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static FragmentPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPushMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_push_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentPushMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_push_message_detail, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static FragmentPushMessageDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPushMessageDetailBinding)bind(component, view, R.layout.fragment_push_message_detail);
  }
}
