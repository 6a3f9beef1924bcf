/*
 * Covers the booking form BransRezYapActivity. The form first shows the group's rules in a
 * WebView, and only after Agree does the form load its chain: branch, facility, service, start
 * hour and venue. The helpers build on each other: agreed() builds the activity and calls
 * rulesShown() and then agree(), and formLoaded() polls until the venue spinner holds two venues,
 * the last link of the chain. The tests then cover saving, the date limit, a conflict made outside
 * the app with booked(), recreation mid-flow and a stopped service, reading snackbars, alerts and
 * spinner contents.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import senkron.net.lapis.R;
import senkron.net.lapis.util.BaseDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BransRezYapTest extends BransTestBase {

    /** The booking screen opened from the scheduler's toolbar button on tomorrow. */
    private BransRezYapActivity openFromScheduler(BranchResScheduler s) throws Exception {
        s.findViewById(R.id.cal_btn).performClick();
        pickDate(day(1));
        // The booking button is pressed after tomorrow is picked, so the form opens on that day,
        // as the first test's date check confirms.
        s.findViewById(R.id.brans_rez_yap_BTN).performClick();
        Intent i = started();
        assertEquals(BransRezYapActivity.class.getName(), i.getComponent().getClassName());
        return agreed(i);
    }

    /** Waits for the form's chain down to the venues free at the first start hour. */
    Spinner formLoaded(BransRezYapActivity a) throws Exception {
        Spinner mekan = a.findViewById(R.id.branch_rez_yap_mekan_spinner);
        // The test polls on the count rather than the selection, because the venue list only fills
        // once the start hour has answered. The days used here leave both courts free at the first
        // hour.
        waitFor(() -> mekan.getCount() == 2);
        return mekan;
    }

    /** The booking screen with the group's rules shown and agreed to. */
    BransRezYapActivity agreed(Intent i) throws Exception {
        BransRezYapActivity a = Robolectric.buildActivity(BransRezYapActivity.class, i).setup().get();
        rulesShown(a);
        agree(a);
        return a;
    }

    /** Waits for the group's rules; Agree turns clickable once their page has finished. */
    void rulesShown(BransRezYapActivity a) throws Exception {
        WebView rules = a.findViewById(R.id.webview_contanier);
        // The rules come from the service, so the test polls until loadDataWithBaseURL has been
        // called on the WebView.
        waitFor(() -> Shadows.shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("<h3>Kort kuralları</h3>"));
        Button agree = a.findViewById(R.id.agree_btn);
        assertFalse(agree.isClickable());
        // Agree stays unclickable until the page has finished. Robolectric runs no page load, so
        // the test fires onPageFinished itself through the shadow's WebViewClient.
        Shadows.shadowOf(rules).getWebViewClient().onPageFinished(rules, null);
        assertTrue(agree.isClickable());
    }

    /** Agrees: the form is in place and has sent its first request, but the main looper has handled no answer yet. */
    static void agree(BransRezYapActivity a) {
        a.findViewById(R.id.agree_btn).performClick();
        // executePendingTransactions commits the form fragment at once without idling the main
        // looper, so no service answer has been handled yet. The date-limit test relies on this to
        // find no facility chosen.
        a.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void afterAgreeingTheRulesABookingOnTheChosenDayIsSavedAndShownInTheScheduler() throws Exception {
        loggedIn("ayse", "ayse123");
        // The controller is kept so the scheduler can be paused and resumed after the booking,
        // which makes it ask for the day's bookings again.
        ActivityController<BranchResScheduler> sc = Robolectric.buildActivity(BranchResScheduler.class,
                new Intent(RuntimeEnvironment.getApplication(), BranchResScheduler.class).putExtra("BRANCH_GRUP_ID", 4)).setup();
        BranchResScheduler s = sc.get();
        // Three service entries mean the scheduler's chain has loaded, which it needs before the
        // form can be opened from it.
        waitFor(() -> ((Spinner) s.findViewById(R.id.branch_toolbar_servisler_spinner)).getCount() == 3);
        BransRezYapActivity a = openFromScheduler(s);

        // The form takes the day picked in the scheduler (tomorrow), not today.
        assertEquals(new BaseDate(day(1)).getDateString(), ((TextView) a.findViewById(R.id.brans_rez_tarihi)).getText().toString());
        Spinner mekan = formLoaded(a);
        assertEquals("Tenis Kortu 1 Saat", ((Spinner) a.findViewById(R.id.branch_rez_yap_servis_spinner)).getSelectedItem());
        assertEquals("60", ((TextView) a.findViewById(R.id.branch_rez_yap_sure_box)).getText().toString());
        // The defaults are the first service with its 60-minute length, the first start hour
        // 08:00, and the first free court.
        assertEquals("08:00", ((Spinner) a.findViewById(R.id.branch_rez_yap_start_time_spinner)).getSelectedItem());
        assertEquals("Kort 1", mekan.getSelectedItem());
        a.findViewById(R.id.kaydet_btn).performClick();
        // alert() idles the main looper on each poll, so the save's answer gets handled and its
        // dialog appears.
        waitFor(() -> alert() != null);
        assertEquals("Rezervasyonunuz alınmıştır", message(alert()));
        ok();
        // Confirming the success alert finishes the form.
        assertTrue(a.isFinishing());

        // Back on the scheduler, tomorrow 08-09 on Kort 1 is the new booking.
        assertNull(tap(s, 8, 0));
        // Until the pause and resume, the scheduler still shows its old data for tomorrow;
        // afterwards the new 08:00 booking is drawn in column 0.
        sc.pause().resume();
        waitFor(() -> KORT_1_SAAT.equals(tap(s, 8, 0)));
    }

    @Test
    public void withoutRulesTheFormOpensAtOnceAndCancelOnRulesCloses() throws Exception {
        loggedIn("ayse", "ayse123");
        // Group 1 has no rules, so the form appears with no Agree button. With no SelectedDate
        // extra, the date is today.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BransRezYapActivity.class).putExtra("BRANCH_GRUP_ID", 1);
        BransRezYapActivity a = Robolectric.buildActivity(BransRezYapActivity.class, i).setup().get();
        waitFor(() -> a.findViewById(R.id.kaydet_btn) != null);
        assertNull(a.findViewById(R.id.agree_btn));
        assertEquals(new BaseDate().getDateString(), ((TextView) a.findViewById(R.id.brans_rez_tarihi)).getText().toString());

        // The same intent, now with group 4, shows the rules, and Cancel there finishes the
        // activity.
        BransRezYapActivity b = Robolectric.buildActivity(BransRezYapActivity.class, i.putExtra("BRANCH_GRUP_ID", 4)).setup().get();
        waitFor(() -> b.findViewById(R.id.cancel_btn) != null);
        b.findViewById(R.id.cancel_btn).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void theDateCanBePickedOnlyUpToTheFacilitysDaysAheadAndBringsThatDaysHours() throws Exception {
        loggedIn("ayse", "ayse123");
        // Both courts are booked at 08:00 three days ahead, so that day's first free hour differs
        // from tomorrow's.
        booked(311, day(3), "08:00");
        booked(312, day(3), "08:00");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BransRezYapActivity.class)
                .putExtra("BRANCH_GRUP_ID", 4).putExtra("SelectedDate", day(1)).putExtra("isUpdate", false);
        BransRezYapActivity a = agreed(i);
        TextView date = a.findViewById(R.id.brans_rez_tarihi);
        date.performClick();   // no facility chosen yet: agreed() handled no answer of the form's
        waitFor(() -> snackbar(a) != null);
        // Opening the picker needs a chosen facility, because the date limit belongs to the
        // facility; without one the form shows the tesis_sec snackbar instead.
        assertEquals(a.getString(R.string.tesis_sec), snackbar(a));

        formLoaded(a);
        Spinner start = a.findViewById(R.id.branch_rez_yap_start_time_spinner);
        assertEquals("08:00", start.getSelectedItem());
        date.performClick();
        DatePickerDialog d = pickDate(day(3));
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(d.getDatePicker().getMaxDate());
        // The picker's maximum is seven days ahead, the facility's limit in this data. Date
        // strings are compared so the time of day does not matter.
        assertEquals(new BaseDate(day(7)).getDateString(), new BaseDate(max).getDateString());
        assertEquals(new BaseDate(day(3)).getDateString(), date.getText().toString());
        // Both courts are taken at 08:00 that day, so its first free hour is 09:00.
        waitFor(() -> "09:00".equals(start.getSelectedItem()));
    }

    @Test
    public void aVenueTakenMeanwhileIsRefusedWithTheServicesText() throws Exception {
        loggedIn("ayse", "ayse123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BransRezYapActivity.class)
                .putExtra("BRANCH_GRUP_ID", 4).putExtra("SelectedDate", day(1));
        BransRezYapActivity a = agreed(i);
        formLoaded(a);
        // The court is taken by another member after the form listed it as free, so the save
        // reaches the service and the service's own refusal text is shown.
        booked(311, day(1), "08:00");
        a.findViewById(R.id.kaydet_btn).performClick();
        waitFor(() -> alert() != null);
        assertEquals("Seçilen saatte Kort 1 dolu", message(alert()));
    }

    @Test
    public void aFormTurnedWithTheDatePickerOpenKeepsItsHourAndTakesThePickedDay() throws Exception {
        loggedIn("ayse", "ayse123");
        ActivityController<BransRezYapActivity> c = Robolectric.buildActivity(BransRezYapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BransRezYapActivity.class).putExtra("BRANCH_GRUP_ID", 4).putExtra("SelectedDate", day(1))).setup();
        // Built through a controller so the same screen can be recreated, as on rotation.
        rulesShown(c.get());
        agree(c.get());
        formLoaded(c.get());
        ((Spinner) c.get().findViewById(R.id.branch_rez_yap_start_time_spinner)).setSelection(1);
        c.get().findViewById(R.id.brans_rez_tarihi).performClick();
        // Idling lets the date picker dialog open before the screen is recreated.
        ShadowLooper.idleMainLooper();

        // As on rotation: the form stays, not the rules again, and the open picker's day reaches it.
        BransRezYapActivity b = c.recreate().get();
        // No Agree button after recreation means the rules step is not shown again.
        assertNull(b.findViewById(R.id.agree_btn));
        Spinner start = b.findViewById(R.id.branch_rez_yap_start_time_spinner);
        assertEquals("09:00", start.getSelectedItem());
        // The picker that was open before recreation still delivers its day to the new form.
        pickDate(day(2));
        assertEquals(new BaseDate(day(2)).getDateString(), ((TextView) b.findViewById(R.id.brans_rez_tarihi)).getText().toString());
        // A new day reloads its hours, and the start returns to that day's first free hour, 08:00.
        waitFor(() -> "08:00".equals(start.getSelectedItem()));
    }

    @Test
    public void aScreenTurnedBeforeTheServiceAnsweredStillBringsTheRulesAndTheForm() throws Exception {
        loggedIn("ayse", "ayse123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BransRezYapActivity.class)
                .putExtra("BRANCH_GRUP_ID", 4).putExtra("SelectedDate", day(1));
        // The answers wait until the screen has turned, so they go with the old one.
        CountDownLatch held = hold();
        // The screen is built and recreated while the rules request is still unanswered, and the
        // held answers are released only afterwards, so they must still reach the new activity.
        ActivityController<BransRezYapActivity> c = Robolectric.buildActivity(BransRezYapActivity.class, i).setup();
        c.recreate();
        held.countDown();
        rulesShown(c.get());
        held = hold();
        // The same is repeated for the form: Agree sends the form's first request, the screen
        // turns, and only then are the answers released.
        agree(c.get());
        c.recreate();
        held.countDown();
        formLoaded(c.get());
    }

    @Test
    public void choicesChangedWhileTheServiceIsDownLeaveNothingOfTheOldOnesToPickOrSaveAndTheDayStillChanges() throws Exception {
        // Adds two facilities that offer tennis without courts, so a second facility with nothing
        // bookable is there to switch to.
        tennisAlsoAtTheStudios();
        loggedIn("ayse", "ayse123");
        BransRezYapActivity a = agreed(new Intent(RuntimeEnvironment.getApplication(), BransRezYapActivity.class)
                .putExtra("BRANCH_GRUP_ID", 4).putExtra("SelectedDate", day(1)));
        formLoaded(a);
        // With the service stopped, the facility change fails and shows the hata snackbar.
        service.stop();
        ((Spinner) a.findViewById(R.id.branch_rez_yap_tesis_spinner)).setSelection(1);
        waitFor(() -> a.getString(R.string.hata).equals(snackbar(a)));
        // The courts' services, hours and courts can't be booked at Merkez Stüdyo.
        assertEquals(0, ((Spinner) a.findViewById(R.id.branch_rez_yap_servis_spinner)).getCount());
        assertEquals(0, ((Spinner) a.findViewById(R.id.branch_rez_yap_mekan_spinner)).getCount());
        // Save is also made unclickable, so nothing from the earlier facility can be submitted.
        assertFalse(a.findViewById(R.id.kaydet_btn).isClickable());
        // The date can still be changed while the service is down.
        a.findViewById(R.id.brans_rez_tarihi).performClick();
        pickDate(day(2));
        assertEquals(new BaseDate(day(2)).getDateString(), ((TextView) a.findViewById(R.id.brans_rez_tarihi)).getText().toString());
        // Nor are Merkez Şube's facilities offered at Sahil Şube.
        ((Spinner) a.findViewById(R.id.branch_rez_yap_kulup_spinner)).setSelection(1);
        // Switching the branch leaves the facility list empty rather than keeping the other
        // branch's facilities.
        assertEquals(0, ((Spinner) a.findViewById(R.id.branch_rez_yap_tesis_spinner)).getCount());
    }
}
