/*
 * Reads the stored access-device JSON and hands it to the callback synchronously. When nothing can
 * be deserialized, it substitutes a default instance with empty strings.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.NonNull;

import senkron.net.lapis.application.homescreen.models.QrAccessDeviceInfo;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.util.JsonOperation;

public class AccessDeviceCachedData implements IAccessDeviceDataSource {

  @Override
  public void GetQrAccessDeviceInfo(@NonNull GetAccessDeviceCallback callback) {
    QrAccessDeviceInfo accessDeviceInfo = JsonOperation.deserialize(LapisStore.getInstance().getString("AUTH_QR_ACCESS_DEVICE"),
        QrAccessDeviceInfo.class);

    // Because of this fallback, onSuccess is the only callback method this class calls; onError is
    // never reached.
    if (accessDeviceInfo == null)
      accessDeviceInfo = new QrAccessDeviceInfo();

    callback.onSuccess(accessDeviceInfo);
  }
}
