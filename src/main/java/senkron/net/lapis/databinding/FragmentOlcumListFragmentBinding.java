/*
 * Abstract binding for fragment_olcum_list_fragment that exposes its RecyclerView and a bindable
 * OlcumlerViewModel. The static factories inflate or bind the layout through ViewDataBinding,
 * using DataBindingUtil's default component when none is passed. The subclass implements
 * setViewModel and reads the view model's loading state from it during binding.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.olcummodule.viewmodel.OlcumlerViewModel;

public abstract class FragmentOlcumListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView olcumlerList;

  /**
   * Set only through the abstract setViewModel; may be null, in which case the subclass binds a
   * loading value of false.
   */
  @Bindable
  protected OlcumlerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the subclass passes
   * 1.
   */
  protected FragmentOlcumListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView olcumlerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.olcumlerList = olcumlerList;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable OlcumlerViewModel viewModel);

  @Nullable
  public OlcumlerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static FragmentOlcumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOlcumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOlcumListFragmentBinding>inflateInternal(inflater, R.layout.fragment_olcum_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOlcumListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOlcumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentOlcumListFragmentBinding>inflateInternal(inflater, R.layout.fragment_olcum_list_fragment, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static FragmentOlcumListFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOlcumListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOlcumListFragmentBinding)bind(component, view, R.layout.fragment_olcum_list_fragment);
  }
}
