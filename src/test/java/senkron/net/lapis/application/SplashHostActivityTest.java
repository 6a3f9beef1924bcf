/*
 * Checks where SplashHostActivity leads after its delay. afterSplash builds the activity and
 * advances the main looper by 1100 ms, and shown reads the fragment in the container. A logged-in
 * member is sent straight to AppHostActivity. With only a licence, a start of AppController first
 * stores remote config with ads on. The splash then shows LapisAdsFragment, whose close button
 * counts down before leading to LoginFragment.
 */
package senkron.net.lapis.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.login.LoginFragment;
import senkron.net.lapis.application.shared.adsmodule.fragments.LapisAdsFragment;
import senkron.net.lapis.data_layer.LapisStore;

/** The app's start: the splash, the sponsor ad when remote config turned ads on, then login or home. */
public class SplashHostActivityTest extends LapisTestBase {

    private SplashHostActivity afterSplash() {
        SplashHostActivity activity = Robolectric.buildActivity(SplashHostActivity.class).setup().get();
        // Advancing 1100 ms of main looper time lets the splash's delayed step run before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    private static Fragment shown(SplashHostActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void loggedInMemberGoesFromSplashToHome() throws Exception {
        loggedIn("ayse", "ayse123");
        SplashHostActivity activity = afterSplash();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppHostActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK together with finishing leaves no splash to go back to.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adFromRemoteConfigCountsDownThenClosesToLogin() throws Exception {
        licensed();
        // the next start of the app (a new process, without LeakCanary's watcher): RemoteConfig, then LapisAds
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
        ((AppController) RuntimeEnvironment.getApplication()).onCreate();
        LapisStore store = LapisStore.getInstance();
        // The wait ends once remote config has been stored; only then are the ad flag and URL
        // read.
        waitFor(() -> store.getInt("AD_TIMEOUT") == 5);
        assertTrue(store.getBoolean("APP_HAS_ADS"));
        String adUrl = store.getString("AD_URL");
        assertEquals("http://127.0.0.1/ad.png", adUrl);
        assertNull(AppController.pinpointManager); // no member logged in: no push set-up

        SplashHostActivity activity = afterSplash();
        assertTrue(shown(activity) instanceof LapisAdsFragment);
        WebView web = activity.findViewById(R.id.ads_webview);
        waitFor(() -> adUrl.equals(shadowOf(web).getLastLoadedUrl()));
        ViewGroup root = (ViewGroup) shown(activity).getView();
        // The close button is the ad fragment's last child, and it stays GONE until the page
        // reports it has loaded.
        Button close = (Button) root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, adUrl); // what the WebView reports when the page has loaded
        // Once loaded, the button shows the timeout of 5 and is disabled.
        assertEquals("5", close.getText().toString());
        assertFalse(close.isEnabled());
        // After 2500 ms it is still disabled; another 2600 ms, 5100 in all, passes the 5 s
        // timeout, and the button shows X and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(close.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals("X", close.getText().toString());
        assertTrue(close.isEnabled());
        close.performClick();
        // Idling runs the fragment transaction that puts the login in place of the ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LoginFragment);
    }
}
