/*
 * Holds the record of which device is authorized for QR access. persist writes it to LapisStore as
 * JSON under AUTH_QR_ACCESS_DEVICE, and AccessDeviceCachedData reads it back. Gson maps the fields
 * to snake_case keys, so the same class can also carry a remote response. The data source tag
 * lives only in memory and tells HomeViewModel whether a value came from the cache or from the
 * remote worker.
 */
package senkron.net.lapis.application.homescreen.models;

import com.google.gson.annotations.SerializedName;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.util.JsonOperation;

import timber.log.Timber;

public class QrAccessDeviceInfo {
  /**
   * Transient, so Gson neither writes nor reads it. A deserialized instance therefore starts at 0,
   * which equals AccessDeviceInfoRepository.SOURCE_CACHE until the repository sets it.
   */
  private transient int dataSource;

  @SerializedName("device_id")
  private String AuthorizedDeviceId;
  @SerializedName("device_name")
  private String DeviceName;
  @SerializedName("device_manufacturer")
  private String DeviceManufacturer;

  /**
   * Seconds since the epoch, set by persist. HomeViewModel compares it against a threshold also
   * measured in seconds.
   */
  @SerializedName("device_expiration")
  private long timeStamp;

  /**
   * Empty strings rather than null, so HomeViewModel can call isEmpty on the id of a default
   * instance; timeStamp stays 0.
   */
  public QrAccessDeviceInfo() {
    this.AuthorizedDeviceId = "";
    DeviceManufacturer = "";
    DeviceName = "";
  }

  public QrAccessDeviceInfo(String authorizedDeviceId, String deviceName, String deviceManufacturer) {
    AuthorizedDeviceId = authorizedDeviceId;
    DeviceName = deviceName;
    DeviceManufacturer = deviceManufacturer;
  }

  /**
   * Returns true only when both serialize and put complete; any exception from either yields
   * false.
   */
  public boolean persist() {
    boolean isSuccess = false;

    try {
      Timber.v("persisting access device data");
      // Overwritten on every persist, so the stamp always records the latest store.
      this.timeStamp = System.currentTimeMillis() / 1000L;
      LapisStore.getInstance().put("AUTH_QR_ACCESS_DEVICE", JsonOperation.serialize(this));
      isSuccess = true;
    } catch (Exception e) {

    }

    return isSuccess;
  }

  public void setAuthorizedDeviceId(String authorizedDeviceId) {
    AuthorizedDeviceId = authorizedDeviceId;
  }

  public void setDeviceName(String deviceName) {
    DeviceName = deviceName;
  }

  public void setDeviceManufacturer(String deviceManufacturer) {
    DeviceManufacturer = deviceManufacturer;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getAuthorizedDeviceId() {
    return AuthorizedDeviceId;
  }

  public String getDeviceName() {
    return DeviceName;
  }

  public String getDeviceManufacturer() {
    return DeviceManufacturer;
  }

  public int getDataSource() {
    return dataSource;
  }

  public void setDataSource(int dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public String toString() {
    return "QrAccessDeviceInfo{" +
        "AuthorizedDeviceId='" + AuthorizedDeviceId + '\'' +
        ", DeviceName='" + DeviceName + '\'' +
        ", DeviceManufacturer='" + DeviceManufacturer + '\'' +
        ", timeStamp=" + timeStamp +
        '}';
  }
}
