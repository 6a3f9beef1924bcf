/*
 * Holds the views of a chat tab (badge text, icon and title) together with two int values, the
 * badge number and an icon resource id. inflate creates the tab from R.layout.chat_tab_item, and
 * bind wraps one already inflated from it. The overloads without a component supply
 * DataBindingUtil's default component. The setters are left to the subclass, which stores each
 * value and schedules the rebind that draws it.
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

public abstract class ChatTabItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  /**
   * Defaults to 0 until setBadgeNumber is called; the subclass hides the badge unless the number
   * is above 0.
   */
  @Bindable
  protected int mBadgeNumber;

  /**
   * Icon resource id, 0 until setTabIconRes is called; passed unchanged to the icon adapter.
   */
  @Bindable
  protected int mTabIconRes;

  protected ChatTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeTv, ImageView tabIcon, TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeTv = badgeTv;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  public abstract void setBadgeNumber(int badgeNumber);

  public int getBadgeNumber() {
    return mBadgeNumber;
  }

  public abstract void setTabIconRes(int tabIconRes);

  public int getTabIconRes() {
    return mTabIconRes;
  }

  @NonNull
  public static ChatTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the tab to parent at once; false uses parent only for layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ChatTabItemBinding>inflateInternal(inflater, R.layout.chat_tab_item, parent, attachToParent, component);
  }

  @NonNull
  public static ChatTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatTabItemBinding>inflateInternal(inflater, R.layout.chat_tab_item, null, false, component);
  }

  @NonNull
  public static ChatTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from chat_tab_item.
    return (ChatTabItemBinding)bind(component, view, R.layout.chat_tab_item);
  }
}
