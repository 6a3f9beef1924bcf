/*
 * Declares the view holder for the my_reservations_list_item layout. It holds the hizmetAdi,
 * subeAdi and rezervasyonSaati texts, the cancel, update and details buttons, the container around
 * the buttons, a guideline and a line view. It also holds a bindable MyReservationActions handler
 * and a Rezervasyonlarim item, whose setters a subclass supplies. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads cast the library's
 * bind result. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package senkron.net.lapis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;

public abstract class MyReservationsListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton detailsButton;

  /**
   * Kept only as a reference; no bound value in MyReservationsListItemBindingImpl touches it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView hizmetAdi;

  @NonNull
  public final TextView rezervasyonSaati;

  /**
   * Its visibility handling is passed the item's isCurrent value through BindingAdapters.showHide
   * in MyReservationsListItemBindingImpl.
   */
  @NonNull
  public final ConstraintLayout rezervationButtonsContanier;

  @NonNull
  public final TextView subeAdi;

  /**
   * Like guideline2, a view with an id but no bound value.
   */
  @NonNull
  public final View textLine;

  @NonNull
  public final Button updateButton;

  /**
   * Receives cancel, update and showDetail calls with the item bound at tap time; when it is null
   * the three buttons do nothing.
   */
  @Bindable
  protected MyReservationActions mHandler;

  /**
   * Supplies the three texts and the isCurrent flag; when it is null, the texts get null and
   * showHide gets false.
   */
  @Bindable
  protected Rezervasyonlarim mData;

  protected MyReservationsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ImageButton detailsButton, Guideline guideline2,
      TextView hizmetAdi, TextView rezervasyonSaati, ConstraintLayout rezervationButtonsContanier,
      TextView subeAdi, View textLine, Button updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.detailsButton = detailsButton;
    this.guideline2 = guideline2;
    this.hizmetAdi = hizmetAdi;
    this.rezervasyonSaati = rezervasyonSaati;
    this.rezervationButtonsContanier = rezervationButtonsContanier;
    this.subeAdi = subeAdi;
    this.textLine = textLine;
    this.updateButton = updateButton;
  }

  public abstract void setHandler(@Nullable MyReservationActions handler);

  public abstract void setData(@Nullable Rezervasyonlarim data);

  @Nullable
  public MyReservationActions getHandler() {
    return mHandler;
  }

  @Nullable
  public Rezervasyonlarim getData() {
    return mData;
  }

  @NonNull
  public static MyReservationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyReservationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
    // adds the view later.
    return ViewDataBinding.<MyReservationsListItemBinding>inflateInternal(inflater, R.layout.my_reservations_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyReservationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyReservationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<MyReservationsListItemBinding>inflateInternal(inflater, R.layout.my_reservations_list_item, null, false, component);
  }

  public static MyReservationsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyReservationsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from my_reservations_list_item.
    return (MyReservationsListItemBinding)bind(component, view, R.layout.my_reservations_list_item);
  }
}
