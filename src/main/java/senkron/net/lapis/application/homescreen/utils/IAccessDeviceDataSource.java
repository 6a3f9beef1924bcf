/*
 * Contract for sources that deliver one access-device record through a callback.
 * AccessDeviceInfoRepository uses it for both its cache provider and its remote provider.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.NonNull;

import senkron.net.lapis.application.homescreen.models.QrAccessDeviceInfo;

public interface IAccessDeviceDataSource {

  void GetQrAccessDeviceInfo(@NonNull GetAccessDeviceCallback callback);

  interface GetAccessDeviceCallback {
    void onSuccess(QrAccessDeviceInfo qrAccessDeviceInfo);

    void onError();
  }
}
