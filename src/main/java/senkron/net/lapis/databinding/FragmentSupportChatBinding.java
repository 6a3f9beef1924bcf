/*
 * Gives typed access to the views of fragment_support_chat and has no bindable variables, so it
 * holds no state beyond the view references. Callers attach behaviour, such as scroll handling or
 * button clicks, to these fields themselves. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_support_chat, and take
 * DataBindingUtil's default component when none is passed.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import senkron.net.lapis.R;

/**
 * Binding for fragment_support_chat: the conversation list, its floating date header, the scroll-to-bottom button and the included chat footer.
 */
public abstract class FragmentSupportChatBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view: its views are reached through it, and its root through
   * getRoot().
   */
  @NonNull
  public final ChatFooterLayoutBinding chatFooterContanier;

  @NonNull
  public final TextView scrollDateHeader;

  @NonNull
  public final FloatingActionButton scrollToBottomButton;

  @NonNull
  public final RecyclerView supportChatRecyclerview;

  /**
   * The local field count passed on stays 0, because nothing in this layout is observed.
   */
  protected FragmentSupportChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatFooterLayoutBinding chatFooterContanier, TextView scrollDateHeader, FloatingActionButton scrollToBottomButton, RecyclerView supportChatRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatFooterContanier = chatFooterContanier;
    this.scrollDateHeader = scrollDateHeader;
    this.scrollToBottomButton = scrollToBottomButton;
    this.supportChatRecyclerview = supportChatRecyclerview;
  }

  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportChatBinding>inflateInternal(inflater, R.layout.fragment_support_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return ViewDataBinding.<FragmentSupportChatBinding>inflateInternal(inflater, R.layout.fragment_support_chat, null, false, component);
  }

  public static FragmentSupportChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupportChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSupportChatBinding)bind(component, view, R.layout.fragment_support_chat);
  }
}
