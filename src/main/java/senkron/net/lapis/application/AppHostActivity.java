/*
 * Hosts the app's fragments in one container, showing HomeScreenFragment on first launch and
 * swapping fragments on request, and drives the logout flow. logout shows a confirmation dialog
 * whose result comes back through buttonClick to LogoutConfirm. LogoutConfirm clears user data at
 * once, and after a one second delay it marks the push endpoint as logged out, resets the login
 * flags and restarts at the splash screen in a new task.
 */
package senkron.net.lapis.application;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.homescreen.fragments.HomeScreenFragment;
import senkron.net.lapis.application.shared.AppNavigationHost;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.workers.PushWorker;
import senkron.net.lapis.util.NetworkChangeReceiver;

public class AppHostActivity extends BaseActivity implements AppNavigationHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_host);

        // Add HomeScreenFragment to activity when first launched
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the "home" fragment itself, so adding it
            // again would put a second copy in the container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeScreenFragment(),"home")
                    .commit();
        }
    }

    @Override
    public void navigateTo(Fragment fragment, boolean addToBackstack) {
        // replace removes whatever fragment is in the container; without a back stack entry, Back
        // cannot return to it.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment);

        // Add the transaction to the back stack
        if (addToBackstack) {
            transaction.addToBackStack(null);
        }

        // Commit the transaction
        transaction.commit();
    }


    @Override
    public void logout() {
        // When offline the dialog uses the id "NO_WEB", which buttonClick ignores, so logout
        // cannot go ahead without a connection.
        if (NetworkChangeReceiver.isConnected) {
            showAlert(getResources().getString(R.string.loging_out), getResources().getString(R.string.loging_out_text),
                    getResources().getString(R.string.iptal), "LOGOUT", getResources().getString(R.string.tamam), "LOGOUT", true);
        } else
            showAlert(getResources().getString(R.string.uyurisi), getResources().getString(R.string.loging_out_internet_uyurisi),
                    getResources().getString(R.string.iptal), "NO_WEB", getResources().getString(R.string.tamam), "NO_WEB", false);
    }

    /**
     * Deletes the push endpoint id and clears the stored user and the local push and chat messages
     * right away; the delayed block finishes the logout.
     */
    public void LogoutConfirm() {
        LapisApi.DeleteEndpointId(new PushWorker(this.getApplicationContext()));
        showProgress(getResources().getString(R.string.loging_out));
        LapisStore.getInstance().clearUser();
        ((AppController) this.getApplication()).getRepository().deleteAllPushMessage();
        ((AppController) this.getApplication()).getRepository().deleteChatMessages();

        Handler handler = new Handler();
        // After 1000 ms the Pinpoint endpoint gets UserIsLogged = ["0"] if a manager exists,
        // IS_LOGIN and IS_PUSH_ON become false, and the splash screen starts in a cleared new task
        // so no earlier screen stays on the back stack.
        handler.postDelayed(() -> {
            List<String> eligibility = new ArrayList<>();
            eligibility.add("0");
            if (AppController.pinpointManager != null) {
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
    public void buttonClick(int buttonID, String ID) {
        // Button id 1 is excluded, so any other button of a dialog whose id contains "LOGOUT" logs
        // out; "NO_WEB" dialogs never do.
        if (ID.contains("LOGOUT") && buttonID != 1) {
            LogoutConfirm();
        }
    }

}
