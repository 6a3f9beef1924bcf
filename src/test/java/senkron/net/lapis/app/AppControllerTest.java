/*
 * Runs AppController.onCreate as if the process had just started, against the test service, and
 * checks what it leaves in LapisStore, LapisApi, the platform and the default Authenticator.
 * restart clears LeakCanary's static watcher before calling onCreate again. Each test first seeds
 * the store (a logged-in member, a push flag) or the platform (ANDROID_ID, notification
 * permission). Work that finishes in the background is awaited through store flags with waitFor.
 * Push registrations made by the start are then deleted at the service with DeleteToken or
 * DeleteEndpoint.
 */
package senkron.net.lapis.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.provider.Settings;

import java.net.Authenticator;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.NetworkChangeReceiver;

/** The app's start (AppController.onCreate) behind a licence and a login: remote config and push. */
public class AppControllerTest extends LapisTestBase {

    /** The next start of the app's process (a new process starts without LeakCanary's watcher). */
    private LapisStore restart() {
        // Without this reset, the repeated onCreate would meet the watcher left by the earlier
        // start in the same test process.
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
        ((AppController) RuntimeEnvironment.getApplication()).onCreate();
        // The store is fetched after onCreate, so the caller reads the instance the new start
        // works with.
        return LapisStore.getInstance();
    }

    @Test
    public void startLoadsRemoteConfigAndSetsUpPush() throws Exception {
        loggedIn("ayse", "ayse123");
        // Seeded with a bare value so the assertion below shows the start rewrote it, here from
        // "android" to "androidLapis".
        LapisApi.TenantName = "android";
        // The start reads this platform id into AppController.id() and copies it into the app
        // store under DEVICE_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        LapisStore store = restart();
        assertEquals("androidLapis", LapisApi.TenantName);
        // AppConfig's service URL must equal the local test service's base URL, so every later
        // call reaches it.
        assertEquals(service.getBaseUrl(), AppConfig.getServisUrl());
        assertEquals("a1b2c3d4e5f60789", AppController.id());
        assertEquals("a1b2c3d4e5f60789", store.getString("DEVICE_ID", LapisStore.APP_STORE));
        // The start registers a NetworkChangeReceiver on the application; Robolectric's shadow
        // lists every registered receiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof NetworkChangeReceiver));
        // Remote config and token registration finish off the main thread, so all three values are
        // polled together rather than asserted once.
        waitFor(() -> store.getInt("QR_ACCESS_KEY_VALID_PERIOD") == 30 && store.getInt("AD_TIMEOUT") == 5
                && store.getBoolean("DID_REGISTER_TOKEN"));
        assertTrue(store.getBoolean("APP_HAS_ADS") && store.getBoolean("APP_IS_CHAT_ENABLED") && store.getBoolean("IS_QR_CODE_ON"));
        assertEquals("http://127.0.0.1/ad.png", store.getString("AD_URL"));
        // PushSettings, then Pinpoint and Firebase, then RegisterDeviceToken at the service
        assertTrue(store.getBoolean("DID_SETUP_PUSH"));
        // Removes the token the start registered; the service's reply is expected to be the text
        // null.
        assertEquals("null", call("DeleteToken", "{\"Token\":\"" + store.getString("PUSH_TOKEN") + "\"}"));
    }

    @Test
    public void startWithPushSetUpRegistersTheEndpointAgainWhenNotificationsAreAllowed() throws Exception {
        loggedIn("ayse", "ayse123");
        LapisStore.getInstance().put("DID_SETUP_PUSH", true); // as an earlier start's set-up left it
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off, this start must neither turn push on nor register a token;
        // settle gives the background work 1500 ms to show it.
        shadowOf(notifications).setNotificationsEnabled(false);
        LapisStore store = restart();
        settle(1500);
        assertFalse(store.getBoolean("IS_PUSH_ON") || store.getBoolean("DID_REGISTER_TOKEN"));
        shadowOf(notifications).setNotificationsEnabled(true);
        restart();
        waitFor(() -> store.getBoolean("DID_REGISTER_TOKEN"));
        // The endpoint id comes from the Pinpoint manager the second start created, and is deleted
        // at the service afterwards.
        String endpoint = AppController.pinpointManager.getTargetingClient().currentEndpoint().getEndpointId();
        assertEquals("null", call("DeleteEndpoint", "{\"amazonEndpointId\":\"" + endpoint + "\"}"));
    }

    /** A server's challenge: the credentials that the start sets up answer the club's service alone. */
    @Test
    public void serverCredentialsGoOnlyToTheClubsService() throws Exception {
        // Only a licence is set up here; no member logs in.
        licensed();
        URL club = new URL(service.getBaseUrl() + "/MobileService/Rest/MobileLogin");
        URL other = new URL("http://other.example/MobileService/Rest/MobileLogin");
        // Asks the default Authenticator as the HTTP stack would on a basic challenge from the
        // test service's host and port; a non-null answer means credentials are given.
        assertNotNull(Authenticator.requestPasswordAuthentication(club.getHost(), null, club.getPort(), "http", "", "basic", club, Authenticator.RequestorType.SERVER));
        // The same challenge from another host on port 80 gets null.
        assertNull(Authenticator.requestPasswordAuthentication(other.getHost(), null, 80, "http", "", "basic", other, Authenticator.RequestorType.SERVER));
    }
}
