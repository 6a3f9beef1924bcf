/*
 * Drives the Ayarlar settings screen against the test service through its real views, dialogs and
 * toasts. open builds the screen with FLAG_ACTIVITY_NO_HISTORY and lets queued work run.
 * changePassword fills and submits the password sheet, and loginWorks checks a password with a
 * direct MobileLogin call. Each test logs the member in first, acts on the screen, then checks
 * both LapisStore and the service, so a change must land in both. The language test follows the
 * restart intent into AppHostActivity and a profile screen to see the new locale reach layouts and
 * service parameters.
 */
package senkron.net.lapis.application;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import senkron.net.lapis.R;
import senkron.net.lapis.application.userinfo.KullaniciDetay;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.RemoteConfig;
import senkron.net.lapis.util.NetworkChangeReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (backdrop "Settings"): password, language, video autoplay, licence and version, access device, log out. */
public class AyarlarTest extends MemberAreaTestBase {

    /**
     * setup runs create, start and resume; settle(200) then lets the screen's first loading work
     * run before any assertion.
     */
    private Ayarlar open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ayarlar.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Ayarlar a = Robolectric.buildActivity(Ayarlar.class, intent).setup().get();
        settle(200);
        return a;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Ayarlar a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the password sheet, types both fields and taps change; gives the sheet. */
    private Fragment changePassword(Ayarlar a, String pass, String again) throws Exception {
        // The sheet is a DialogFragment tagged PASS_CHANGE_DIALOG; settle lets the fragment
        // transaction commit before the lookup.
        a.findViewById(R.id.change_password).performClick();
        settle(100);
        Fragment sheet = a.getSupportFragmentManager().findFragmentByTag("PASS_CHANGE_DIALOG");
        // Both entries and the button are looked up from the dialog's root view, so they come from
        // the same window.
        View v = ((DialogFragment) sheet).getDialog().findViewById(R.id.new_password_entry).getRootView();
        ((EditText) v.findViewById(R.id.new_password_entry)).setText(pass);
        ((EditText) v.findViewById(R.id.new_password_entry_again)).setText(again);
        // The click's outcome, a toast or a service call, is left to the caller to check or await.
        v.findViewById(R.id.change_password_btn).performClick();
        return sheet;
    }

    private boolean loginWorks(String pass) throws Exception {
        // A reply containing userId 12 means the service accepted the password, which shows a
        // change reached the server and not just the store.
        return call("MobileLogin", "{\"userName\":\"ayse\",\"password\":\"" + pass + "\"}").contains("\"userId\":12");
    }

    @Test
    public void changesThePasswordAtTheServiceAndInTheStore() throws Exception {
        loggedIn("ayse", "ayse123");
        Ayarlar a = open();
        changePassword(a, "yeni1234", "yeni1234");
        // The success toast comes only after the service answered, so the store and login checks
        // follow it.
        waitFor(() -> a.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("yeni1234", LapisStore.getInstance().getString("PASSWORD"));
        assertTrue(loginWorks("yeni1234"));
    }

    @Test
    public void passwordFieldsMustBeFilledAndEqualAndAFailShowsTheServicesText() throws Exception {
        loggedIn("ayse", "ayse123");
        Ayarlar a = open();
        Fragment sheet = changePassword(a, "", "");
        // Empty fields are rejected on the device: the toast is already there, with no wait.
        assertEquals(a.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast());
        ((DialogFragment) sheet).dismiss();
        sheet = changePassword(a, "yeni1234", "yeni4321");
        // A mismatch is also rejected locally, and the sheet stays added so the member can correct
        // it.
        assertEquals(a.getString(R.string.passwors_dont_match), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());
        ((DialogFragment) sheet).dismiss();
        // Three equal characters pass both local checks, so this request goes to the service, and
        // its own message text becomes the toast; the stored password and the old login stay
        // unchanged.
        changePassword(a, "abc", "abc");
        waitFor(() -> "Şifre en az 4 karakter olmalıdır".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ayse123", LapisStore.getInstance().getString("PASSWORD"));
        assertTrue(loginWorks("ayse123"));
    }

    @Test
    public void showsTheStoredAccountLicenceAndVersionAndKeepsAutoplay() throws Exception {
        loggedIn("ayse", "ayse123");
        Ayarlar a = open();
        assertEquals("ayse", text(a, R.id.userNameField));
        // The password is masked as eight asterisks; show_hide_pas switches between the real value
        // and the mask on each click.
        assertEquals("********", text(a, R.id.passField));
        a.findViewById(R.id.show_hide_pas).performClick();
        assertEquals("ayse123", text(a, R.id.passField));
        a.findViewById(R.id.show_hide_pas).performClick();
        assertEquals("********", text(a, R.id.passField));
        assertEquals("fabrique", text(a, R.id.lisans_text));
        assertEquals("8.0.2", text(a, R.id.versyon_text));

        // One click turns autoplay on and stores the flag; a newly opened screen shows the box
        // checked, so the box is filled from the store.
        a.findViewById(R.id.auto_play_check).performClick();
        assertTrue(LapisStore.getInstance().getBoolean("PLAY_VIDEO_AUTOMATICALLY"));
        assertTrue(((CheckBox) open().findViewById(R.id.auto_play_check)).isChecked());
    }

    @Test
    public void changingTheLanguageRestartsTheAppInItAndTheServiceCallsCarryIt() throws Exception {
        loggedIn("ayse", "ayse123");
        Ayarlar a = open();
        // the first visit keeps the app as it is
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        ((Spinner) a.findViewById(R.id.langSpinner)).setSelection(1);
        settle(200);
        assertEquals("en", LapisStore.getInstance().getString("APP_LANGUAGE", LapisStore.APP_STORE));
        // Choosing a language restarts the app: AppHostActivity is started with
        // FLAG_ACTIVITY_CLEAR_TASK and the settings screen finishes.
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(AppHostActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());

        // A newly built activity takes the stored language into its configuration, and its
        // MobileUserInfo call sends it as the dilKodu parameter.
        KullaniciDetay profile = Robolectric.buildActivity(KullaniciDetay.class).setup().get();
        assertEquals("en", profile.getResources().getConfiguration().getLocales().get(0).getLanguage());
        waitFor(() -> service.lastParams("MobileUserInfo") != null);
        assertEquals("en", service.lastParams("MobileUserInfo").get("dilKodu"));

        // The restarted app shows its texts in English: the home grid's titles and the settings' labels.
        AppHostActivity home = Robolectric.buildActivity(AppHostActivity.class, restart).setup().get();
        find(home.findViewById(R.id.home_menu_list), "My Measurements");
        find(open().findViewById(android.R.id.content), "Play videos automatically");
    }

    @Test
    public void accessDeviceSwitchRegistersThisPhone() throws Exception {
        loggedIn("ayse", "ayse123");
        // Remote config is saved before the screen opens; the test then waits for the access
        // device container to become visible.
        new RemoteConfig(call("RemoteConfig", "{}")).saveRemoteConfiguration();
        // The phone's id is taken first, to compare with the device_id the service stores.
        String phone = phoneId();
        Ayarlar a = open();
        waitFor(() -> a.findViewById(R.id.register_qr_code_device_contanier).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.register_qr_code_device).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals(AppHostActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Reads the service's access device record for member 12 whole (the \A delimiter) and
        // looks for this phone's id in it.
        try (Scanner device = new Scanner(new URL(service.getBaseUrl() + "/MobileService/Rest/QrAccessDevice?MusteriID=12").openStream(), "UTF-8")) {
            assertTrue(device.useDelimiter("\\A").next().contains("\"device_id\":\"" + phone + "\""));
        }
    }

    @Test
    public void logOutClearsTheUserAndGoesToTheSplash() throws Exception {
        loggedIn("ayse", "ayse123");
        Ayarlar a = open();
        ArrayList<View> buttons = new ArrayList<>();
        // Offline, confirming log out shows the warning in a CustomDialog; after 1500 ms nothing
        // has started and IS_LOGIN is still true.
        NetworkChangeReceiver.isConnected = false;
        // The log out button is found by its text, searching from the window's root view.
        a.findViewById(R.id.versyon_text).getRootView().findViewsWithText(buttons, a.getString(R.string.loging_out), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        settle(100);
        DialogFragment alert = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        assertEquals(a.getString(R.string.loging_out_internet_uyurisi), ((TextView) alert.getDialog().findViewById(R.id.mesaj)).getText().toString());
        alert.getDialog().findViewById(R.id.button2).performClick();
        settle(1500);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(LapisStore.getInstance().getBoolean("IS_LOGIN"));

        // Online, the same confirmation logs out: within one second of main looper time the splash
        // starts, and IS_LOGIN and USERNAME are cleared.
        NetworkChangeReceiver.isConnected = true;
        buttons.get(0).performClick();
        settle(100);
        alert = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        alert.getDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(SplashHostActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LapisStore.getInstance().getBoolean("IS_LOGIN"));
        assertNull(LapisStore.getInstance().getString("USERNAME"));
    }
}
