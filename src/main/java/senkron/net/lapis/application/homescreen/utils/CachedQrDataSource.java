/*
 * Builds a QrCodeConfig from the period stored under QR_ACCESS_KEY_VALID_PERIOD and returns it
 * synchronously. Only onSuccess is called, even if the key was never stored.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.NonNull;

import senkron.net.lapis.application.homescreen.models.QrCodeConfig;
import senkron.net.lapis.data_layer.LapisStore;

public class CachedQrDataSource implements QrCodeDataSource {

  @Override
  public void GetQrCodeSetttings(@NonNull GetQrCodeSettingsCallback callback) {
    QrCodeConfig qrCodeConfig = new QrCodeConfig();
    qrCodeConfig.setQrAccessKeyValidityPeriod(LapisStore.getInstance().getInt("QR_ACCESS_KEY_VALID_PERIOD"));

    callback.onSuccess(qrCodeConfig);
  }
}
