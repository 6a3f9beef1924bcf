/*
 * Feeds one LiveData with access-device info from two sources. Each call to
 * getCurrentAccessDeviceData posts the cached value tagged SOURCE_CACHE, then asks
 * QrAccessDeviceWorker and posts its result tagged SOURCE_REMOTE. Observers can thus see two
 * values per call, cache first. The LiveData is created once per repository, so repeated calls
 * return the same object.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.IntDef;
import androidx.lifecycle.MutableLiveData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import senkron.net.lapis.application.homescreen.models.QrAccessDeviceInfo;
import senkron.net.lapis.data_layer.http.workers.QrAccessDeviceWorker;

import timber.log.Timber;

public class AccessDeviceInfoRepository {
  public static final int SOURCE_CACHE = 0;
  public static final int SOURCE_REMOTE = 1;
  private static final long cacheValidityPolicy = 60 * 5;
  private MutableLiveData<QrAccessDeviceInfo> accessDevice;
  private AccessDeviceCachedData cacheProvider;
  private QrAccessDeviceWorker remoteProvider;

  public AccessDeviceInfoRepository() {
    accessDevice = new MutableLiveData<>();
    cacheProvider = new AccessDeviceCachedData();
    remoteProvider = new QrAccessDeviceWorker();
  }

  public MutableLiveData<QrAccessDeviceInfo> getCurrentAccessDeviceData() {

    cacheProvider.GetQrAccessDeviceInfo(new IAccessDeviceDataSource.GetAccessDeviceCallback() {
      @Override
      public void onSuccess(QrAccessDeviceInfo qrAccessDeviceInfo) {
        qrAccessDeviceInfo.setDataSource(SOURCE_CACHE);
        // setValue delivers synchronously to active observers, so they react to the cached value
        // before the remote request starts.
        accessDevice.setValue(qrAccessDeviceInfo);
        //for remote , we always check
        fetchRemoteData();
      }

      @Override
      public void onError() {
        //cache error, get it from remote
        fetchRemoteData();
      }
    });

    // Returned at once; the remote value arrives later through this same object, if the worker
    // reports success.
    return accessDevice;
  }

  private void fetchRemoteData() {
    Timber.v("getting remote access device info");
    remoteProvider.GetQrAccessDeviceInfo(new IAccessDeviceDataSource.GetAccessDeviceCallback() {
      @Override
      public void onSuccess(QrAccessDeviceInfo qrAccessDeviceInfo) {
        qrAccessDeviceInfo.setDataSource(SOURCE_REMOTE);
        accessDevice.setValue(qrAccessDeviceInfo);
      }

      @Override
      public void onError() {
        // On remote failure, the last posted value, the cached one, stays in place.
        Timber.v("access dev repo error");
      }
    });
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({SOURCE_CACHE, SOURCE_REMOTE})
  public @interface DATA_SOURCE {
  }
}
