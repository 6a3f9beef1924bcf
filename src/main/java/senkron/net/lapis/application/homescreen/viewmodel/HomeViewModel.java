/*
 * Drives the home screen. It publishes view states for the QR access area through
 * ViewStateManager, a badge flag for unread notifications and chats, and snackbar messages. QR
 * access follows the IS_QR_CODE_ON flag in LapisStore: when the flag is on, the model observes
 * AccessDeviceInfoRepository and maps each cached or remote device record to a show, hide or
 * prompt state. A SharedPreferences listener reacts when that flag changes later, and
 * AuthorizeDevice registers this phone as the access device. Every observer added here with
 * observeForever is removed in onCleared.
 */
package senkron.net.lapis.application.homescreen.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.homescreen.models.QrAccessDeviceInfo;
import senkron.net.lapis.application.homescreen.utils.AccessDeviceInfoRepository;
import senkron.net.lapis.application.homescreen.utils.HomeScreenViewStates;
import senkron.net.lapis.application.homescreen.utils.IAccessDeviceRemoteDataSource;
import senkron.net.lapis.application.shared.utils.ViewStateManager;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.QrAuthDevice;
import senkron.net.lapis.data_layer.http.workers.QrAccessDeviceWorker;
import senkron.net.lapis.ui_helper.widgets.snackbar.SnackbarHelper;
import senkron.net.lapis.util.DeviceName;
import senkron.net.lapis.util.SnackbarMessage;

import timber.log.Timber;

public class HomeViewModel extends AndroidViewModel {

  private final ObservableBoolean showBadge = new ObservableBoolean(false);
  /**
   * Each flag holds the latest value of its source, with null read as false; the badge is their
   * OR.
   */
  private boolean hasNewNotifications, hasNewSupportMessages, hasTrainnerMessages;
  /**
   * Runs for every value the repository posts. With QR on, it first runs for the cached record,
   * then again if the remote record arrives, so a state set here can be replaced moments later.
   */
  private Observer<QrAccessDeviceInfo> accessRepoObserver = qrAccessDeviceInfo -> {
    if (qrAccessDeviceInfo.getAuthorizedDeviceId().isEmpty()) {
      //no authorized device: hide qr access, prompt to authorize once remote data confirms it

      updateViewState(HomeScreenViewStates.HIDE_QR_ACCESS);

      // The prompt is also skipped whenever the stored DONT_ASK_ACCESS_DEVICE_AGAIN flag is true,
      // leaving the area hidden.
      if (qrAccessDeviceInfo.getDataSource() == AccessDeviceInfoRepository.SOURCE_REMOTE &&
          !LapisStore.getInstance().getBoolean("DONT_ASK_ACCESS_DEVICE_AGAIN")) {

        updateViewState(HomeScreenViewStates.PROMPT_TO_ENABLE_QR_ACCESS);
      }
    } else {
      // A record counts only when it names this installation's id from AppController.id(); a
      // record for another device hides the QR area.
      if (qrAccessDeviceInfo.getAuthorizedDeviceId().equals(AppController.id())) {

        // The comparison is strict and the threshold is fixed at construction. For a view model
        // created at second 1,000,000 the threshold is 740,800. A record stamped 800,000 shows the
        // code, while one stamped 740,800 or earlier hides it and raises the expiry snackbar.
        if (qrAccessDeviceInfo.getTimeStamp() > this.accessDeviceExpirationTime) {
          updateViewState(HomeScreenViewStates.SHOW_QR_ACCESS);
        } else {
          updateViewState(HomeScreenViewStates.HIDE_QR_ACCESS);
          //prompt device expired
          SnackbarHelper.Model model = new SnackbarHelper.Model();
          model.setMsgType(0);
          model.setTextResource(R.string.qr_device_expired);

          this.mSnackbarText.setValue(model);

        }
      } else {
        //update view to hide qr code display since not authorized with this device
        updateViewState(HomeScreenViewStates.HIDE_QR_ACCESS);
      }
    }
  };
  private ViewStateManager<HomeScreenViewStates> mStateManager;
  /**
   * Each setValue on this emits one snackbar model: expiry, authorization success or authorization
   * failure.
   */
  SnackbarMessage mSnackbarText = new SnackbarMessage();
  private AccessDeviceInfoRepository qrAccessDeviceRepo;
  // the device record's time is when it was stored (persist); one stored before this is older than 72 hours: expired
  private long accessDeviceExpirationTime = System.currentTimeMillis() / 1000L - (60 * 60 * 72);
  /**
   * Makes ListenForQRCodeAccessDevice create and observe the repository at most once. It also
   * tells onCleared whether there is an observer to remove.
   */
  private boolean didRegisterDeviceListener = false;
  /**
   * Kept in a field because SharedPreferences holds registered listeners weakly, so an inline
   * lambda could be collected and stop firing; onCleared also needs this same reference to
   * unregister.
   */
  private SharedPreferences.OnSharedPreferenceChangeListener listener;
  private final MediatorLiveData<Boolean> trainerChatsSource = new MediatorLiveData<>();
  private final MediatorLiveData<Boolean> supportChatsSource = new MediatorLiveData<>();
  private final MediatorLiveData<Boolean> notificationsSource = new MediatorLiveData<>();
  // the mediators pass their sources' changes on only while observed
  private final Observer<Boolean> badgeSourcesObserver = ignored -> { };


  public HomeViewModel(@NonNull Application application) {
    super(application);
    mStateManager = new ViewStateManager<>();

    // IDLE is published before any source can report, so the view has a defined state from
    // construction on.
    updateViewState(HomeScreenViewStates.IDLE);


    AppController controller = (AppController) application;
    Timber.v("homeviewmodel add source");

    // Each source writes its own flag and then recomputes the badge, so the badge turns off only
    // when all three flags are false.
    notificationsSource.addSource(controller.getRepository().getUnreadNotifications(), (hasNewNotifications) -> {
      this.hasNewNotifications = hasNewNotifications == null ? false : hasNewNotifications;
      updateBagde();
    });

    // Read only once, here. If chats are disabled at construction, the two chat mediators get no
    // sources and their flags stay false for this view model's life, even if the setting changes
    // later.
    if (LapisStore.getInstance().getBooleanWithDefault("APP_IS_CHAT_ENABLED", false)) {
      supportChatsSource.addSource(controller.getRepository().hasNewSupportChats(), (hasNewSupportMessages) -> {
        this.hasNewSupportMessages = hasNewSupportMessages == null ? false : hasNewSupportMessages;
        updateBagde();
      });

      trainerChatsSource.addSource(controller.getRepository().hasNewTrainnerChats(), (hasTrainnerMessages) -> {
        this.hasTrainnerMessages = hasTrainnerMessages == null ? false : hasTrainnerMessages;
        updateBagde();
      });
    }
    notificationsSource.observeForever(badgeSourcesObserver);
    supportChatsSource.observeForever(badgeSourcesObserver);
    trainerChatsSource.observeForever(badgeSourcesObserver);


    // With QR off at start, the area is hidden and no repository is created; the listener below
    // can still start it later.
    if (LapisStore.getInstance().getBoolean("IS_QR_CODE_ON")) {
      ListenForQRCodeAccessDevice();
    } else {
      updateViewState(HomeScreenViewStates.HIDE_QR_ACCESS);
    }

    // Turning the flag on calls ListenForQRCodeAccessDevice, which does nothing after its first
    // run. After an off-on toggle the existing observer is kept and no new fetch starts, so the
    // area stays hidden until the repository posts another value.
    listener = (sharedPreferences, key) -> {
      // key is null when the store is cleared (log out); other keys leave QR access as it is
      if ("IS_QR_CODE_ON".equals(key) && sharedPreferences.getBoolean(key, false)) {
        ListenForQRCodeAccessDevice();
      } else if ("IS_QR_CODE_ON".equals(key)) {
        updateViewState(HomeScreenViewStates.HIDE_QR_ACCESS);
      }
    };

    LapisStore.getInstance().getUserPref().registerOnSharedPreferenceChangeListener(listener);
  }

  public ViewStateManager<HomeScreenViewStates> getViewStatus() {
    return mStateManager;
  }

  @Override
  protected void onCleared() {
    LapisStore.getInstance().getUserPref().unregisterOnSharedPreferenceChangeListener(listener);
    notificationsSource.removeObserver(badgeSourcesObserver);
    supportChatsSource.removeObserver(badgeSourcesObserver);
    trainerChatsSource.removeObserver(badgeSourcesObserver);

    // The access-device observer is removed only when one was registered; otherwise
    // qrAccessDeviceRepo is null.
    if (didRegisterDeviceListener) {
      this.qrAccessDeviceRepo.getCurrentAccessDeviceData().removeObserver(accessRepoObserver);
    }
    super.onCleared();
  }

  private void ListenForQRCodeAccessDevice() {
    Timber.v("regiter access device listener");
    if (!didRegisterDeviceListener) {
      // getCurrentAccessDeviceData sets the cached value before observeForever attaches. LiveData
      // delivers the current value to a newly active observer, so the observer still receives the
      // cached record, followed by the remote one if that arrives.
      qrAccessDeviceRepo = new AccessDeviceInfoRepository();
      qrAccessDeviceRepo.getCurrentAccessDeviceData().observeForever(accessRepoObserver);

      didRegisterDeviceListener = true;
    }
  }

  /**
   * The request fields that need no lookup are filled first. Manufacturer and name come from the
   * asynchronous DeviceName lookup, and the authorization call is sent only inside that lookup's
   * callback.
   */
  public void AuthorizeDevice(Context context) {
    QrAccessDeviceWorker worker = new QrAccessDeviceWorker();
    QrAuthDevice qrAuthDevice = new QrAuthDevice();
    qrAuthDevice.setMusteriId(LapisStore.getInstance().getInt("KULLANICI_ID_VALUE"));
    qrAuthDevice.setDeviceId(AppController.id());
    qrAuthDevice.setDeviceOs("Android");
    qrAuthDevice.setDeviceType("phone");

    DeviceName.with(context).request((deviceInfo, error) -> {
      qrAuthDevice.setDeviceManufacturer(deviceInfo.manufacturer);
      qrAuthDevice.setDeviceName(deviceInfo.getName());

      worker.AuthorizeDevice(qrAuthDevice, new IAccessDeviceRemoteDataSource.AuthAccessDeviceCallback() {
        @Override
        public void onSuccess() {
          //display device authorized sucessfully
          updateViewState(HomeScreenViewStates.SHOW_QR_ACCESS);
          SnackbarHelper.Model model = new SnackbarHelper.Model();
          model.setMsgType(2);
          model.setTextResource(R.string.access_device_save_success);

          mSnackbarText.setValue(model);
        }

        @Override
        public void onError(String msg) {
          //show failure to authorize device
          updateViewState(HomeScreenViewStates.HIDE_QR_ACCESS);
          SnackbarHelper.Model model = new SnackbarHelper.Model();
          model.setMsgType(1);
          model.setTextResource(R.string.hata);

          mSnackbarText.setValue(model);
        }
      });
    });
  }

  public ObservableBoolean getShowBadge() {
    return showBadge;
  }

  public SnackbarMessage getSnackbarText() {
    return this.mSnackbarText;
  }

  /**
   * The flag is recomputed from all three fields on every source change rather than toggled, so
   * the order in which sources report does not matter.
   */
  private void updateBagde() {
    showBadge.set(checkStatus());
  }

  private boolean checkStatus() {
    return hasNewNotifications || hasNewSupportMessages || hasTrainnerMessages;
  }

  /**
   * Each call wraps the int in a fresh HomeScreenViewStates and hands it to ViewStateManager. The
   * repository observer, the preference listener and the authorization callbacks all publish
   * states through here.
   */
  final void updateViewState(@HomeScreenViewStates.HOME_VIEW_STATUS int newState) {
    mStateManager.setState(new HomeScreenViewStates(newState));
  }
}
