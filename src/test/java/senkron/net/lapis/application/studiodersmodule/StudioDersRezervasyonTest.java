/*
 * Exercises the studio lesson screens that the calendar's three fab buttons start: bought lessons
 * (fab1), pending reservations (fab2) and past ones (fab3), plus the detail a row opens and the
 * cancel dialog. Each screen is reached by building StudioDersActivity, clicking the fab and
 * building the started intent's activity, with a check that the intent names the expected class.
 * Rows are read through texts, which idles the main looper first. Effects on the service are
 * checked with call. A system property set before each test and cleared after it switches spinner
 * selection to the framework's own behaviour.
 */
package senkron.net.lapis.application.studiodersmodule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The studio lesson lists behind the calendar's fab menu: bought lessons, pending and past lesson
 * reservations with their detail, and cancelling a pending one.
 */
public class StudioDersRezervasyonTest extends LapisTestBase {

    // The framework's own Spinner.setSelection while these tests run (see StudioDersTakvimTest).
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinnerSelection() {
        // System properties live for the whole JVM, so clearing this after each test stops it
        // reaching test classes that run later.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void fab1ListsTheBoughtLessonsWithTheirCount() throws Exception {
        loggedIn("ayse", "ayse123");
        Activity list = fab(R.id.fab1, StudyoDersSatinAldiklarim.class);
        RecyclerView rows = list.findViewById(R.id.ders_servis_List);
        waitFor(() -> texts(rows, R.id.servis_adi).size() == 2);
        // The first member has two bought lessons, listed in this order, with counts 4 and 2.
        assertEquals(Arrays.asList("Pilates", "Yoga"), texts(rows, R.id.servis_adi));
        assertEquals(Arrays.asList("4", "2"), texts(rows, R.id.servis_sayisi));
    }

    @Test
    public void pendingAndPastReservationsAreListedAndARowOpensItsDetail() throws Exception {
        loggedIn("mehmet", "mehmet123");
        Activity pending = fab(R.id.fab2, StudyoDersRezervasonlar.class);
        RecyclerView rows = pending.findViewById(R.id.derslerRezervasyonList);
        waitFor(() -> texts(rows, R.id.studyo_ders_servis_Adi).size() == 3);
        assertEquals("Bekleyen Rezervasyonlarım", ((TextView) pending.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("Pilates", "Yoga", "Spinning"), texts(rows, R.id.studyo_ders_servis_Adi));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.studyo_bekleyen_rezIptalBtt).getVisibility());

        rows.getChildAt(2).findViewById(R.id.detayBtn).performClick();
        // The detail screen is built from the intent the third row's detail button started.
        Intent detay = Shadows.shadowOf(pending).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(DersRezervasyonDetay.class, detay).setup().get();
        // The detail shows its date as dd.MM.yyyy. The third row is the session two days from
        // today, so the expected date is computed from LocalDate.now() on each run.
        String inTwoDays = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertEquals(Arrays.asList("Spinning", "Merkez Şube", inTwoDays, "08:00", "09:00", "Ali Kaya"), Arrays.asList(
                text(detail, R.id.servisAdi), text(detail, R.id.sube_labelField), text(detail, R.id.tarih_labelField),
                text(detail, R.id.baslangic_saati_labelField), text(detail, R.id.bitis_saat_labelField), text(detail, R.id.personel_labelField)));

        // Logging in as another member within the same test and opening fab3 yields that member's
        // past list, with a single row.
        loggedIn("ayse", "ayse123");
        Activity past = fab(R.id.fab3, StudyoDersRezervasonlar.class);
        RecyclerView pastRows = past.findViewById(R.id.derslerRezervasyonList);
        waitFor(() -> texts(pastRows, R.id.studyo_ders_servis_Adi).size() == 1);
        assertEquals("Geçmiş Rezervasyonlarım", text(past, R.id.title));
        assertEquals(View.GONE, pastRows.getChildAt(0).findViewById(R.id.studyo_bekleyen_rezIptalBtt).getVisibility());
    }

    @Test
    public void cancellingAPendingReservationWithAReasonTakesItOffTheList() throws Exception {
        loggedIn("mehmet", "mehmet123");
        Activity pending = fab(R.id.fab2, StudyoDersRezervasonlar.class);
        RecyclerView rows = pending.findViewById(R.id.derslerRezervasyonList);
        waitFor(() -> texts(rows, R.id.studyo_ders_servis_Adi).size() == 3);
        // Cancelling row 0 with a reason must both show the success snackbar and drop that row.
        // The wait only ends when the two remaining rows are exactly the other two lessons.
        cancel(pending, rows.getChildAt(0), "Hastayım");
        waitFor(() -> snackbars(pending).contains("Ders kaydınız iptal edildi")
                && texts(rows, R.id.studyo_ders_servis_Adi).equals(Arrays.asList("Yoga", "Spinning")));
        snackbarTimesOut(pending);
        // Afterwards the service's bought list for member 13 must show lesson 1 with a count of 3.
        assertTrue(call("GetSatinAldigimStudyoDersler", "{\"MusteriID\":\"13\"}").contains("{\"DersID\":1,\"Adet\":3"));

        // cancelled elsewhere meanwhile: the service's refusal (-6) is shown and the row stays
        call("StudioDersSeansIptal", "{\"MusteriID\":\"13\",\"SeansID\":\"502\",\"Aciklama\":\"\"}");
        // Row 0 is now the former second row, whose session 502 was just cancelled at the service,
        // so this attempt is the one the service refuses.
        cancel(pending, rows.getChildAt(0), "");
        waitFor(() -> snackbars(pending).contains("Bu derse ait kaydınız bulunamadı"));
        // The refusal leaves both rows in place.
        assertEquals(2, texts(rows, R.id.studyo_ders_servis_Adi).size());
    }

    @Test
    public void emptyListsSayThatThereIsNothing() throws Exception {
        // This member has no bought lessons and no pending reservations, so each screen reports
        // its own empty message and its adapter has zero items.
        loggedIn("deniz", "deniz123");
        Activity bought = fab(R.id.fab1, StudyoDersSatinAldiklarim.class);
        waitFor(() -> snackbars(bought).contains("Satın aldığınız ders bulunmamaktadır"));
        snackbarTimesOut(bought);
        Activity pending = fab(R.id.fab2, StudyoDersRezervasonlar.class);
        waitFor(() -> snackbars(pending).contains("Rezervasyonunuz bulunmamaktadır"));
        assertEquals(0, ((RecyclerView) pending.findViewById(R.id.derslerRezervasyonList)).getAdapter().getItemCount());
    }

    @Test
    public void thePastListTurnedStaysThePastList() throws Exception {
        loggedIn("ayse", "ayse123");
        // The screen is recreated straight after setup, and the title must still be the past
        // list's. The choice between pending and past therefore has to survive recreation.
        Activity past = Robolectric.buildActivity(StudyoDersRezervasonlar.class, fabIntent(R.id.fab3, StudyoDersRezervasonlar.class))
                .setup().recreate().get();
        assertEquals("Geçmiş Rezervasyonlarım", text(past, R.id.title));
        RecyclerView rows = past.findViewById(R.id.derslerRezervasyonList);
        waitFor(() -> texts(rows, R.id.studyo_ders_servis_Adi).size() == 1);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.studyo_bekleyen_rezIptalBtt).getVisibility());
    }

    /** Opens the calendar, clicks one of its fab menu's buttons and opens the screen it starts. */
    private Activity fab(int fab, Class<? extends Activity> screen) {
        // Every call builds a fresh calendar, so each screen opened here comes from its own
        // calendar instance.
        return Robolectric.buildActivity(screen, fabIntent(fab, screen)).setup().get();
    }

    /** What one of the calendar's fab menu buttons starts. */
    private Intent fabIntent(int fab, Class<? extends Activity> screen) {
        StudioDersActivity calendar = Robolectric.buildActivity(StudioDersActivity.class).setup().get();
        calendar.findViewById(fab).performClick();
        Intent intent = Shadows.shadowOf(calendar).getNextStartedActivity();
        // Fails early when a fab starts a different screen than the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void cancel(Activity screen, View row, String reason) throws Exception {
        row.findViewById(R.id.studyo_bekleyen_rezIptalBtt).performClick();
        // The cancel dialog and its view appear asynchronously, and getView is null until the
        // dialog is created, so both are waited for.
        waitFor(() -> dialog(screen) != null && dialog(screen).getView() != null);
        DialogFragment dialog = dialog(screen);
        ((TextView) dialog.getView().findViewById(R.id.iptal_aciklama)).setText(reason);
        dialog.getView().findViewById(R.id.iptalBtn).performClick();
    }

    private static DialogFragment dialog(Activity screen) {
        // Casts to StudyoDersRezervasonlar, so this is only valid for the pending and past lists.
        return (DialogFragment) ((StudyoDersRezervasonlar) screen).getSupportFragmentManager().findFragmentByTag("REZ_IPTAL_DIALOG");
    }

    /** The given text of each row on screen, after a layout pass. */
    private static List<String> texts(RecyclerView list, int id) {
        // Idles the main looper for 100 ms so pending posts and layout run first. Only children
        // laid out on screen are read, so rows scrolled out of view would be missing.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
