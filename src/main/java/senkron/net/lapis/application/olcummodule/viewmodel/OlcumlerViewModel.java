/*
 * Holds the measurement list screen's state: the loaded list as LiveData, a snackbar message
 * event, and a loading flag. loadOlcumleri raises the flag and asks the shared repository for
 * measurements. In each of the three outcomes it lowers the flag and publishes either the list, or
 * null plus a snackbar model.
 */
package senkron.net.lapis.application.olcummodule.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.olcummodule.models.UyeOlcumleri;
import senkron.net.lapis.application.olcummodule.repo.OlcumRepository;
import senkron.net.lapis.application.olcummodule.repo.OlcumService;
import senkron.net.lapis.application.olcummodule.repo.OlcumlerDataSource;
import senkron.net.lapis.ui_helper.widgets.snackbar.SnackbarHelper;
import senkron.net.lapis.util.SnackbarMessage;

public class OlcumlerViewModel extends AndroidViewModel {
    private final OlcumRepository mOlcumRepository;

    private final MutableLiveData<List<UyeOlcumleri>> olcumleriMutableLiveData;

    private final SnackbarMessage mSnackbarText = new SnackbarMessage();

    private final ObservableBoolean dataLoading = new ObservableBoolean(false);

    public OlcumlerViewModel(Application application) {
        super(application);
        ((AppController) application).getRepository();
        // The repository is a singleton, so the OlcumService created here is used only if this is
        // the first call in the process. Later view models reuse the first data source.
        mOlcumRepository = OlcumRepository.getInstance(new OlcumService());
        olcumleriMutableLiveData = new MutableLiveData<>();
        // Starts as null, the same value published after no-data or errors, so observers get null
        // until a load succeeds.
        olcumleriMutableLiveData.setValue(null);
    }

    public void loadOlcumleri() {
        dataLoading.set(true);

        // The callbacks use setValue, which LiveData allows only on the main thread, so the data
        // source must deliver its results there.
        mOlcumRepository.getOlcumler(new OlcumlerDataSource.GetOlcumlerCallback() {
            @Override
            public void onOlcumler(List<UyeOlcumleri> olcumler) {
                dataLoading.set(false);
                olcumleriMutableLiveData.setValue(olcumler);
            }

            @Override
            public void onNoOlcumler() {
                dataLoading.set(false);
                // Set to null so that a list from an earlier load does not stay published next to
                // the no-data message.
                olcumleriMutableLiveData.setValue(null);
                SnackbarHelper.Model snackbarModel = new SnackbarHelper.Model();
                snackbarModel.setMsgType(3);
                snackbarModel.setTextResource(R.string.olcumler_yok);
                mSnackbarText.setValue(snackbarModel);
            }

            @Override
            public void onError() {
                dataLoading.set(false);
                olcumleriMutableLiveData.setValue(null);
                SnackbarHelper.Model snackbarModel = new SnackbarHelper.Model();
                snackbarModel.setMsgType(1);
                snackbarModel.setTextResource(R.string.hata);
                mSnackbarText.setValue(snackbarModel);
            }
        });
    }

    public SnackbarMessage getSnackbarText() {
        return mSnackbarText;
    }

    public MutableLiveData<List<UyeOlcumleri>> getOlcumleriMutableLiveData() {
        return olcumleriMutableLiveData;
    }

    public ObservableBoolean getDataLoading() {
        return dataLoading;
    }
}
