/*
 * Declares the binding type for the olcum_detay_list_row layout. It holds the eight TextViews of
 * that layout, one bindable OlcumModel slot, and static factories that inflate or bind the layout
 * through ViewDataBinding. Every factory passes R.layout.olcum_detay_list_row, so
 * DataBindingUtil's mapper chooses the concrete subclass that resolves the views. Callers get a
 * row from a factory, then call setData so the subclass copies the model's strings into the text
 * views.
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.olcummodule.models.OlcumModel;

public abstract class OlcumDetayListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView olcum;

  @NonNull
  public final TextView olcumKriteriDetayArilikField;

  @NonNull
  public final TextView olcumKriteriDetayKasArilikField;

  @NonNull
  public final TextView olcumKriteriDetayYagDisiArilikField;

  @NonNull
  public final TextView siviAgirligiField;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView yagAgirligiField;

  @NonNull
  public final TextView yagOraniField;

  /**
   * Last model given to setData. getData returns it, and the subclass reads it on each rebind.
   * Null is allowed; the subclass then leaves every bound text view empty.
   */
  @Bindable
  protected OlcumModel mData;

  /**
   * The subclass resolves the views from the inflated hierarchy before this runs. _localFieldCount
   * goes straight to ViewDataBinding for observable-field tracking, and
   * OlcumDetayListRowBindingImpl passes 0.
   */
  protected OlcumDetayListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView olcum, TextView olcumKriteriDetayArilikField,
      TextView olcumKriteriDetayKasArilikField, TextView olcumKriteriDetayYagDisiArilikField,
      TextView siviAgirligiField, TextView textView2, TextView yagAgirligiField,
      TextView yagOraniField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.olcum = olcum;
    this.olcumKriteriDetayArilikField = olcumKriteriDetayArilikField;
    this.olcumKriteriDetayKasArilikField = olcumKriteriDetayKasArilikField;
    this.olcumKriteriDetayYagDisiArilikField = olcumKriteriDetayYagDisiArilikField;
    this.siviAgirligiField = siviAgirligiField;
    this.textView2 = textView2;
    this.yagAgirligiField = yagAgirligiField;
    this.yagOraniField = yagOraniField;
  }

  /**
   * The subclass stores the model, sets its dirty bit and schedules a rebind, so the views change
   * on the next binding pass rather than at once.
   */
  public abstract void setData(@Nullable OlcumModel data);

  @Nullable
  public OlcumModel getData() {
    return mData;
  }

  /**
   * Uses the default binding component. LayoutInflater ignores attachToRoot when root is null, and
   * the row is then returned detached.
   */
  @NonNull
  public static OlcumDetayListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OlcumDetayListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what lets ViewDataBinding build the binding class registered for this row.
    return ViewDataBinding.<OlcumDetayListRowBinding>inflateInternal(inflater, R.layout.olcum_detay_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static OlcumDetayListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OlcumDetayListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the XML root are not applied. The caller must add the
    // returned view to a parent itself.
    return ViewDataBinding.<OlcumDetayListRowBinding>inflateInternal(inflater, R.layout.olcum_detay_list_row, null, false, component);
  }

  /**
   * The view must be the root of an olcum_detay_list_row hierarchy, or the cast in the overload
   * below fails.
   */
  public static OlcumDetayListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OlcumDetayListRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OlcumDetayListRowBinding)bind(component, view, R.layout.olcum_detay_list_row);
  }
}
