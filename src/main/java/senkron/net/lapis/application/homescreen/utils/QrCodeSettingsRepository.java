/*
 * Process-wide singleton that answers QR settings requests from the cache by default, or from
 * QrCodeSettingsWorker when the caller asks for a refresh. It passes the caller's callback
 * straight through and does not store remote results itself; QrCodeConfig.saveToCache does that.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.NonNull;

import senkron.net.lapis.data_layer.http.workers.QrCodeSettingsWorker;

public class QrCodeSettingsRepository implements QrCodeDataSource {

  /**
   * Volatile, so the double-checked lock in getInstance publishes a fully constructed instance to
   * other threads.
   */
  private static volatile QrCodeSettingsRepository INSTANCE = null;

  private final QrCodeDataSource mRemoteQrCodeDataSource;
  private final QrCodeDataSource mCachedQrCodeDataSource;

  // Prevent direct instantiation.
  private QrCodeSettingsRepository() {
    mRemoteQrCodeDataSource = new QrCodeSettingsWorker();
    mCachedQrCodeDataSource = new CachedQrDataSource();
  }

  public static QrCodeSettingsRepository getInstance() {
    if (INSTANCE == null) {
      synchronized (QrCodeSettingsRepository.class) {
        if (INSTANCE == null) {
          INSTANCE = new QrCodeSettingsRepository();
        }
      }
    }
    return INSTANCE;
  }

  @Override
  public void GetQrCodeSetttings(@NonNull GetQrCodeSettingsCallback callback) {
    mCachedQrCodeDataSource.GetQrCodeSetttings(callback);
  }

  /**
   * With refresh true the cache is skipped entirely; with false this behaves like the one-argument
   * overload.
   */
  public void GetQrCodeSetttings(@NonNull GetQrCodeSettingsCallback callback, boolean refresh) {
    if (refresh)
      mRemoteQrCodeDataSource.GetQrCodeSetttings(callback);
    else
      GetQrCodeSetttings(callback);
  }
}
