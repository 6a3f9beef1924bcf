/*
 * Settings screen that shows the stored user name, a masked password a checkbox can reveal, the
 * licence text, the app version, an auto-play video toggle and a language spinner. It also lets
 * the user change the password, log out and, when QR codes are on, link this device as the QR
 * access device. Values are read from and written to LapisStore, and the QR section follows
 * LiveData from AccessDeviceInfoRepository. Authorizing a device or switching language restarts
 * AppHostActivity in a cleared task. Logout uses the same confirm dialog, buttonClick and delayed
 * LogoutConfirm sequence as the host activity.
 */
package senkron.net.lapis.application;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.homescreen.utils.AccessDeviceInfoRepository;
import senkron.net.lapis.application.homescreen.utils.IAccessDeviceRemoteDataSource;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.QrAuthDevice;
import senkron.net.lapis.data_layer.http.workers.PushWorker;
import senkron.net.lapis.data_layer.http.workers.QrAccessDeviceWorker;
import senkron.net.lapis.databinding.ActivityAyarlarBinding;
import senkron.net.lapis.ui_helper.UiUtils;
import senkron.net.lapis.ui_helper.dialogs.PasswordChangeDialogFragment;
import senkron.net.lapis.ui_helper.widgets.snackbar.SnackbarHelper;
import senkron.net.lapis.util.DeviceName;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.NetworkChangeReceiver;

public class Ayarlar extends BaseActivity implements PasswordChangeDialogFragment.Listener {

    private static final String PASS_CHANGE_DIALOG_TAG = "PASS_CHANGE_DIALOG";
    /**
     * Checked again after a password change, so a revealed field shows the new password.
     */
    private CheckBox showPassCheckBox;
    /**
     * Shows eight asterisks unless the checkbox reveals the stored password.
     */
    private TextView passField;
    ActivityAyarlarBinding settingBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);
        setHeaderViewText(getResources().getString(R.string.ayarlar));
        settingBinding = DataBindingUtil.setContentView(this, R.layout.activity_ayarlar);
        showLisans();

        TextView userNameField = findViewById(R.id.userNameField);
        if (userNameField != null) {
            userNameField.setText(LapisStore.getInstance().getString("USERNAME"));
        }
        passField = findViewById(R.id.passField);
        if (passField != null) {
            passField.setText("********");
        }
        showPassCheckBox = findViewById(R.id.show_hide_pas);
        ImageButton changePasswordButton = findViewById(R.id.change_password);
        changePasswordButton.setOnClickListener((v) -> {
            changeUserPassword();
        });
        TextView versionText = findViewById(R.id.versyon_text);
        if (versionText != null) {
            versionText.setText("8.0.2");
        }

        // Defaults to false when the key is missing from USER_STORE.
        boolean playVideosAutomatically = LapisStore.getInstance().getBooleanWithDefault
                ("PLAY_VIDEO_AUTOMATICALLY", false, LapisStore.USER_STORE);

        CheckBox automaticPlay_check = findViewById(R.id.auto_play_check);
        automaticPlay_check.setChecked(playVideosAutomatically);
        automaticPlay_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LapisStore.getInstance().put("PLAY_VIDEO_AUTOMATICALLY", isChecked);
        });

       // The QR section is set up only when IS_QR_CODE_ON is stored as true; otherwise its
       // containers stay as the layout declares them.
       if (LapisStore.getInstance().getBoolean("IS_QR_CODE_ON"))
           handleQrCode();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so the spinner shows the stored language whenever the screen
        // returns.
        setupLangSpinner();
    }

    private void handleQrCode() {
        AccessDeviceInfoRepository accessDeviceInfoRepository = new AccessDeviceInfoRepository();
        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed, and
        // the section is redrawn for each new value.
        accessDeviceInfoRepository.getCurrentAccessDeviceData().observe(this,deviceData-> {
            // Three cases: with no authorized device both containers are hidden and registration
            // is offered only for remote data; an id equal to AppController.id() is shown as the
            // current device; any other id shows its manufacturer and name.
            if(deviceData.getAuthorizedDeviceId().isEmpty())
            {
                settingBinding.linkedQrCodeAccessDeviceContanier.setVisibility(View.GONE);
                settingBinding.registerQrCodeDeviceContanier.setVisibility(View.GONE);
                // Only data from the remote source shows the register switch; data from any other
                // source leaves it hidden.
                if(deviceData.getDataSource() == AccessDeviceInfoRepository.SOURCE_REMOTE)
                {
                    settingBinding.linkedQrCodeAccessDeviceContanier.setVisibility(View.GONE);
                    settingBinding.registerQrCodeDeviceContanier.setVisibility(View.VISIBLE);
                    // Checking the switch opens a confirm dialog: confirming authorizes the
                    // device, and declining unchecks the switch, which calls this listener again
                    // with false and does nothing.
                    settingBinding.registerQrCodeDevice.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            new MaterialAlertDialogBuilder(this)
                                    .setTitle(R.string.register_qr_device_dialog_header)
                                    .setMessage(R.string.register_qr_device_settings_dialog_content)
                                    .setPositiveButton(R.string.register_qr_device_dialog_btn_positive, (dialogInterface, which)->{
                                        AuthorizeDevice();
                                    })
                                    .setNegativeButton(R.string.register_qr_device_dialog_btn_negative, (dialogInterface, which)->{
                                        settingBinding.registerQrCodeDevice.setChecked(false);
                                    })
                                    .show();
                        }
                    });
                }
            } else if(deviceData.getAuthorizedDeviceId().equals(AppController.id())) {
                settingBinding.linkedQrCodeAccessDeviceContanier.setVisibility(View.VISIBLE);
                settingBinding.linkedQrCodeAccessDevice.setText(R.string.current_device);
                settingBinding.registerQrCodeDeviceContanier.setVisibility(View.GONE);
            } else {
                settingBinding.linkedQrCodeAccessDeviceContanier.setVisibility(View.VISIBLE);
                settingBinding.linkedQrCodeAccessDevice.setText(String.format("%s %s", deviceData.getDeviceManufacturer(), deviceData.getDeviceName()));
                settingBinding.registerQrCodeDeviceContanier.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds the request from the stored customer id and the device id, and fills in manufacturer
     * and name only inside DeviceName's callback. The request is therefore sent only after that
     * lookup answers.
     */
    private void AuthorizeDevice() {
        QrAccessDeviceWorker accessDeviceWorker = new QrAccessDeviceWorker();
        QrAuthDevice authDevice = new QrAuthDevice();
        authDevice.setMusteriId(LapisStore.getInstance().getInt("KULLANICI_ID_VALUE"));
        authDevice.setDeviceId(AppController.id());
        authDevice.setDeviceOs("Android");
        authDevice.setDeviceType("phone");
        DeviceName.with(this).request((info, error) -> {
            authDevice.setDeviceManufacturer(info.manufacturer);
            authDevice.setDeviceName(info.getName());
            accessDeviceWorker.AuthorizeDevice(authDevice, new IAccessDeviceRemoteDataSource.AuthAccessDeviceCallback() {
                @Override
                public void onSuccess() {
                    settingBinding.linkedQrCodeAccessDeviceContanier.setVisibility(View.VISIBLE);
                    settingBinding.linkedQrCodeAccessDevice.setText(R.string.current_device);
                    settingBinding.registerQrCodeDeviceContanier.setVisibility(View.GONE);
                    Intent intent = new Intent(getApplicationContext(), AppHostActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(String message) {
                    settingBinding.linkedQrCodeAccessDeviceContanier.setVisibility(View.GONE);
                    settingBinding.registerQrCodeDevice.setChecked(false);
                    SnackbarHelper.Model snackbarModel = new SnackbarHelper.Model();
                    snackbarModel.setMsgType(1);
                    snackbarModel.setTextResource(R.string.hata);
                    showSnackBar(snackbarModel);
                }
            });
        });

    }

    /**
     * Finds the position of the stored language (default "tr") in languages_codes_array and
     * selects it in a spinner filled from languages_names_array, so the two arrays must list
     * languages in the same order.
     */
    private void setupLangSpinner() {

       String currentLang = LapisStore.getInstance().getStringWithDefault("APP_LANGUAGE", "tr", LapisStore.APP_STORE);
       List<String> langsCodes = Arrays.asList(getResources().getStringArray(R.array.languages_codes_array));
       int index =  langsCodes.indexOf(currentLang);

        Spinner sp = findViewById(R.id.langSpinner);
        Helper.setupSpinnerWithSelection(this, Arrays.asList(getResources().getStringArray(R.array.languages_names_array)),sp,langSpinnerhandler,-1);
        sp.setSelection(index);
    }

    /**
     * A selection whose position differs from the stored language saves the new code and restarts
     * AppHostActivity. Selecting the current language changes nothing, and the call from
     * setSelection during setup is such a selection. Example: stored "tr" at index 0, user picks
     * position 1, so the code at index 1 is stored and the app restarts.
     */
    private final AdapterView.OnItemSelectedListener langSpinnerhandler = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String currentLang = LapisStore.getInstance().getStringWithDefault("APP_LANGUAGE", "tr", LapisStore.APP_STORE);
            List<String> langsCodes = Arrays.asList(getResources().getStringArray(R.array.languages_codes_array));
            int currentIndex =  langsCodes.indexOf(currentLang);
            if(currentIndex != position) {
                String selectedLang = langsCodes.get(position);
                LapisStore.getInstance().put("APP_LANGUAGE", selectedLang, LapisStore.APP_STORE);
                Intent intent = new Intent(getApplicationContext(), AppHostActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finish();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void changeUserPassword() {
        // setRetainInstance keeps the dialog fragment across configuration changes; the entered
        // password comes back through changeToNewPassword.
        PasswordChangeDialogFragment passwordChangeDialogFragment = PasswordChangeDialogFragment.newInstance();
        passwordChangeDialogFragment.setRetainInstance(true);
        passwordChangeDialogFragment.show(getSupportFragmentManager(), PASS_CHANGE_DIALOG_TAG);
    }

    private void showLisans() {
        EditText lisans = findViewById(R.id.lisans_text);
        if (lisans != null) {
            lisans.setText(LapisStore.getInstance().getString("LISAN_KEY"));
        }
    }

    /**
     * Shows the stored password while the checkbox is checked and eight asterisks otherwise.
     */
    public void show_pass_checkBox_click(View view) {
        CheckBox ch = (CheckBox) view;
        if (ch.isChecked()) {
            // show password
            passField.setText(LapisStore.getInstance().getString("PASSWORD"));
        } else {
            // hide password
            passField.setText("********");
        }
    }


    @Override
    public void buttonClick(int buttonID, String ID) {
        // Button id 1 is excluded, so only another button of a dialog whose id contains "LOGOUT"
        // logs out.
        if (ID.contains("LOGOUT") && buttonID != 1) {
            LogoutConfirm();
        }
    }


    /**
     * Takes a View so it can act as a layout click handler; offline it shows a "NO_WEB" dialog
     * that buttonClick ignores.
     */
    public void Logout(View view) {
        if (NetworkChangeReceiver.isConnected) {
            showAlert(getResources().getString(R.string.loging_out), getResources().getString(R.string.loging_out_text),
                    getResources().getString(R.string.iptal), "LOGOUT", getResources().getString(R.string.tamam), "LOGOUT", true);
        } else
            showAlert(getResources().getString(R.string.uyurisi), getResources().getString(R.string.loging_out_internet_uyurisi),
                    getResources().getString(R.string.iptal), "NO_WEB", getResources().getString(R.string.tamam), "NO_WEB", false);
    }

    /**
     * Removes the push endpoint id, stores nothing for the user, and deletes local push and chat
     * messages at once; the rest of the logout waits one second.
     */
    public void LogoutConfirm() {
        LapisApi.DeleteEndpointId(new PushWorker(this.getApplicationContext()));
        showProgress(getResources().getString(R.string.loging_out));
        LapisStore.getInstance().clearUser();
        ((AppController) this.getApplication()).getRepository().deleteAllPushMessage();
        ((AppController) this.getApplication()).getRepository().deleteChatMessages();

        Handler handler = new Handler();
        // After 1000 ms the endpoint is tagged UserIsLogged = ["0"] if Pinpoint is set up, both
        // login and push flags turn false, and the splash screen opens in a cleared task.
        handler.postDelayed(() -> {
            if (AppController.pinpointManager != null) {
                List<String> eligibility = new ArrayList<>();
                eligibility.add("0");
                AppController.pinpointManager.getTargetingClient().addAttribute("UserIsLogged", eligibility);
                AppController.pinpointManager.getTargetingClient().updateEndpointProfile();
            }
            LapisStore.getInstance().put("IS_LOGIN", false);
            LapisStore.getInstance().put("IS_PUSH_ON", false);
            Intent intent = new Intent(getApplicationContext(), SplashHostActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            dismissProgress();
            startActivity(intent);
            finish();
        }, 1000);
    }

    @Override
    public void changeToNewPassword(String newPassword) {
        // The stored password changes only on SUCCESS, after the server accepts it; SERVER_ERROR
        // shows a generic message, FAIL shows the server's statusMessage, and any other status
        // code does nothing.
        LapisApi.ChangePassword(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int statusCode, String statusMessage) {
                switch (statusCode) {
                    case API_CALL.SERVER_ERROR:
                        UiUtils.showErrorToast(Ayarlar.this, getResources().getString(R.string.server_hata));
                        break;

                    case API_CALL.SUCCESS:
                        LapisStore.getInstance().put("PASSWORD", newPassword);
                        UiUtils.showInfoToast(Ayarlar.this, getResources().getString(R.string.success));
                        // The visible field changes only while it is revealed; otherwise it keeps
                        // the mask.
                        if (showPassCheckBox.isChecked()) {
                            passField.setText(newPassword);
                        }
                        break;
                    case API_CALL.FAIL:
                        UiUtils.showErrorToast(Ayarlar.this, statusMessage);
                        break;
                }
            }

            @Override
            public void onErrorResponse(String message) {
                // Called when the request itself fails, so the user is asked to check the
                // connection.
                UiUtils.showErrorToast(Ayarlar.this, getResources().getString(R.string.internet_check));
            }
        }, newPassword);



    }

}
