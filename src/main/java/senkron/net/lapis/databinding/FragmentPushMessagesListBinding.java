/*
 * Declares the typed binding for fragment_push_messages_list. It holds a final reference to the
 * push message RecyclerView and a bindable loading flag whose setter a subclass supplies. All
 * static factories route into ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_push_messages_list, and use DataBindingUtil's default component when none is
 * given. No swipe or progress view is exposed here; the implementation hands the flag on to an
 * included layout.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import senkron.net.lapis.R;

/**
 * Binding for fragment_push_messages_list: the message list and a loading layout.
 */
public abstract class FragmentPushMessagesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pushMessageList;

  /**
   * Read back through getIsLoading; only the subclass setter writes it.
   */
  @Bindable
  protected boolean mIsLoading;

  protected FragmentPushMessagesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pushMessageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushMessageList = pushMessageList;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentPushMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPushMessagesListBinding>inflateInternal(inflater, R.layout.fragment_push_messages_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout on its own, and the caller
    // attaches the result.
    return ViewDataBinding.<FragmentPushMessagesListBinding>inflateInternal(inflater, R.layout.fragment_push_messages_list, null, false, component);
  }

  public static FragmentPushMessagesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushMessagesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPushMessagesListBinding)bind(component, view, R.layout.fragment_push_messages_list);
  }
}
