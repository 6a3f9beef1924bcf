/*
 * Builds the QR access token for the logged-in customer and exposes the stored code validity
 * period. Both the customer id and the period are read from LapisStore once, when the view model
 * is created.
 */
package senkron.net.lapis.application.homescreen.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import senkron.net.lapis.data_layer.LapisStore;

public class QrKeyViewModel extends AndroidViewModel {
  private final String musteriID;
  private final int codeValidityPeriod;
  private final ObservableBoolean dataLoading = new ObservableBoolean(false);

  public QrKeyViewModel(@NonNull Application application) {
    super(application);

    this.musteriID = String.valueOf(LapisStore.getInstance().getInt("KULLANICI_ID_VALUE"));

    this.codeValidityPeriod = LapisStore.getInstance().getInt("QR_ACCESS_KEY_VALID_PERIOD");


  }

  public int getCodeValidityPeriod() {
    return codeValidityPeriod;
  }

  public ObservableBoolean getDataLoading() {
    return dataLoading;
  }

  public String getKeyToken() {
    // dataLoading is raised and lowered within this one synchronous call.
    dataLoading.set(true);

    // Seconds since the epoch. For customer id 42 at second 1000 the token is "GP42;1000", so two
    // calls within the same second return the same string.
    long timeStamp = (System.currentTimeMillis() / 1000);

    //token is the customer id with the current time stamp
    String token = "GP" + musteriID + ";" + timeStamp;

    dataLoading.set(false);
    return token;
  }
}
