/*
 * Carries the QR code validity period parsed from qr_code_validity_period. saveToCache stores it
 * in LapisStore under QR_ACCESS_KEY_VALID_PERIOD, the key that CachedQrDataSource and
 * QrKeyViewModel read.
 */
package senkron.net.lapis.application.homescreen.models;

import com.google.gson.annotations.SerializedName;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.BaseObject;

public class QrCodeConfig extends BaseObject {
  @SerializedName("qr_code_validity_period")
  private int qrAccessKeyValidityPeriod;

  public boolean saveToCache() {
    boolean isOnDisk = false;
    // Returns true once the put finishes; any exception yields false.
    try {
      LapisStore.getInstance().put("QR_ACCESS_KEY_VALID_PERIOD", qrAccessKeyValidityPeriod);
      isOnDisk = true;
    } catch (Exception e) {
    }
    return isOnDisk;
  }

  public int getQrAccessKeyValidityPeriod() {
    return qrAccessKeyValidityPeriod;
  }

  public void setQrAccessKeyValidityPeriod(int qrAccessKeyValidityPeriod) {
    this.qrAccessKeyValidityPeriod = qrAccessKeyValidityPeriod;
  }
}
