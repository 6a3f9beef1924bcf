/*
 * Gives LapisAdsFragment the ad settings as LiveData, which the app repository fills on request.
 */
package senkron.net.lapis.application.shared.adsmodule.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.shared.adsmodule.model.LapisAd;
import senkron.net.lapis.data_layer.DataRepository;

/**
 * The ViewModel for LapisAdsFragment.
 */
public class LapisAdsViewModel extends AndroidViewModel {


    private final DataRepository mRepository;

    private MutableLiveData<LapisAd> lapisAdLiveData;


    public LapisAdsViewModel(Application application) {
        super(application);
        // The application must be the AppController; otherwise this cast throws.
        mRepository = ((AppController)application).getRepository();
    }


    public LiveData<LapisAd> getAdParams() {
        // The LiveData is created, and the repository asked, only on the first call. Later calls,
        // such as after a configuration change, get the same object without a new request.
        if (lapisAdLiveData == null) {
            lapisAdLiveData = new MutableLiveData<>();
            mRepository.getAdsSettings(lapisAdLiveData);
        }
        return lapisAdLiveData;
    }
}
