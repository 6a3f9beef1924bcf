/*
 * Exercises ReservationActivity's three list pages against the seeded service. By index, these are
 * bought services (0), current reservations (1) and past reservations (2). Started activities are
 * built from the intents the host records, and results are fed back by hand, because Robolectric
 * delivers neither on its own. A cancel goes through the dialog tagged "REZ_IPTAL_DIALOG", and its
 * outcome shows up as an alert with the service's text and reloaded lists.
 */
package senkron.net.lapis.application.reservasyonmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bought services, current and past pages of ReservationActivity, a reservation's detail and its cancel. */
public class ReservationListsTest extends ReservationTestBase {

    /** Gives a reason in the open cancel dialog and confirms it. */
    private void confirmCancel(FragmentActivity activity, String reason) {
        // The cancel dialog is added asynchronously, so the main looper is idled before the dialog
        // is looked up by its tag.
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("REZ_IPTAL_DIALOG")).getView();
        ((EditText) dialog.findViewById(R.id.iptal_aciklama)).setText(reason);
        // The reason may be empty; the detail test confirms with an empty string.
        dialog.findViewById(R.id.iptalBtn).performClick();
    }

    /**
     * Opens the first row's detail through the host's recorded intent.
     */
    private ReservasonlarimDetay detail(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.details_button).performClick();
        return Robolectric.buildActivity(ReservasonlarimDetay.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void boughtServicesListTheirUsesAndReserveStartsABooking() throws Exception {
        openReservations("ayse", "ayse123");
        RecyclerView list = page(0, 2);
        assertEquals("Kişisel Antrenman", text(list.getChildAt(0), R.id.hizmet_adi));
        // The bought services are expected with their use counts: five and two.
        assertEquals("Adet: 5", text(list.getChildAt(0), R.id.hizmet_adedi));
        assertEquals("Masaj", text(list.getChildAt(1), R.id.hizmet_adi));
        assertEquals("Adet: 2", text(list.getChildAt(1), R.id.hizmet_adedi));

        list.getChildAt(1).findViewById(R.id.rezerve_yap_btn).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RezervasyonYap.class.getName(), intent.getComponent().getClassName());
        // A new booking from a bought service carries service 102 with plan id 0, whereas a change
        // carries the reservation's own plan id.
        Rezervasyonlarim rez = (Rezervasyonlarim) intent.getSerializableExtra("SelectedRezervasyon");
        assertEquals(102, rez.getHizmetID());
        assertEquals(0, rez.getPlanID());
        assertTrue(rez.isUseMekanaGore());
    }

    @Test
    public void currentAndPastPagesOfferCancelAndChangeOnlyOnCurrentOnes() throws Exception {
        openReservations("ayse", "ayse123");
        View current = page(1, 1).getChildAt(0);
        assertEquals("Kişisel Antrenman", text(current, R.id.hizmet_adi));
        assertEquals("Merkez Şube", text(current, R.id.sube_adi));
        // The time reads as tomorrow's date at the start time, then " - " and the end time.
        assertEquals(tomorrowAt("10:00") + " - 11:00", text(current, R.id.rezervasyon_saati));
        // Only current reservations show the cancel and change buttons; the past row hides them.
        assertEquals(View.VISIBLE, current.findViewById(R.id.rezervation_buttons_contanier).getVisibility());

        View past = page(2, 1).getChildAt(0);
        assertEquals("Masaj", text(past, R.id.hizmet_adi));
        assertEquals(View.GONE, past.findViewById(R.id.rezervation_buttons_contanier).getVisibility());
    }

    @Test
    public void detailShowsTheReservationAndChangeOpensTheFormToUpdateIt() throws Exception {
        openReservations("ayse", "ayse123");
        ReservasonlarimDetay detay = detail(page(1, 1));
        View root = detay.getWindow().getDecorView();
        assertEquals("Kişisel Antrenman", text(root, R.id.hizmetAdi));
        assertEquals("Merkez Şube", text(root, R.id.sube_labelField));
        assertEquals("Merkez Spor Salonu", text(root, R.id.tesis_labelField));
        // Only the first five characters of the date are compared.
        assertEquals(tomorrowAt("10:00").substring(0, 5), text(root, R.id.tarih_labelField).substring(0, 5));
        assertEquals("10:00", text(root, R.id.baslangic_saati_labelField));
        assertEquals("11:00", text(root, R.id.bitis_saat_labelField));
        assertEquals("Ali Kaya", text(root, R.id.personel_labelField));
        assertEquals("Rezerve", text(root, R.id.durum_labelField));

        detay.findViewById(R.id.paket_detay_rez_guncelleBtn).performClick();
        RezervasyonYap yap = form(shadowOf(detay).getNextStartedActivity());
        assertEquals(8001, ((Rezervasyonlarim) yap.getIntent().getSerializableExtra("SelectedRezervasyon")).getPlanID());
        // A form opened for a change labels its save button with the update text.
        assertEquals(yap.getString(R.string.guncelle), ((Button) yap.findViewById(R.id.reservasyon_yap_Kaydet)).getText().toString());

        View past = detail(page(2, 1)).getWindow().getDecorView();
        assertEquals("Gerçekleşti", text(past, R.id.durum_labelField));
        // A past reservation's detail hides both cancel and change.
        assertEquals(View.GONE, past.findViewById(R.id.paket_detay_rez_iptalBtn).getVisibility());
        assertEquals(View.GONE, past.findViewById(R.id.paket_detay_rez_guncelleBtn).getVisibility());
    }

    @Test
    public void cancellingFromTheListShowsTheServicesTextAndReloadsTheLists() throws Exception {
        openReservations("ayse", "ayse123");
        page(1, 1).getChildAt(0).findViewById(R.id.cancel_button).performClick();
        confirmCancel(host, "Rahatsızım");
        // The service's reply is shown in an alert, which is awaited and then closed.
        waitFor(() -> alert(host) != null);
        assertEquals("Rezervasyonunuz iptal edildi", alert(host));
        closeAlert(host);
        // After the reload, the current page is expected to be empty.
        page(1, 0);
        // The use comes back to the bought service.
        assertEquals("Adet: 6", text(page(0, 2).getChildAt(0), R.id.hizmet_adedi));
    }

    @Test
    public void cancellingFromTheDetailReturnsToAListWithoutIt() throws Exception {
        openReservations("ayse", "ayse123");
        ReservasonlarimDetay detay = detail(page(1, 1));
        detay.findViewById(R.id.paket_detay_rez_iptalBtn).performClick();
        // Confirms the cancel from the detail screen with an empty reason.
        confirmCancel(detay, "");
        waitFor(() -> alert(detay) != null);
        assertEquals("Rezervasyonunuz iptal edildi", alert(detay));
        closeAlert(detay);
        // Closing the alert finishes the detail with RESULT_OK.
        assertTrue(detay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detay).getResultCode());
        // The result is handed to the host by hand, and the host then reloads the current page
        // without the cancelled reservation.
        shadowOf(host).receiveResult(detay.getIntent(), Activity.RESULT_OK, null);
        page(1, 0);
    }

    @Test
    public void anUpdateFromTheDetailIsReportedAlsoWhenATouchOutsideClosesIt() throws Exception {
        openReservations("ayse", "ayse123");
        ReservasonlarimDetay detay = detail(page(1, 1));
        detay.findViewById(R.id.paket_detay_rez_guncelleBtn).performClick();
        // The update form's RESULT_OK is delivered to the detail.
        shadowOf(detay).receiveResult(shadowOf(detay).getNextStartedActivity(), Activity.RESULT_OK, null);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at (-100, -100) falls outside the window, and the detail still has to
        // finish with RESULT_OK.
        detay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -100, -100, 0));
        assertTrue(detay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detay).getResultCode());
    }

    @Test
    public void aCancelTheServiceRefusesShowsItsTextAndKeepsTheList() throws Exception {
        openReservations("ayse", "ayse123");
        page(1, 1).getChildAt(0).findViewById(R.id.cancel_button).performClick();
        // Cancels reservation 8001 directly through the service first, so the app's own cancel
        // then fails.
        call("RezervasyonIptal", "{\"PlanSatisID\":\"8001\",\"Aciklama\":\"\"}");
        confirmCancel(host, "");
        waitFor(() -> alert(host) != null);
        // The refusal shows the service's text, and the current list keeps its single row.
        assertEquals("Rezervasyon bulunamadı", alert(host));
        assertEquals(1, page(1, 1).getAdapter().getItemCount());
    }
}
