/*
 * Holds the chat screen's TabLayout and ViewPager and offers the usual ways to get a binding for
 * fragment_chat. All inflate overloads end in inflateInternal with R.layout.fragment_chat, and
 * bind attaches to a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass sets both final fields once, from the views
 * it maps by id.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import senkron.net.lapis.R;

/**
 * Binding for fragment_chat: the chat tabs and their pager.
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
  /**
   * Set from slot 1 of the subclass's mapped array, the view with id chat_tabs.
   */
  @NonNull
  public final TabLayout chatTabs;

  @NonNull
  public final ViewPager chatViewpager;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; for this layout
   * it passes 0.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout chatTabs, ViewPager chatViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatTabs = chatTabs;
    this.chatViewpager = chatViewpager;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_chat inflation; the result is cast to this
    // type.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
