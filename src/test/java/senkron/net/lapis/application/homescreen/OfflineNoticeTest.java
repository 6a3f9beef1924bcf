/*
 * Runs one scenario against a seed copy whose offline flag is switched on. A logged-in member
 * opens home and taps the profile button, and the profile screen is built from the intent that tap
 * recorded. The test waits for the dialog tagged offlineFragment, pulls the hours out of its text,
 * then taps back and expects the home activity to be started and the dialog to be gone.
 */
package senkron.net.lapis.application.homescreen;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import senkron.net.lapis.R;
import senkron.net.lapis.application.AppHostActivity;
import senkron.net.lapis.application.shared.OfflineFragment;
import senkron.net.lapis.application.userinfo.KullaniciDetay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The club's service offline (a seed copy with settings.offline): data calls answer -4. */
public class OfflineNoticeTest extends HomeTestBase {

    @Test
    public void offlineAnswerShowsTheClubHoursAndBackReturnsHome() throws Exception {
        // The seed is changed before login and before any screen opens, so every later data call
        // reads the offline setting.
        seedReplaced("\"offline\": false", "\"offline\": true");
        loggedIn("ayse", "ayse123");
        openHome();
        home.findViewById(R.id.profile_btn).performClick();
        // Robolectric only records started activities, so the profile screen is built by hand from
        // the intent the home screen recorded.
        Intent profile = Shadows.shadowOf(home).getNextStartedActivity();
        KullaniciDetay detay = Robolectric.buildActivity(KullaniciDetay.class, profile).setup().get();
        until(() -> detay.getSupportFragmentManager().findFragmentByTag("offlineFragment") != null);
        DialogFragment notice = (DialogFragment) detay.getSupportFragmentManager().findFragmentByTag("offlineFragment");
        assertTrue(notice instanceof OfflineFragment);
        assertTrue(notice.getDialog().isShowing());
        // The lazy regex keeps only the first HH:MM - HH:MM run in the label, so the wording
        // around it does not matter: "... 18:00 - 09:00 ..." becomes "18:00 - 09:00". If nothing
        // matches, replaceAll leaves the whole text and the assertion fails on it.
        assertEquals("18:00 - 09:00", ((android.widget.TextView) notice.getDialog().findViewById(R.id.offline_times)).getText().toString().replaceAll(".*?(\\d\\d:\\d\\d - \\d\\d:\\d\\d).*", "$1"));

        notice.getDialog().findViewById(R.id.back_btn).performClick();
        assertEquals(AppHostActivity.class.getName(), Shadows.shadowOf(detay).getNextStartedActivity().getComponent().getClassName());
        // Dismissal can be posted to the main looper, so the clock is run before the check; the
        // fragment may already have dropped its dialog, hence the null case.
        idleFor(100);
        assertTrue(notice.getDialog() == null || !notice.getDialog().isShowing());
    }
}
