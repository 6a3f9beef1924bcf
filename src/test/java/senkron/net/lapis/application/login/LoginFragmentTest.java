package senkron.net.lapis.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;
import senkron.net.lapis.application.AppHostActivity;
import senkron.net.lapis.application.SplashHostActivity;
import senkron.net.lapis.application.login.viewmodel.LoginViewModel;
import senkron.net.lapis.data_layer.LapisStore;

/**
 * The login screen as SplashHostActivity shows it to a member who is not logged in. The licence host is
 * refused here, so the licence check fails and the login button stays disabled: a member cannot tap it.
 * Log-in is tried behind that, with a licence answer's values in the store, by running what the
 * button's tap runs (its bound LoginActions.loginUser through performClick); the button stays disabled.
 */
public class LoginFragmentTest extends LapisTestBase {

    private SplashHostActivity activity;

    /** Opens the app, lets the splash end and waits for the licence check's answer. */
    private View loginButton() throws Exception {
        activity = Robolectric.buildActivity(SplashHostActivity.class).setup().get();
        // This runs the main looper 1100 ms forward so the splash delay ends and the login screen
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The licence error text shows that the licence check has answered.
        waitFor(() -> shows(R.string.lisans_hata));
        return activity.findViewById(R.id.login_button);
    }

    private boolean shows(int text) {
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean find(View v, String text) {
        // contentEquals accepts any CharSequence, so styled (Spanned) text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private CharSequence error(int layout) {
        return ((TextInputLayout) activity.findViewById(layout)).getError();
    }

    @Test
    public void licenceHostRefusedShowsErrorAndKeepsLoginDisabled() throws Exception {
        View login = loginButton();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertFalse(login.isEnabled());
        // A refused licence leaves no data service address in the store.
        assertNull(LapisStore.getInstance().getString("DATA_SERVIS_URL_KEY"));
    }

    @Test
    public void loginStoresMemberRegistersPushAndOpensHome() throws Exception {
        licensed();
        View login = loginButton();
        type(R.id.username_edit_text, "ayse");
        type(R.id.password_edit_text, "ayse123");
        // performClick runs the bound action even though the button stays disabled.
        login.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppHostActivity.class.getName(), home.getComponent().getClassName());
        // A successful login finishes the splash host and starts AppHostActivity in its place.
        assertTrue(activity.isFinishing());
        assertFalse(login.isEnabled());
        LapisStore store = LapisStore.getInstance();
        assertTrue(store.getBoolean("IS_LOGIN"));
        assertEquals(12, store.getInt("KULLANICI_ID_VALUE"));
        assertEquals("Ayşe Yılmaz", store.getString("KULLANICI_ADI_SOYADI"));
        assertEquals("local-pool-id", store.getString("AMAZON_POOL_ID"));
        // push registration ran from the login: the token reached the service's RegisterDeviceToken
        waitFor(() -> store.getBoolean("DID_REGISTER_TOKEN"));
        String token = store.getString("PUSH_TOKEN");
        // The delete call must answer exactly "null" for the token stored by the login.
        assertEquals("null", call("DeleteToken", "{\"Token\":\"" + token + "\"}"));
    }

    @Test
    public void emptyFieldOrWrongPasswordKeepsMemberOut() throws Exception {
        licensed();
        View login = loginButton();
        LoginViewModel model = ViewModelProviders.of(activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)).get(LoginViewModel.class);
        snackbarTimesOut(activity); // the licence error's
        login.performClick();
        // The username is checked first. The password error appears only once a username is
        // present.
        assertEquals(activity.getString(R.string.enter_valid_value), error(R.id.username_text_input));
        type(R.id.username_edit_text, "ayse");
        login.performClick();
        assertEquals(activity.getString(R.string.enter_valid_value), error(R.id.password_text_input));
        // While validation fails, no request starts and loading stays false.
        assertFalse(model.getDataLoading().get()); // nothing was sent
        type(R.id.password_edit_text, "yanlis");
        login.performClick();
        // A complete pair starts the request, even with a wrong password.
        assertTrue(model.getDataLoading().get());
        waitFor(() -> shows(R.string.wrong_username_password));
        assertFalse(LapisStore.getInstance().getBoolean("IS_LOGIN"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
