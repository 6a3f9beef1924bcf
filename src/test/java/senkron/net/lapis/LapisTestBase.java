package senkron.net.lapis;


import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;
import mobileservice.MobileServiceStub;
import senkron.net.lapis.app.AppConfig;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.login.models.LapisUser;
import senkron.net.lapis.application.login.models.Lisans;
import senkron.net.lapis.data_layer.DataRepository;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.LapisDatabase;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.JsonOperation;
import senkron.net.lapis.util.NetworkChangeReceiver;

/**
 * Base of the job tests: the service stand-in runs in this process on a free port, and the app is
 * pointed at it the way a licence answer would (the licence host itself stays refused). Robolectric
 * keeps static fields from one test to the next, so the app's singletons are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LapisTestBase {

    protected MobileServiceStub service;

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system pick a free port; getBaseUrl is the only way to learn it.
        service = MobileServiceStub.start(0);
        Robolectric.setupContentProvider(FirebaseInitProvider.class); // the manifest's provider a process start creates
        // A snackbar left showing by an earlier test (its timeout never ran) would hold back every later one.
        setStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    @After
    public void stopService() throws Exception {
        service.stop();
        // This test's background work ends here: Room deadlocks on a database closed while a write opens it,
        // and a call left on AsyncTask's serial executor would hold back the next test's calls.
        if (AppController.getExecutors() != null) drain(AppController.getExecutors().diskIO(), 60000);
        drain(AsyncTask.SERIAL_EXECUTOR, 60000);
        // Read before the field is cleared below; clearing alone would leave the database open.
        LapisDatabase database = (LapisDatabase) getStatic(LapisDatabase.class, "sInstance");
        if (database != null) database.close();
        // Each named field must exist in its class: after a rename getDeclaredField throws
        // NoSuchFieldException and the teardown fails.
        for (Object[] f : new Object[][]{{LapisDatabase.class, "sInstance"}, {DataRepository.class, "sInstance"},
                {LapisStore.class, "sSharedPrefs"}, {AppConfig.class, "servisUrl"}, {AppController.class, "pinpointManager"},
                {FirebaseApp.class, "sDefaultApp"}, {FirebaseInstanceId.class, "sInstance"}}) {
            setStatic((Class<?>) f[0], (String) f[1], null);
        }
        // LeakCanary keeps its installed watcher in a static as well.
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
        // Undoes what licensed() sets, so the next test starts from "android".
        LapisApi.TenantName = "android";
        // A test that left it false would keep every later request from being sent.
        NetworkChangeReceiver.isConnected = true;
    }

    /** Whether what the executor holds now has run within this time (a marker queued behind it has). */
    public static boolean drain(Executor executor, long millis) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The marker proves the earlier tasks ran only on an executor that runs tasks in order, as
        // both used above do.
        executor.execute(done::countDown);
        // False on timeout; stopService ignores the result and goes on.
        return done.await(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Holds the app's service calls, which run one after another on AsyncTask's serial executor, until
     * counted down (at the latest after 20 s, so a failing test can't hold the next ones).
     */
    protected static CountDownLatch hold() {
        CountDownLatch held = new CountDownLatch(1);
        // The blocking task occupies the serial executor, so every call queued after it waits.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                // The bound also ends the hold when the test never counts down; the outcome of
                // await is ignored.
                held.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        return held;
    }

    /** Restarts the stand-in on a copy of the seed with one text of it replaced. */
    protected void seedReplaced(String text, String replacement) throws Exception {
        Path seed = Files.createTempFile("club", ".json");
        // A relative path, so tests must run from the module directory.
        String club = new String(Files.readAllBytes(Paths.get("stubs/mobileservice/club.json")), StandardCharsets.UTF_8);
        // replace changes every occurrence; a text not found leaves the seed as it was, with no
        // error.
        Files.write(seed, club.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        service.stop();
        // A new free port, so the base URL can change: call licensed() after this, not before.
        service = MobileServiceStub.start(0, seed);
        Files.delete(seed);
    }

    /** What a valid licence answer leaves in the store, with the stand-in as the club's service. */
    protected void licensed() {
        Lisans lisans = new Lisans();
        lisans.setLisansText("fabrique");
        lisans.setTenantDomainName("androidLapis");
        lisans.setServiceAdress(service.getBaseUrl());
        lisans.setLapisMobileModuller("1,2,3,4,5,6,7,8");
        lisans.persistLisans();
        // The app's statics are set directly as well as the store; stopService resets both.
        LapisApi.TenantName = lisans.getTenantDomainName();
        AppConfig.setServisUrl(lisans.getServiceAdress());
    }

    /** Behind the licence, what a login of this member leaves in the store (the service's own answer). */
    protected void loggedIn(String userName, String password) throws Exception {
        licensed();
        // userName and password go into the JSON as they are, so they must hold no quote or
        // backslash.
        String body = call("MobileLogin", "{\"userName\":\"" + userName + "\",\"password\":\"" + password + "\"}");
        // An answer that does not parse gives null here and the call fails with
        // NullPointerException.
        JsonOperation.deserialize(body, LapisUser.class).PutUserInStore();
    }

    /**
     * This phone's ANDROID_ID (Robolectric has none), taken as AppController.onCreate takes it: the app
     * keeps it as its device id for the QR access device.
     */
    protected static String phoneId() throws Exception {
        String id = "5f2a9c01d3e4b786";
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, id);
        // AppController's private static is set too, so code reading either the setting or
        // uniqueID sees the same id.
        java.lang.reflect.Field f = senkron.net.lapis.app.AppController.class.getDeclaredField("uniqueID");
        f.setAccessible(true);
        f.set(null, id);
        return id;
    }

    /** A POST to the stand-in, outside the app, as setup or to read the service's state. */
    protected String call(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(service.getBaseUrl() + "/MobileService/Rest/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // With "\\A" as delimiter the whole body is one token; an empty body gives "". An error
        // status makes getInputStream throw, so a failing endpoint fails the test here.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Lets the main looper run until the condition holds (background calls post their answers to it). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Runs what background calls posted; the sleep gives those threads time to answer.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more pass, so work posted while the condition became true runs as well.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper run for a while, for what has no visible end (an answer that changes nothing). */
    protected void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Texts of the snackbars shown on the activity. */
    protected static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /**
     * Lets the snackbar on this screen time out (a short one lasts 1.5 s) before the next message is awaited:
     * Material's queue holds a snackbar waiting behind another only weakly, so a collection could drop it unshown.
     */
    protected static void snackbarTimesOut(Activity screen) {
        // At most ten half-second steps, 5 s in all; a snackbar still showing after that ends the
        // loop without failing.
        for (int i = 0; i < 10 && screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null; i++)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static Object getStatic(Class<?> c, String name) throws Exception {
        // Only fields declared in that class itself are found, not inherited ones.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
