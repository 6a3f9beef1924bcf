/*
 * Drives the branch reservation screens under Robolectric: the service-group list opens the
 * scheduler for the tapped group, and the scheduler fills its branch, facility and service
 * spinners and draws each day's bookings into venue columns. Each test logs in, builds an activity
 * and then polls with waitFor, because spinners, columns and snackbars only change after the
 * service answers. Bookings are read back by tapping the drawn grid and reading the toast that
 * appears. The last two tests check empty states: a group without branches, and a facility without
 * courts, whose column list is read through SchView's private field.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.widgets.bransscheduler.SchColumnModel;
import senkron.net.lapis.ui_helper.widgets.bransscheduler.SchView;
import senkron.net.lapis.util.BaseDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BranchSchedulerTest extends BransTestBase {

    @Test
    public void groupsAreListedAndATapOpensTheGroupsScheduler() throws Exception {
        loggedIn("ayse", "ayse123");
        BranchReservationHizmetGruplarActivity a = Robolectric.buildActivity(BranchReservationHizmetGruplarActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.hizmetGruplarList);
        // The list fills asynchronously, so the test polls until exactly one group row is bound
        // rather than reading the list right after setup.
        waitFor(() -> list.getChildCount() == 1);
        TextView group = list.getChildAt(0).findViewById(R.id.txt_menu);
        assertEquals("Tenis", group.getText().toString());
        group.performClick();
        // started() reads the next activity started through the application context, which is
        // where the group list's click is seen.
        Intent next = started();
        assertEquals(BranchResScheduler.class.getName(), next.getComponent().getClassName());
        // The default of 0 is not a real group here, so a missing extra fails this check instead
        // of passing it.
        assertEquals(4, next.getIntExtra("BRANCH_GRUP_ID", 0));
    }

    @Test
    public void schedulerShowsTheChosenDaysReservationsInTheirVenueAndHour() throws Exception {
        loggedIn("ayse", "ayse123");
        BranchResScheduler s = scheduler();
        assertEquals("Merkez Şube", ((Spinner) s.findViewById(R.id.branch_toolbar_kulup_spinner)).getSelectedItem());
        assertEquals("Merkez Tenis Kortları", ((Spinner) s.findViewById(R.id.branch_toolbar_tesis_spinner)).getSelectedItem());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tumu),
                ((Spinner) s.findViewById(R.id.branch_toolbar_servisler_spinner)).getSelectedItem());
        // Lets pending loads run, so the empty-day tap below sees the finished state of today
        // rather than a load still in progress.
        settle(300);
        // Today has no bookings; tomorrow Kort 1 is taken 17-18 (ayşe) and 18-19 (mehmet), Kort 2 is free.
        assertNull(tap(s, 17, 0));
        // The day is changed through the toolbar's calendar button and the date picker, which
        // pickDate confirms.
        s.findViewById(R.id.cal_btn).performClick();
        pickDate(day(1));
        assertEquals(new BaseDate(day(1)).getDateString(), ((TextView) s.findViewById(R.id.cal_text)).getText().toString());
        // Tomorrow's bookings arrive only after the date change, so the first tap is polled.
        // Column 0 is Kort 1 and column 1 is Kort 2, so 17:00 in column 1 and 16:00 in column 0
        // give no toast.
        waitFor(() -> KORT_1_SAAT.equals(tap(s, 17, 0)));
        assertEquals(KORT_1_SAAT, tap(s, 18, 0));
        assertNull(tap(s, 17, 1));
        assertNull(tap(s, 16, 0));
    }

    @Test
    public void aGroupWithoutBranchesSaysSo() throws Exception {
        loggedIn("ayse", "ayse123");
        // Group 1 serves here as a group with no branches, and the scheduler is built straight
        // from the intent instead of through the group list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BranchResScheduler.class).putExtra("BRANCH_GRUP_ID", 1);
        BranchResScheduler s = Robolectric.buildActivity(BranchResScheduler.class, i).setup().get();
        waitFor(() -> snackbar(s) != null);
        assertEquals(s.getString(R.string.subeler_yok), snackbar(s));
        assertEquals(0, ((Spinner) s.findViewById(R.id.branch_toolbar_kulup_spinner)).getCount());
    }

    @Test
    public void aFacilityWithoutCourtsShowsNoneOfTheOtherFacilitysCourts() throws Exception {
        tennisAlsoAtTheStudios();
        loggedIn("ayse", "ayse123");
        BranchResScheduler s = scheduler();
        // Waits for the first facility's two courts before switching, so the empty list afterwards
        // shows the columns were cleared, not that they were never loaded.
        waitFor(() -> columns(s).equals(Arrays.asList("Kort 1", "Kort 2")));
        ((Spinner) s.findViewById(R.id.branch_toolbar_tesis_spinner)).setSelection(1);
        waitFor(() -> s.getString(R.string.mekan_yok).equals(snackbar(s)));
        assertEquals(new ArrayList<String>(), columns(s));
    }

    /** The venue columns the scheduler has, by name. */
    @SuppressWarnings("unchecked")
    private static List<String> columns(BranchResScheduler s) throws Exception {
        // mColumns is private to SchView, so it is read by reflection with setAccessible; renaming
        // that field breaks this helper.
        Field f = SchView.class.getDeclaredField("mColumns");
        f.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (SchColumnModel c : (List<SchColumnModel>) f.get(s.findViewById(R.id.brans_sch))) names.add(c.getName());
        return names;
    }
}
