/*
 * Declares the binding type for push_message_item: three TextViews, one ImageView, and two
 * bindable slots, a PushMessageClickCallback handler and a PushMessageModel. The static inflate
 * and bind methods pass R.layout.push_message_item to ViewDataBinding, which builds the concrete
 * binding. Callers set both slots afterwards. The subclass shows the model in the views and passes
 * that model to the handler when the card is clicked.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.PushMessageClickCallback;
import senkron.net.lapis.data_layer.database.model.PushMessageModel;

public abstract class PushMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageBody;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageTimestamp;

  @NonNull
  public final TextView messageTitle;

  /**
   * The subclass reads this at click time; while it is null, clicks on the card do nothing.
   */
  @Bindable
  protected PushMessageClickCallback mHandler;

  /**
   * Supplies title, body, timestamp and image URL to the views, and is the argument given to the
   * handler on click.
   */
  @Bindable
  protected PushMessageModel mData;

  /**
   * The subclass has already resolved the views from the inflated hierarchy by the time they
   * arrive here.
   */
  protected PushMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageBody, ImageView messageImage, TextView messageTimestamp,
      TextView messageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBody = messageBody;
    this.messageImage = messageImage;
    this.messageTimestamp = messageTimestamp;
    this.messageTitle = messageTitle;
  }

  /**
   * Handler and data can be set in either order, because the click path reads both fields when the
   * click happens, not when binding runs.
   */
  public abstract void setHandler(@Nullable PushMessageClickCallback handler);

  public abstract void setData(@Nullable PushMessageModel data);

  @Nullable
  public PushMessageClickCallback getHandler() {
    return mHandler;
  }

  @Nullable
  public PushMessageModel getData() {
    return mData;
  }

  @NonNull
  public static PushMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class that ViewDataBinding builds.
    return ViewDataBinding.<PushMessageItemBinding>inflateInternal(inflater, R.layout.push_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static PushMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and the layout params on the XML root are
    // not applied.
    return ViewDataBinding.<PushMessageItemBinding>inflateInternal(inflater, R.layout.push_message_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated push_message_item hierarchy, or the cast below fails.
   */
  public static PushMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PushMessageItemBinding)bind(component, view, R.layout.push_message_item);
  }
}
