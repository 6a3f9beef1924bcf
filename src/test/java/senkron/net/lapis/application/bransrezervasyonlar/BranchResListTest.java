/*
 * Tests the branch reservation list reached from BranchResScheduler: pending and past tabs in a
 * ViewPager, cancelling through REZ_IPTAL_DIALOG, and changing through BransRezYapActivity in
 * update mode. pendingList opens the list from the scheduler's first FAB and waits for its single
 * pending row. The member's data holds a booking tomorrow at 17:00 on Kort 1 and a past one five
 * days ago on Kort 2. Results are checked on screen and again in a newly built list, so a change
 * must come from the service and not only from the adapter.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import senkron.net.lapis.R;
import senkron.net.lapis.util.BaseDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BranchResListTest extends BransTestBase {

    /** The pending list as the scheduler's first FAB opens it, loaded. */
    private BranchResList pendingList() throws Exception {
        BranchResScheduler s = scheduler();
        s.findViewById(R.id.brans_fab1).performClick();
        Intent i = started();
        // The default of true makes a missing extra fail, so the first FAB must explicitly ask for
        // the pending view.
        assertFalse(i.getBooleanExtra("ISHISTORY", true));
        BranchResList l = Robolectric.buildActivity(BranchResList.class, i).setup().get();
        // Rows arrive from a background load, so the RecyclerView's child count is polled.
        waitFor(() -> pending(l).getChildCount() == 1);
        return l;
    }

    private static RecyclerView pending(BranchResList l) {
        return l.findViewById(R.id.brans_rez_bekleyen_lst);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Cancels the pending row with a reason through the cancel dialog. */
    private static void cancelFirst(BranchResList l) {
        // The cancel button sits inside the row; idling shows the dialog before it is looked up by
        // tag.
        pending(l).getChildAt(0).findViewById(R.id.cancel_btn).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) l.getSupportFragmentManager().findFragmentByTag("REZ_IPTAL_DIALOG");
        ((TextView) d.getDialog().findViewById(R.id.iptal_aciklama)).setText("Maç ertelendi");
        d.getDialog().findViewById(R.id.iptalBtn).performClick();
    }

    @Test
    public void pendingAndPastTabsListTheMembersBookingsWithChangeAndCancelOnlyOnPending() throws Exception {
        loggedIn("ayse", "ayse123");
        BranchResList l = pendingList();
        View row = pending(l).getChildAt(0);
        assertEquals(KORT_1_SAAT, text(row, R.id.servis_name));
        assertEquals("Kort 1", text(row, R.id.mekan_name));
        assertEquals(new BaseDate(day(1)).getDateString(), text(row, R.id.tarih));
        assertEquals("17:00 - 18:00", text(row, R.id.saat));
        // Pending rows show the change and cancel container; past rows hide it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_cantanier).getVisibility());

        RecyclerView past = l.findViewById(R.id.brans_rez_gecmis_lst);
        waitFor(() -> past.getChildCount() == 1);
        row = past.getChildAt(0);
        assertEquals("Kort 2", text(row, R.id.mekan_name));
        assertEquals(new BaseDate(day(-5)).getDateString(), text(row, R.id.tarih));
        assertEquals(View.GONE, row.findViewById(R.id.btn_cantanier).getVisibility());

        // Opened for history (the scheduler's second FAB), the list shows the past tab.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BranchResList.class).putExtra("ISHISTORY", true);
        BranchResList h = Robolectric.buildActivity(BranchResList.class, i).setup().get();
        // Page 1 is the past tab.
        assertEquals(1, ((ViewPager) h.findViewById(R.id.brans_rez_pager)).getCurrentItem());
    }

    @Test
    public void cancellingWithAReasonRemovesTheRowAndShowsTheServicesText() throws Exception {
        loggedIn("ayse", "ayse123");
        BranchResList l = pendingList();
        cancelFirst(l);
        // The snackbar carries the service's own reply text.
        waitFor(() -> snackbar(l) != null);
        assertEquals("Rezervasyonunuz iptal edildi", snackbar(l));
        waitFor(() -> pending(l).getChildCount() == 0);

        // A list built without ISHISTORY shows the empty text, because the booking is gone at the
        // service.
        BranchResList again = Robolectric.buildActivity(BranchResList.class, new Intent(RuntimeEnvironment.getApplication(), BranchResList.class)).setup().get();
        TextView none = again.findViewById(R.id.alert_box);
        waitFor(() -> again.getString(R.string.kayit_yok).equals(none.getText().toString()));
    }

    @Test
    public void aCancelTheServiceRefusesShowsItsTextAndOkReloads() throws Exception {
        loggedIn("ayse", "ayse123");
        BranchResList l = pendingList();
        // Deleting booking 9001 at the service first makes the app's cancel fail, so the alert
        // shows the service's text; after OK the list reloads empty.
        call("DeleteBranchReservation", "{\"PlanID\":9001,\"MusteriID\":12,\"Aciklama\":\"resepsiyon\"}");
        cancelFirst(l);
        waitFor(() -> alert() != null);
        assertEquals("Rezervasyon bulunamadı", message(alert()));
        ok();
        TextView none = l.findViewById(R.id.alert_box);
        waitFor(() -> l.getString(R.string.kayit_yok).equals(none.getText().toString()));
    }

    @Test
    public void changeOpensTheFormInUpdateModeOnTheBookingsDayAndMovesIt() throws Exception {
        loggedIn("ayse", "ayse123");
        BranchResList l = pendingList();
        pending(l).getChildAt(0).findViewById(R.id.update_btn).performClick();
        Intent i = Shadows.shadowOf(l).getNextStartedActivity();
        BransRezYapActivity a = Robolectric.buildActivity(BransRezYapActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        // In update mode the layout has no agree button, and the save button reads the update
        // string.
        assertEquals(null, a.findViewById(R.id.agree_btn));
        assertEquals(l.getString(R.string.guncelle), ((TextView) a.findViewById(R.id.kaydet_btn)).getText().toString());
        assertEquals(new BaseDate(day(1)).getDateString(), ((TextView) a.findViewById(R.id.brans_rez_tarihi)).getText().toString());
        Spinner mekan = a.findViewById(R.id.branch_rez_yap_mekan_spinner);
        // Two venues load before saving; the start time preselects 08:00, so saving moves the
        // booking from 17:00 to 08:00, which the new list shows as 08:00 - 09:00.
        waitFor(() -> mekan.getCount() == 2);
        assertEquals("08:00", ((Spinner) a.findViewById(R.id.branch_rez_yap_start_time_spinner)).getSelectedItem());
        a.findViewById(R.id.kaydet_btn).performClick();
        waitFor(() -> alert() != null);
        assertEquals("Rezervasyonunuz güncellenmiştir", message(alert()));
        ok();
        // Tapping OK on the success alert finishes the form.
        assertTrue(a.isFinishing());

        BranchResList again = Robolectric.buildActivity(BranchResList.class, new Intent(RuntimeEnvironment.getApplication(), BranchResList.class)).setup().get();
        waitFor(() -> pending(again).getChildCount() == 1);
        assertEquals("08:00 - 09:00", text(pending(again).getChildAt(0), R.id.saat));
    }
}
