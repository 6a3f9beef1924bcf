/*
 * Contract for delivering QR code settings through a callback that separates found settings, no
 * settings and errors. CachedQrDataSource and QrCodeSettingsRepository implement it.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.NonNull;

import senkron.net.lapis.application.homescreen.models.QrCodeConfig;

public interface QrCodeDataSource {
  void GetQrCodeSetttings(@NonNull GetQrCodeSettingsCallback callback);

  interface GetQrCodeSettingsCallback {
    void onSuccess(QrCodeConfig qrCodeConfig);

    void onNoSettings();

    void onError();
  }
}
