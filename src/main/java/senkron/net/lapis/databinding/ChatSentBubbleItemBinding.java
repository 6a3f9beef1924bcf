/*
 * Exposes the views of the sent-message bubble layout: the bubble container, the ChatAlertView
 * indicator area, and the body and time text views. It also holds the ChatMessage bound to them.
 * inflate inflates R.layout.chat_sent_bubble_item, and bind wraps a view already inflated from it.
 * The overloads without a component pass DataBindingUtil's default one to the deprecated
 * overloads, which do the work. Storing a message and pushing it to the views is left to the
 * subclass's setMessage.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.views.ChatAlertView;
import senkron.net.lapis.data_layer.database.model.ChatMessage;

public abstract class ChatSentBubbleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bubbleContanier;

  /**
   * Indicator view whose sent status the subclass sets from the message status string.
   */
  @NonNull
  public final ChatAlertView indicatorsContanier;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageTime;

  /**
   * Message last given to setMessage; stays null until then and is read back by getMessage.
   */
  @Bindable
  protected ChatMessage mMessage;

  protected ChatSentBubbleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bubbleContanier, ChatAlertView indicatorsContanier, TextView messageBody,
      TextView messageTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleContanier = bubbleContanier;
    this.indicatorsContanier = indicatorsContanier;
    this.messageBody = messageBody;
    this.messageTime = messageTime;
  }

  public abstract void setMessage(@Nullable ChatMessage message);

  @Nullable
  public ChatMessage getMessage() {
    return mMessage;
  }

  @NonNull
  public static ChatSentBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the new root is added to parent; with false, parent only supplies
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatSentBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ChatSentBubbleItemBinding>inflateInternal(inflater, R.layout.chat_sent_bubble_item, parent, attachToParent, component);
  }

  @NonNull
  public static ChatSentBubbleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatSentBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, so no container supplies layout params for the root.
    return ViewDataBinding.<ChatSentBubbleItemBinding>inflateInternal(inflater, R.layout.chat_sent_bubble_item, null, false, component);
  }

  @NonNull
  public static ChatSentBubbleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatSentBubbleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from chat_sent_bubble_item.
    return (ChatSentBubbleItemBinding)bind(component, view, R.layout.chat_sent_bubble_item);
  }
}
