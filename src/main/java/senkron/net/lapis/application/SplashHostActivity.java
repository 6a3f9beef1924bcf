/*
 * Runs the app's entry flow inside a single fragment container: a splash fragment first, then an
 * optional ads fragment, then either the main host activity or a login fragment. Crash reporting
 * is set up and a device-name request is started before the first fragment is added. The splash
 * and ads fragments report back through the splashFinished and onAdCloseClick callbacks, and both
 * routes end in continueToApp. navigateTo lets hosted fragments swap the container content,
 * optionally onto the back stack.
 */
package senkron.net.lapis.application;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppConfig;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.login.LoginFragment;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.application.shared.NavigationHost;
import senkron.net.lapis.application.shared.adsmodule.fragments.LapisAdsFragment;
import senkron.net.lapis.application.shared.adsmodule.utils.AdsActions;
import senkron.net.lapis.application.splashscreen.SplashScreenFragment;
import senkron.net.lapis.util.DeviceName;

public class SplashHostActivity extends BaseActivity implements NavigationHost, AdsActions {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lapis_main);
        Fabric.with(this, new Crashlytics());
        // Request the device info; the result is not used here
        DeviceName.with(this).request((info, error) -> {
        });
        // Only a fresh start adds the splash; after recreation the fragment manager restores its
        // own fragments, so adding here again would stack a second splash.
        if(savedInstanceState == null){
            getSupportFragmentManager().beginTransaction().add(R.id.container,new SplashScreenFragment())
                    .commit();
        }

    }

    public boolean isLogged(){
        return ((AppController)getApplication()).isLogin();
    }

    @Override
    public void navigateTo(Fragment destination, boolean addToBackstack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, destination);

        if (addToBackstack) {
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    @Override
    public void splashFinished() {
        // The ads fragment is added over the splash rather than replacing it, and the flow resumes
        // only when it calls onAdCloseClick.
        if(AppConfig.hasAds())
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, LapisAdsFragment.newInstance()).commit();
        else
            continueToApp();
    }

    @Override
    public void onAdCloseClick() {
        continueToApp();
    }

    /**
     * The login state is read from the application object each time this runs, not cached in the
     * activity.
     */
    private void continueToApp(){
        if(isLogged()) {
            final Intent intent = new Intent(getApplicationContext(), AppHostActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK with CLEAR_TASK starts the host activity in a fresh task, and finish() also
            // removes this activity so Back cannot return to the splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
        } else {
            // The login fragment is added on top of the existing container content, without a back
            // stack entry.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new LoginFragment()).commit();
        }
    }
}
