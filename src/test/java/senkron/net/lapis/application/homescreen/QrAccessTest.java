/*
 * Checks when the home screen offers the QR access button and what the code screen then does. Each
 * test logs in, loads the remote configuration and waits for the stored 30 s code period. It then
 * sets up one registration state before opening home: it registers this phone for member 12
 * straight on the service, stores an expired record, uses another member, or answers the home
 * prompt. decode reads the code image back through ZXing, so assertions check the encoded text
 * rather than pixels.
 */
package senkron.net.lapis.application.homescreen;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.homescreen.fragments.AccessCodeFragment;
import senkron.net.lapis.application.homescreen.models.QrAccessDeviceInfo;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.workers.PushWorker;
import senkron.net.lapis.data_layer.http.workers.RemoteConfigurator;
import senkron.net.lapis.util.JsonOperation;
import senkron.net.lapis.util.NetworkChangeReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** QR access code and the registration of this phone as the member's access device (remote config: QR on, 30 s codes). */
public class QrAccessTest extends HomeTestBase {

    /** Behind the licence and logged in, the remote configuration as the licence answer loads it. */
    private void qrMember(String user, String pass) throws Exception {
        loggedIn(user, pass);
        RemoteConfigurator.RemoteConfig();
        // The configuration answer arrives in the background, so the test waits until it has
        // written the period before asserting the QR flag.
        waitFor(() -> LapisStore.getInstance().getInt("QR_ACCESS_KEY_VALID_PERIOD") == 30);
        assertTrue(LapisStore.getInstance().getBoolean("IS_QR_CODE_ON"));
        phoneId();
    }

    private View qrButton() {
        // withText also finds hidden views, so this lookup succeeds while the button is GONE and
        // lets tests assert that state; it throws only if no view carries the label.
        return withText(home.getSupportFragmentManager().findFragmentByTag("home").getView(), R.string.qr_kod);
    }

    private static String decode(View qrView) throws Exception {
        // The cast fails unless the ImageView holds a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) ((android.widget.ImageView) qrView).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // Pixels are copied row by row (stride = width) into width × height ints, then binarized
        // and decoded; decode throws if no QR code is found.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void qrCodeOfTheKeyTokenCountsDownThenTheKeyMakesANewOne() throws Exception {
        qrMember("ayse", "ayse123");
        // Registers this phone as member 12's access device on the service before home opens, so
        // home finds a matching device on its first load.
        call("QrAccessDevice", "{\"musteri_id\":\"12\",\"device_id\":\"" + AppController.id() + "\",\"device_type\":\"phone\",\"device_os\":\"Android\",\"device_manufacturer\":\"X\",\"device_name\":\"Y\"}");
        openHome();
        until(() -> qrButton().getVisibility() == View.VISIBLE);
        // The toolbar item's visibility is set when the options menu is built, so the menu is
        // rebuilt and one frame is run after the button shows.
        home.invalidateOptionsMenu();
        idleFor(16);
        assertTrue(toolbar().getMenu().findItem(R.id.qr_code_menu).isVisible());

        qrButton().performClick();
        until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccessCodeFragment);
        View code = home.findViewById(R.id.qr_code_contanier);
        until(() -> ((android.widget.ImageView) code).getDrawable() != null);
        String first = decode(code);
        // The text must be GP, the member id 12, a semicolon and digits, e.g. GP12;12345.
        assertTrue(first, first.matches("GP12;\\d+"));
        TextView countdown = home.findViewById(R.id.countdown);
        Toolbar codeToolbar = home.findViewById(R.id.toolbar);
        // One second into the 30 s period the countdown is at least 28, the placeholder is hidden
        // and the new-code item is disabled.
        idleFor(1000);
        assertTrue(Integer.parseInt(countdown.getText().toString()) >= 28);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.place_holder_text).getVisibility());
        assertFalse(codeToolbar.getMenu().findItem(R.id.yeni_kod).isEnabled());

        // Thirty more seconds pass the whole period: the countdown stops at 0, the placeholder
        // shows and a new code may be requested.
        idleFor(30000);
        assertEquals("0", countdown.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.place_holder_text).getVisibility());
        assertTrue(codeToolbar.getMenu().findItem(R.id.yeni_kod).isEnabled());
        // performIdentifierAction runs the item's handler directly, as a tap would.
        codeToolbar.getMenu().performIdentifierAction(R.id.yeni_kod, 0);
        String second = decode(code);
        // substring(5) skips the five characters "GP12;", so the numbers after them are compared;
        // the new one may not be smaller than the first.
        assertTrue(second, second.matches("GP12;\\d+") && Long.parseLong(second.substring(5)) >= Long.parseLong(first.substring(5)));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.place_holder_text).getVisibility());
        idleFor(1000);
        assertTrue(Integer.parseInt(countdown.getText().toString()) >= 28);
        assertFalse(codeToolbar.getMenu().findItem(R.id.yeni_kod).isEnabled());
    }

    @Test
    public void theToolbarItemOpensTheCodeToo() throws Exception {
        qrMember("ayse", "ayse123");
        call("QrAccessDevice", "{\"musteri_id\":\"12\",\"device_id\":\"" + AppController.id() + "\"}");
        openHome();
        until(() -> qrButton().getVisibility() == View.VISIBLE);
        // clickMenuItem goes through the activity's options-item handling, the second path to the
        // same code screen.
        org.robolectric.Shadows.shadowOf(home).clickMenuItem(R.id.qr_code_menu);
        until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccessCodeFragment);
    }

    @Test
    public void codeStaysWhenPushRegistrationWritesTheStore() throws Exception {
        qrMember("ayse", "ayse123");
        call("QrAccessDevice", "{\"musteri_id\":\"12\",\"device_id\":\"" + AppController.id() + "\"}");
        openHome();
        until(() -> qrButton().getVisibility() == View.VISIBLE);
        // Push registration writes to the same store; the button must still be visible once
        // DID_REGISTER_TOKEN is true.
        new PushWorker(home.getApplication()).registerForPush();
        waitFor(() -> LapisStore.getInstance().getBoolean("DID_REGISTER_TOKEN"));
        assertEquals(View.VISIBLE, qrButton().getVisibility());
    }

    /** Offline, only the stored record of this phone is at hand: one stored 4 days ago has expired. */
    @Test
    public void offlineAStoredDeviceOlderThanThreeDaysKeepsTheCodeHidden() throws Exception {
        qrMember("ayse", "ayse123");
        QrAccessDeviceInfo stored = new QrAccessDeviceInfo(AppController.id(), "Y", "X");
        // The timestamp is in seconds: now minus 4 × 24 × 3600 = 345600 s, past the three-day
        // limit the test name states.
        stored.setTimeStamp(System.currentTimeMillis() / 1000 - 4 * 24 * 3600);
        LapisStore.getInstance().put("AUTH_QR_ACCESS_DEVICE", JsonOperation.serialize(stored));
        // With the static connectivity flag off, home has only the stored record to judge the
        // device by.
        NetworkChangeReceiver.isConnected = false;
        openHome();
        until(() -> snackbars(home).contains(home.getString(R.string.qr_device_expired)));
        assertEquals(View.GONE, qrButton().getVisibility());
    }

    @Test
    public void anotherPhoneAsAccessDeviceKeepsTheCodeHidden() throws Exception {
        qrMember("mehmet", "mehmet123");
        openHome();
        // The test waits until home has stored mehmet's access-device record and lets it settle,
        // then expects neither the button nor a prompt.
        until(() -> LapisStore.getInstance().getString("AUTH_QR_ACCESS_DEVICE") != null);
        settle(300);
        assertEquals(View.GONE, qrButton().getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void promptRegistersThisPhoneAndShowsTheCode() throws Exception {
        qrMember("ayse", "ayse123");
        openHome();
        until(() -> ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, qrButton().getVisibility());
        // Accepting the prompt registers this phone; the button appears and a success text is
        // shown.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> qrButton().getVisibility() == View.VISIBLE);
        withText(home.getWindow().getDecorView(), R.string.access_device_save_success);

        // The stored manufacturer is Build.MANUFACTURER with its first letter upper-cased, e.g.
        // "samsung" becomes "Samsung".
        String manufacturer = Character.toUpperCase(Build.MANUFACTURER.charAt(0)) + Build.MANUFACTURER.substring(1);
        // The same fields are checked in the service's copy, read back with get, and in the local
        // store.
        for (String json : new String[]{get("QrAccessDevice?MusteriID=12"), LapisStore.getInstance().getString("AUTH_QR_ACCESS_DEVICE")}) {
            QrAccessDeviceInfo device = JsonOperation.deserialize(json, QrAccessDeviceInfo.class);
            assertEquals(AppController.id(), device.getAuthorizedDeviceId());
            assertEquals(manufacturer, device.getDeviceManufacturer());
            assertEquals(Build.MODEL, device.getDeviceName());
        }
    }

    @Test
    public void dontAskAgainIsStoredAndNotAskedAgain() throws Exception {
        qrMember("ayse", "ayse123");
        openHome();
        until(() -> ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(10);
        // The neutral button stores the opt-out flag and sends nothing, so the service holds no
        // device for member 12 and get returns an empty body.
        assertTrue(LapisStore.getInstance().getBoolean("DONT_ASK_ACCESS_DEVICE_AGAIN"));
        assertEquals("", get("QrAccessDevice?MusteriID=12"));

        // Without the reset, getLatestDialog would still return the first home's prompt and the
        // null check could not pass.
        ShadowDialog.reset();
        openHome();
        settle(500);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, qrButton().getVisibility());
    }
}
