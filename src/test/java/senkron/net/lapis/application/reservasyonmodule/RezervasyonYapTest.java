/*
 * Drives RezervasyonYap, the booking form, end to end from the reservations screen that
 * ReservationTestBase opens. Each test logs a member in and opens a form from a list page, either
 * a bought service's reserve button or a current reservation's update button. It then picks a day,
 * lets the hour, staff or place spinners fill, saves, and checks the alert, the form's activity
 * result, and either the reloaded lists or the service's own answer. The helpers below all work on
 * the form passed to them. current() reads the service directly, so a test can see what was posted
 * without going through the lists.
 */
package senkron.net.lapis.application.reservasyonmodule;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import senkron.net.lapis.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a bought service by calendar, by staff or by place, and moving a reservation, on RezervasyonYap. */
public class RezervasyonYapTest extends ReservationTestBase {

    /**
     * Member 12's reservations with status 1, returned as raw JSON text. Callers search it with
     * contains, or count PlanID occurrences, rather than parsing it.
     */
    private String current() throws Exception {
        return call("Rezervasyonlar", "{\"MusteriID\":\"12\",\"RezervasyonDurumu\":\"1\"}");
    }

    /** Saves, waits for the service's answer and returns the alert's message. */
    private String saved(RezervasyonYap yap) throws Exception {
        save(yap);
        // alert returns null until the CustomDialog fragment exists and has a view, so this polls
        // until the save's answer is on screen; the message is then read a second time for the
        // return value.
        waitFor(() -> alert(yap) != null);
        return alert(yap);
    }

    /** Swipes the form's tabs to that tab. */
    private static void tab(RezervasyonYap yap, int index) {
        ((ViewPager) yap.findViewById(R.id.rez_yap_pager)).setCurrentItem(index, false);
    }

    /**
     * Books row 0 of the two bought services by calendar for tomorrow. It keeps the first hour and
     * staff member offered, then hands the form's OK result back to the host so the lists are read
     * again.
     */
    @Test
    public void bookingByCalendarReturnsToTheListsThatShowIt() throws Exception {
        openReservations("ayse", "ayse123");
        RezervasyonYap yap = book(0, 2);
        assertEquals("Kişisel Antrenman", text(yap.getWindow().getDecorView(), R.id.rez_yap_title));
        pickDay(yap, 1);
        // The second spinner fills only after the picked day's hours are known, so it is waited
        // for before its default selection is compared.
        Spinner hours = yap.findViewById(R.id.reservasyon_zamani), staff = yap.findViewById(R.id.reservasyon_takvime_second_spinner);
        waitFor(() -> filled(staff));
        assertEquals("09:00", hours.getSelectedItem());
        assertEquals("Ali Kaya", staff.getSelectedItem());

        assertEquals("Rezervasyonunuz alınmıştır", saved(yap));
        closeAlert(yap);
        assertTrue(yap.isFinishing());
        // The OK result is set once the success alert is closed; receiveResult replays it on the
        // host with the form's own intent, as if the started activity had returned.
        assertEquals(Activity.RESULT_OK, shadowOf(yap).getResultCode());
        shadowOf(host).receiveResult(yap.getIntent(), Activity.RESULT_OK, null);
        settle(50);
        // The current list now has the new booking beside the seeded one, and one use less is left.
        assertEquals(tomorrowAt("09:00") + " - 10:00", text(page(1, 2).getChildAt(1), R.id.rezervasyon_saati));
        // The bought services page is read after the current page, and its first row's count line
        // must read "Adet: 4".
        assertEquals("Adet: 4", text(page(0, 2).getChildAt(0), R.id.hizmet_adedi));
    }

    /**
     * Row 1's service is booked through the second tab, where it offers places rather than staff,
     * choosing the second place and its third hour.
     */
    @Test
    public void bookingByPlaceTakesThePlaceAndHourChosen() throws Exception {
        openReservations("ayse", "ayse123");
        RezervasyonYap yap = book(1, 2);
        pickDay(yap, 1);
        // By calendar, a service without staff offers the hour's places.
        waitFor(() -> filled(yap.findViewById(R.id.reservasyon_takvime_second_spinner)));
        assertEquals("Masaj Odası 1", ((Spinner) yap.findViewById(R.id.reservasyon_takvime_second_spinner)).getSelectedItem());
        tab(yap, 1);
        Spinner places = yap.findViewById(R.id.rez_yap_mekana_spn), hours = yap.findViewById(R.id.rez_yap_mekana_time_spn);
        waitFor(() -> filled(places) && filled(hours));
        // Choosing another place swaps in a new hours adapter rather than updating the old one, so
        // comparing identities tells when the new place's hours have arrived.
        Object firstHours = hours.getAdapter();
        places.setSelection(1);
        waitFor(() -> hours.getAdapter() != firstHours);
        hours.setSelection(2);
        assertEquals("11:00", hours.getSelectedItem());

        assertEquals("Rezervasyonunuz alınmıştır", saved(yap));
        String list = current();
        assertTrue(list, list.contains("\"MekanAdi\":\"Masaj Odası 2\"") && list.contains("T11:00"));
    }

    @Test
    public void bookingByStaffTakesTheStaffMembersFreeHour() throws Exception {
        openReservations("ayse", "ayse123");
        RezervasyonYap yap = book(0, 2);
        pickDay(yap, 1);
        // For row 0's service, which has staff, tab 1 holds the staff and staff-hours spinners;
        // for row 1's service in the previous test the same tab held places.
        tab(yap, 1);
        Spinner staff = yap.findViewById(R.id.rez_yap_personel_spn), hours = yap.findViewById(R.id.rez_yap_personel_time_spn);
        waitFor(() -> filled(staff) && filled(hours));
        Object firstHours = hours.getAdapter();
        staff.setSelection(1);
        waitFor(() -> hours.getAdapter() != firstHours);
        assertEquals("Zeynep Demir", staff.getSelectedItem());

        assertEquals("Rezervasyonunuz alınmıştır", saved(yap));
        assertTrue(current().contains("Zeynep Demir"));
    }

    @Test
    public void anHourTakenMeanwhileShowsTheServicesMessage() throws Exception {
        openReservations("ayse", "ayse123");
        RezervasyonYap yap = book(0, 2);
        pickDay(yap, 1);
        waitFor(() -> filled(yap.findViewById(R.id.reservasyon_takvime_second_spinner)));
        // After the form has loaded tomorrow's hours, member 13 takes the same service, staff
        // member 201 and tomorrow at 09:00 directly at the service. The form therefore still
        // offers 09:00, and the service refuses it.
        call("Rezervasyon", "{\"MusteriID\":\"13\",\"PlanID\":\"0\",\"HizmetID\":\"101\",\"PersonelID\":\"201\",\"RezervasyonSaati\":\"" + tomorrowAt("09:00") + "\"}");

        assertEquals("Seçilen saat dolu, lütfen başka bir saat seçin", saved(yap));
        closeAlert(yap);
        // The refusal leaves the result at RESULT_CANCELED, unlike the OK a successful save sets.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(yap).getResultCode());
    }

    @Test
    public void savingWithNoFreeHourIsRefusedWithTheTabsMessage() throws Exception {
        openReservations("ayse", "ayse123");
        RezervasyonYap yap = book(0, 2);
        pickDay(yap, 1); // tomorrow's hours and staff are loaded, whatever the time of day
        waitFor(() -> filled(yap.findViewById(R.id.reservasyon_takvime_second_spinner)));
        // Moving to yesterday leaves no free hour, so the save is stopped before anything is sent.
        // The snackbar shows the no-free-hours string and no alert appears.
        pickDay(yap, -1);
        // Fixed settles are used because the expected outcome is that nothing new appears, so
        // there is no state to poll for.
        settle(500);
        save(yap);
        settle(300);
        assertEquals(yap.getString(R.string.tesis_uygun_saatler_yok), snackbar(yap));
        assertNull(alert(yap));
        // split("PlanID").length - 1 counts the occurrences, so "a PlanID b" gives 2 - 1 = 1. The
        // single match is the reservation already there before the test.
        assertEquals(1, current().split("PlanID").length - 1);
    }

    @Test
    public void aMemberKeptToHerBranchSeesOnlyIt() throws Exception {
        // This member has one bought service (book(0, 1)), and the form's branch spinner holds
        // only one entry.
        openReservations("deniz", "deniz123");
        RezervasyonYap yap = book(0, 1);
        Spinner branches = yap.findViewById(R.id.reservasyon_kulupSpinner);
        assertEquals(1, branches.getAdapter().getCount());
        assertEquals("Sahil Şube", branches.getSelectedItem());
        assertEquals("Sahil Fitness", ((Spinner) yap.findViewById(R.id.reservasyon_tesisSpinner)).getSelectedItem());
    }

    @Test
    public void changingFromTheListMovesTheReservation() throws Exception {
        openReservations("ayse", "ayse123");
        page(1, 1).getChildAt(0).findViewById(R.id.update_button).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        RezervasyonYap yap = form(intent);
        // A form opened from a reservation labels its save button with the guncelle string instead
        // of the booking label.
        assertEquals(yap.getString(R.string.guncelle), ((Button) yap.findViewById(R.id.reservasyon_yap_Kaydet)).getText().toString());
        pickDay(yap, 1);
        Spinner hours = yap.findViewById(R.id.reservasyon_zamani), staff = yap.findViewById(R.id.reservasyon_takvime_second_spinner);
        waitFor(() -> filled(staff));
        Object firstStaff = staff.getAdapter();
        hours.setSelection(3);
        waitFor(() -> staff.getAdapter() != firstStaff);
        assertEquals("12:00", hours.getSelectedItem());

        assertEquals("Rezervasyonunuz güncellenmiştir", saved(yap));
        closeAlert(yap);
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, null);
        // The current page still has one row, now showing tomorrow 12:00 - 13:00, so the
        // reservation was moved, not copied.
        assertEquals(tomorrowAt("12:00") + " - 13:00", text(page(1, 1).getChildAt(0), R.id.rezervasyon_saati));
    }

    @Test
    public void aFormRecreatedMidwayStillBooks() throws Exception {
        openReservations("ayse", "ayse123");
        page(0, 2).getChildAt(0).findViewById(R.id.rezerve_yap_btn).performClick();
        // The click is done by hand instead of through book so that the ActivityController is
        // kept, since only the controller can recreate the activity.
        ActivityController<RezervasyonYap> turned = Robolectric.buildActivity(RezervasyonYap.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> filled(turned.get().findViewById(R.id.reservasyon_tesisSpinner)));
        // As on rotation: the restored form asks for the facilities again and its tab is the one shown.
        RezervasyonYap yap = turned.recreate().get();
        waitFor(() -> filled(yap.findViewById(R.id.reservasyon_tesisSpinner)));
        pickDay(yap, 1);
        waitFor(() -> filled(yap.findViewById(R.id.reservasyon_takvime_second_spinner)));
        assertEquals("Rezervasyonunuz alınmıştır", saved(yap));
    }
}
