/*
 * Holds the chat footer's views (a divider, a message EditText and a send ImageButton) plus the
 * ChatActions callback the send button reports to. The inflate overloads all reach inflateInternal
 * with R.layout.chat_footer_layout, and bind attaches to a view already inflated from it. The
 * subclass supplies the views through the constructor and implements setCallback, which stores the
 * callback in mCallback and schedules a rebind. getCallback returns whatever was stored last.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.ChatActions;

/**
 * Binding for chat_footer_layout: the divider, the message field and the send button of a chat.
 */
public abstract class ChatFooterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View composeDivider;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final ImageButton sendButton;

  @Bindable
  protected ChatActions mCallback;

  /**
   * The three views are final and set only here, from the subclass's mapped array.
   */
  protected ChatFooterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View composeDivider, EditText messageEdit, ImageButton sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeDivider = composeDivider;
    this.messageEdit = messageEdit;
    this.sendButton = sendButton;
  }

  /**
   * The send button calls callback.sendMessage(); with a null callback clicks do nothing.
   */
  public abstract void setCallback(@Nullable ChatActions callback);

  @Nullable
  public ChatActions getCallback() {
    // Null until setCallback is first called.
    return mCallback;
  }

  @NonNull
  public static ChatFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ChatFooterLayoutBinding>inflateInternal(inflater, R.layout.chat_footer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ChatFooterLayoutBinding>inflateInternal(inflater, R.layout.chat_footer_layout, null, false, component);
  }

  public static ChatFooterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatFooterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a chat_footer_layout inflation; the result is cast to
    // this type.
    return (ChatFooterLayoutBinding)bind(component, view, R.layout.chat_footer_layout);
  }
}
