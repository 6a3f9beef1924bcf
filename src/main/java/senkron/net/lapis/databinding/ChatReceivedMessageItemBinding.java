/*
 * Gives typed access to the views of the received-chat-message layout and holds the ChatMessage
 * shown in it. Callers get an instance from inflate, which inflates
 * R.layout.chat_received_message_item, or from bind, which wraps a view already inflated from that
 * layout. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work. The view fields are set once in the constructor. The
 * message is stored by the subclass's setMessage, which also schedules the rebind that copies the
 * message's text and time into messageBody and messageTime.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.database.model.ChatMessage;

public abstract class ChatReceivedMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout bubbleArrow;

  @NonNull
  public final FrameLayout bubbleContanier;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ConstraintLayout receivedMessageContainer;

  @NonNull
  public final Space space;

  /**
   * Last message passed to setMessage; null until one is set, and read back by getMessage.
   */
  @Bindable
  protected ChatMessage mMessage;

  protected ChatReceivedMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, FrameLayout bubbleArrow, FrameLayout bubbleContanier, TextView messageBody,
      TextView messageTime, ConstraintLayout receivedMessageContainer, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bubbleArrow = bubbleArrow;
    this.bubbleContanier = bubbleContanier;
    this.messageBody = messageBody;
    this.messageTime = messageTime;
    this.receivedMessageContainer = receivedMessageContainer;
    this.space = space;
  }

  /**
   * Implementations store the message and mark it dirty; the views change only when the scheduled
   * binding pass runs, not during this call.
   */
  public abstract void setMessage(@Nullable ChatMessage message);

  @Nullable
  public ChatMessage getMessage() {
    return mMessage;
  }

  @NonNull
  public static ChatReceivedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout params for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatReceivedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ChatReceivedMessageItemBinding>inflateInternal(inflater, R.layout.chat_received_message_item, parent, attachToParent, component);
  }

  @NonNull
  public static ChatReceivedMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatReceivedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container gives the root layout params.
    return ViewDataBinding.<ChatReceivedMessageItemBinding>inflateInternal(inflater, R.layout.chat_received_message_item, null, false, component);
  }

  @NonNull
  public static ChatReceivedMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatReceivedMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from chat_received_message_item; the cast
    // assumes the view came from that layout.
    return (ChatReceivedMessageItemBinding)bind(component, view, R.layout.chat_received_message_item);
  }
}
