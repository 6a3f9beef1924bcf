/*
 * Holds the two views of the messages-list screen, a ViewPager and a BottomNavigationView, and
 * offers the usual ways to get a binding for that layout. All inflate overloads end in
 * inflateInternal with R.layout.activity_messages_list, and the bind overloads attach to a view
 * already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass fills both final fields once, in its
 * constructor, from the views it maps.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import senkron.net.lapis.R;

/**
 * Binding for activity_messages_list: the pages and the bottom navigation kept in step with them.
 */
public abstract class ActivityMessagesListBinding extends ViewDataBinding {
  /**
   * Set from the view the subclass finds under the mesajlar_navigation id, slot 2 of its mapped
   * array.
   */
  @NonNull
  public final BottomNavigationView mesajlarNavigation;

  @NonNull
  public final ViewPager mesajlarViewPager;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; for this layout
   * it passes 0.
   */
  protected ActivityMessagesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView mesajlarNavigation, ViewPager mesajlarViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mesajlarNavigation = mesajlarNavigation;
    this.mesajlarViewPager = mesajlarViewPager;
  }

  @NonNull
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityMessagesListBinding>inflateInternal(inflater, R.layout.activity_messages_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityMessagesListBinding>inflateInternal(inflater, R.layout.activity_messages_list, null, false, component);
  }

  public static ActivityMessagesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessagesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_messages_list inflation; the result is
    // cast to this type.
    return (ActivityMessagesListBinding)bind(component, view, R.layout.activity_messages_list);
  }
}
