/*
 * Adds a device authorization request to the access-device source contract. The callback reports
 * either bare success or failure with a message, as HomeViewModel.AuthorizeDevice consumes it.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.NonNull;

import senkron.net.lapis.data_layer.http.model.QrAuthDevice;

public interface IAccessDeviceRemoteDataSource extends IAccessDeviceDataSource {

  void AuthorizeDevice(@NonNull QrAuthDevice device, @NonNull AuthAccessDeviceCallback callback);

  interface AuthAccessDeviceCallback {

    void onSuccess();

    void onError(String message);

  }
}
