/*
 * Drives the login screen in two steps: lisansCheck validates a license code and, if it is valid,
 * stores it and points the API at that license's tenant and service address; userLogin then signs
 * the user in, stores the user and registers for push. Each call sets dataLoading to true and
 * publishes a start view state. Every callback branch then publishes an outcome state through the
 * ViewStateManager and clears dataLoading, and failure branches also post a snackbar model. The
 * view observes getViewStatus, getSnackbarText and getDataLoading, and the states are plain ints
 * wrapped in LoginViewStates.
 */
package senkron.net.lapis.application.login.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppConfig;
import senkron.net.lapis.application.login.models.LapisUser;
import senkron.net.lapis.application.login.models.Lisans;
import senkron.net.lapis.application.login.repo.LisansDataSource;
import senkron.net.lapis.application.login.repo.LoginService;
import senkron.net.lapis.application.login.repo.UserLoginDataSource;
import senkron.net.lapis.application.login.utils.LoginViewStates;
import senkron.net.lapis.application.shared.utils.ViewStateManager;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.workers.PushWorker;
import senkron.net.lapis.data_layer.http.workers.RemoteConfigurator;
import senkron.net.lapis.ui_helper.widgets.snackbar.SnackbarHelper;
import senkron.net.lapis.util.SnackbarMessage;

public class LoginViewModel extends AndroidViewModel {

    /**
     * Message channel for the view; each failure path sets a SnackbarHelper.Model carrying message
     * type 1 and a string resource.
     */
    private final SnackbarMessage mSnackbarText = new SnackbarMessage();
    /**
     * Holds the latest LoginViewStates: -1 at construction, 0 or 4 when a request starts, and 1,
     * 2, 3, 5, 6 or 7 for the outcomes.
     */
    private final ViewStateManager<LoginViewStates> mStateManager = new ViewStateManager<>();
    private final LoginService mLoginService;
    /**
     * Progress flag for the layout; true from the start of a request until its callback runs, and
     * reset to false in every callback branch of both requests.
     */
    private final ObservableBoolean dataLoading = new ObservableBoolean(false);
    private boolean hideLogo;

    public LoginViewModel(Application application) {
        super(application);
        mLoginService = new LoginService();
        // Read once from a boolean resource, so it can differ per build or resource qualifier but
        // does not change while this ViewModel lives.
        hideLogo =  application.getResources().getBoolean(R.bool.hide_logo_login);
        // Publishes the initial state -1 so observers have a value before any request is made.
        updateViewState(-1);
    }


    /**
     * Always returns false, whatever the license state.
     */
    public Boolean getShowLisans() {
        return false;
    }

    public Boolean getHideLogo() {
        return hideLogo;
    }

    public ObservableBoolean getDataLoading() {
        return dataLoading;
    }


    public void lisansCheck(String lisans) {
        dataLoading.set(true);
        // update ui
        updateViewState(0);

        // The callback ends in onSuccess, onFail or onError, and each of the three sets
        // dataLoading back to false.
        mLoginService.checkLisansValidity(lisans, new LisansDataSource.LisansCheckCallBack() {
            @Override
            public void onSuccess(Lisans mLisans) {

                // A successful response can still carry an invalid license. When it is valid, the
                // license is persisted and the static tenant name and service URL are replaced
                // before RemoteConfig() is called, so that call starts with the new values in
                // place, and then state 3 follows. When it is invalid, the wrong-license message
                // is shown and the state becomes 1, the same as onFail.
                if (mLisans.isValid()) {

                    // Persist lisans
                    mLisans.persistLisans();

                    // Set Api's tenant name
                    LapisApi.TenantName = mLisans.getTenantDomainName();

                    // Setting servis url
                    AppConfig.setServisUrl(mLisans.ServiceAdress);


                    // Load remote config
                    RemoteConfigurator.RemoteConfig();


                    // Update view state for lisans
                    updateViewState(3);

                } else {

                    // Show message for wrong lisans
                    SnackbarHelper.Model model = new SnackbarHelper.Model();
                    model.setMsgType(1);
                    model.setTextResource(R.string.yanlis_lisans);
                    mSnackbarText.setValue(model);


                    // Update view state for wrong lisans
                    updateViewState(1);

                }


                // Runs after either branch, so the progress flag clears for valid and invalid
                // licenses alike.
                dataLoading.set(false);


            }

            @Override
            public void onFail() {
                // Update view state for failed lisans check
                updateViewState(1);


                // Show message for failed lisans check
                SnackbarHelper.Model model = new SnackbarHelper.Model();
                model.setMsgType(1);
                model.setTextResource(R.string.lisans_hata);
                mSnackbarText.setValue(model);

                dataLoading.set(false);


            }

            @Override
            public void onError(String message) {
                // Here the progress flag clears before the message is posted. The passed message
                // text is not shown; the generic lisans_hata resource is used and the state
                // becomes 2.
                dataLoading.set(false);

                // Show error message
                SnackbarHelper.Model model = new SnackbarHelper.Model();
                model.setMsgType(1);
                model.setTextResource(R.string.lisans_hata);
                mSnackbarText.setValue(model);
                updateViewState(2);
            }
        });
    }


    /**
     * Mirrors lisansCheck: state 4 at the start, then 5 on success, 6 for rejected credentials and
     * 7 on error.
     */
    public void userLogin(String username, String password) {

        dataLoading.set(true);
        // update ui
        updateViewState(4);


        // On success the user is stored before push registration is started with the application
        // context, and only then is state 5 published.
        mLoginService.LoginUser(username, password, new UserLoginDataSource.UserLoginCallback() {
            @Override
            public void onSuccess(LapisUser user) {

                // store user information
                user.PutUserInStore();

                // Sign-in to push messages
                new PushWorker(getApplication().getApplicationContext()).registerForPush();

                // Update view state
                updateViewState(5);

                // hide progress
                dataLoading.set(false);
            }

            @Override
            public void onFail() {

                updateViewState(6);

                // Show message for wrong username or password
                SnackbarHelper.Model model = new SnackbarHelper.Model();
                model.setMsgType(1);
                model.setTextResource(R.string.wrong_username_password);
                mSnackbarText.setValue(model);


                dataLoading.set(false);


            }

            @Override
            public void onError() {

                updateViewState(7);

                // Show error message
                SnackbarHelper.Model model = new SnackbarHelper.Model();
                model.setMsgType(1);
                model.setTextResource(R.string.hata);
                mSnackbarText.setValue(model);

                dataLoading.set(false);
            }
        });
    }


    /**
     * Builds a new LoginViewStates on every call, even when the same number is repeated.
     */
    private void updateViewState(int state) {
        mStateManager.setState(new LoginViewStates(state));
    }


    public SnackbarMessage getSnackbarText() {
        return mSnackbarText;
    }

    /**
     * Exposes the state manager itself; the view observes it for the outcome numbers set above.
     */
    public ViewStateManager<LoginViewStates> getViewStatus() {
        return mStateManager;
    }

}
