/*
 * Checks the measurements screen reached from the home grid against the seed: two rows for a
 * member who has measurements, an empty-list snackbar for one who has none, and an error snackbar
 * when the club is offline. In the error case the loading view also has to be hidden.
 */
package senkron.net.lapis.application.olcummodule;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import senkron.net.lapis.R;
import senkron.net.lapis.application.MemberAreaTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Body measurements, reached from the home grid. */
public class OlcumlerActivityTest extends MemberAreaTestBase {

    /**
     * Taps the grid entry, checks the intent targets OlcumlerActivity, and builds the activity
     * from that intent.
     */
    private OlcumlerActivity open() throws Exception {
        Intent intent = fromHomeGrid("Ölçümlerim");
        assertEquals(OlcumlerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OlcumlerActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheMembersMeasurements() throws Exception {
        loggedIn("ayse", "ayse123");
        OlcumlerActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.olcumler_list);
        // The list fills in asynchronously, so the test waits until it has laid out two rows.
        waitFor(() -> list.getChildCount() == 2);
        // Reads the second laid-out row, which holds the expected weight and body-fat values.
        TextView weight = list.getChildAt(1).findViewById(R.id.olcumKriteriDetayArilikField);
        assertEquals("66.9", weight.getText().toString());
        assertEquals("25.8", ((TextView) list.getChildAt(1).findViewById(R.id.yagOraniField)).getText().toString());
    }

    @Test
    public void noMeasurementsShowsOlcumlerYok() throws Exception {
        loggedIn("deniz", "deniz123");
        OlcumlerActivity activity = open();
        waitFor(() -> snackbars(activity).contains(activity.getString(R.string.olcumler_yok)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.olcumler_list)).getChildCount());
    }

    @Test
    public void theClubOfflineShowsAnErrorAndEndsTheLoading() throws Exception {
        // The seed is rewritten so the club reports itself offline before login.
        seedReplaced("\"offline\": false", "\"offline\": true");
        loggedIn("ayse", "ayse123");
        OlcumlerActivity activity = open();
        waitFor(() -> snackbars(activity).contains(activity.getString(R.string.hata)));
        ViewGroup fragment = (ViewGroup) activity.findViewById(R.id.olcumler_list).getParent();
        // The loading layout is the list's next sibling, and it has to be hidden once the error is
        // shown.
        assertEquals(View.GONE, fragment.getChildAt(1).getVisibility()); // the loading layout
    }
}
