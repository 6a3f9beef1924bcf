/*
 * Tests the studio session week calendar: switching facility with the spinner, changing views with
 * the tabs, dragging between days, and tapping a session to open its join dialog. Synthetic touch
 * events go straight to the WeekView. What the view shows is learnt by drawing it into an
 * off-screen bitmap and reading its private fields by reflection. open must run first in each
 * test, because it sets the activity and weekView fields the helpers share. frames runs the main
 * looper for 400 ms so layout passes and the view's snapping animation finish before anything is
 * read.
 */
package senkron.net.lapis.application.studiodersmodule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.widgets.weeklyscheduler.WeekView;
import senkron.net.lapis.ui_helper.widgets.weeklyscheduler.WeekViewEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The studio lesson calendar (home grid's studio lessons entry): sessions per facility in the week
 * view, and joining a session by tapping it. A tall screen keeps 08:00-20:00 in view for the taps.
 */
@Config(qualifiers = "+w480dp-h1600dp")
public class StudioDersTakvimTest extends LapisTestBase {

    // The framework's own Spinner.setSelection while these tests run (Robolectric's stand-in calls the
    // listener at once, so the screen's listener, which selects again, would recurse).
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinnerSelection() {
        // Cleared after each test so the property does not stay set for later test classes in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Set by open at the start of each test; every helper below reads it.
     */
    private StudioDersActivity activity;
    private WeekView weekView;

    @Test
    public void showsEachVisibleDaysSessionsInTheirColoursAndHoursAndGoesBackToToday() throws Exception {
        // The last argument is the number of facilities the spinner must reach before the test
        // starts.
        open("ayse", "ayse123", 2);
        tab(1);
        waitFor(() -> ids().equals(Arrays.asList(501L, 502L, 503L)));
        WeekViewEvent pilates = drawn().get(0);
        assertEquals("Pilates\n18:00-19:00", pilates.getName());
        // Colours are compared as ARGB ints, e.g. 0xFF2196F3 is fully opaque with red 0x21, green
        // 0x96, blue 0xB3... the comparison is exact, so any alpha change fails it.
        assertEquals(0xFF2196F3, pilates.getColor());
        assertEquals(0xFF9C27B0, drawn().get(1).getColor());
        tab(2);
        // Tab 2 also draws session 506, on top of the three that tab 1 shows.
        assertEquals(Arrays.asList(501L, 502L, 503L, 506L), ids());
        tab(1);
        // One day back brings session 505 in at the front and pushes 503 out, so the same number
        // of sessions stays visible.
        drag(-1);
        // yesterday's session that ayse attended comes green from the service
        assertEquals(Arrays.asList(505L, 501L, 502L), ids());
        assertEquals(0xFF43A047, drawn().get(0).getColor());
        ((ViewGroup) activity.findViewById(R.id.studyo_ders_bar)).getChildAt(1).performClick();
        // After the bar's second button, the list is tab 1's first list again.
        assertEquals(Arrays.asList(501L, 502L, 503L), ids());
        tab(0);
        // Tab 0 draws no sessions for this facility at this date.
        assertEquals(new ArrayList<Long>(), ids());
    }

    @Test
    public void changingTheFacilityShowsItsSessionsAlsoInMonthsTheOtherHadNone() throws Exception {
        open("ayse", "ayse123", 2);
        tab(1);
        waitFor(() -> ids().contains(501L));
        // Forty days ahead the first facility has no sessions. The second facility, chosen after
        // returning to today, has 507 now and 508 forty days on.
        drag(40);
        assertEquals(new ArrayList<Long>(), ids());
        ((ViewGroup) activity.findViewById(R.id.studyo_ders_bar)).getChildAt(1).performClick();
        ((Spinner) activity.findViewById(R.id.studyo_ders_tesis_spinner)).setSelection(1);
        waitFor(() -> ids().equals(Arrays.asList(507L)));
        drag(40);
        waitFor(() -> ids().equals(Arrays.asList(508L)));
        // Merkez Stüdyo takes bookings 3 days ahead only
        tap(508);
        assertEquals("En fazla 3 gün sonrası için rezervasyon yapabilirsiniz", alert());
    }

    @Test
    public void joiningASessionChecksTheRightPostsItAndShowsItJoined() throws Exception {
        open("ayse", "ayse123", 2);
        tab(1);
        waitFor(() -> ids().contains(502L));
        tap(502);
        // The dialog's participant field reads "1 - 2" before joining. Afterwards the session
        // turns green, the service counts 2 participants, and member 12's lesson 2 count reads 1.
        assertEquals("1 - 2", sessionDialogText());
        join();
        waitFor(() -> "Derse kaydınız alındı".equals(alert()));
        assertEquals(activity.getResources().getColor(R.color.material_green_600), event(502).getColor());
        assertTrue(call("GetCheckDersParticipants", "{\"FixPlanSeansID\":\"502\"}").contains("\"katildi\":2"));
        assertTrue(call("GetSatinAldigimStudyoDersler", "{\"MusteriID\":\"12\"}").contains("{\"DersID\":2,\"Adet\":1"));
    }

    @Test
    public void aPastSessionIsRefusedOnTheSpotAndAFullOneByTheService() throws Exception {
        open("ayse", "ayse123", 2);
        tab(1);
        waitFor(() -> ids().contains(503L));
        tap(503);
        // "1 - 1" is offered on screen, but the service refuses the join as full.
        assertEquals("1 - 1", sessionDialogText());
        join();
        waitFor(() -> "Dersin kontenjanı dolu".equals(alert()));
        drag(-1);
        // Session 505 lies in the past, so the tap is refused locally with the terih_compare toast
        // and no session dialog is opened.
        tap(505);
        assertEquals(activity.getString(R.string.terih_compare), ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("Studio Ders Dialog Fragment Tag"));
    }

    @Test
    public void withoutALessonRightTheServiceAnswerIsShownAndNothingIsPosted() throws Exception {
        open("deniz", "deniz123", 1);
        tab(1);
        waitFor(() -> ids().contains(504L));
        tap(504);
        // "0 - 4" leaves room, yet the service refuses because this member has no lesson right.
        // The participant count stays at 0.
        assertEquals("0 - 4", sessionDialogText());
        join();
        waitFor(() -> "Bu ders için katılım hakkınız bulunmamaktadır".equals(alert()));
        assertTrue(call("GetCheckDersParticipants", "{\"FixPlanSeansID\":\"504\"}").contains("\"katildi\":0"));
    }

    @Test
    public void sessionsAnsweredForAFacilityLeftMeanwhileAreNotShownUnderTheOther() throws Exception {
        open("ayse", "ayse123", 2);
        tab(1);
        waitFor(() -> ids().contains(501L));
        // Lets the first facility's requests settle, so that only the held answers are outstanding
        // when the switching starts.
        settle(300);
        // The service answers only after Merkez Stüdyo's months, then Merkez Spor Salonu's again, were asked for.
        CountDownLatch held = hold();
        facility(1);
        facility(0);
        held.countDown();
        waitFor(() -> ids().contains(501L));
        assertEquals(Arrays.asList(501L, 502L, 503L), ids());
    }

    /** Chooses the facility, and the calendar draws, asking for the months it shows. */
    private void facility(int position) throws Exception {
        ((Spinner) activity.findViewById(R.id.studyo_ders_tesis_spinner)).setSelection(position);
        frames();
        // Drawing is what makes the calendar ask for the months it shows, so the order is select,
        // run frames, then draw.
        drawn();
    }

    private void open(String user, String pass, int facilities) throws Exception {
        loggedIn(user, pass);
        activity = Robolectric.buildActivity(StudioDersActivity.class).setup().get();
        weekView = activity.findViewById(R.id.week_view);
        Spinner spinner = activity.findViewById(R.id.studyo_ders_tesis_spinner);
        // The facility spinner fills asynchronously after login, so the test starts only once it
        // holds the expected number of entries.
        waitFor(() -> spinner.getCount() == facilities);
    }

    /** Lets the clock run, so layout passes and the week view's snapping animation happen. */
    private static void frames() {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        frames();
    }

    /** A finger drags the calendar sideways by whole days (negative: back), slowly enough not to fling. */
    private void drag(int days) throws Exception {
        drawn();
        // The day width is the view width minus the time column, divided by the visible days. For
        // example, 1000 px with a 100 px column and 3 days gives 300 px, so drag(-1) moves the
        // finger from x = 500 to 800, rightwards, which goes back a day.
        float dayWidth = (weekView.getWidth() - (float) field("mTimeColumnWidth")) / (int) field("mNumberOfVisibleDays");
        float x = weekView.getWidth() / 2f, y = weekView.getHeight() / 2f, to = x - days * dayWidth;
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, x, y);
        // The finger reaches its target after 1000 ms and rests there a further 1000 ms before
        // lifting. The velocity at release is therefore near zero, so the view snaps to a day
        // rather than flinging.
        touch(t + 1000, MotionEvent.ACTION_MOVE, to, y);
        touch(t + 2000, MotionEvent.ACTION_MOVE, to, y);
        touch(t + 2000, MotionEvent.ACTION_UP, to, y);
        frames();
        drawn();
    }

    /** A finger taps the drawn session. */
    @SuppressWarnings("unchecked")
    private void tap(long id) throws Exception {
        List<WeekViewEvent> events = drawn();
        // Takes the rectangle at the same index as the session in the drawn list, and taps its
        // centre.
        RectF rect = ((List<RectF>) field("mDrawnRects")).get(events.indexOf(event(id)));
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touch(t + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        waitFor(() -> true);
    }

    private void touch(long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time - 2000, time, action, x, y, 0);
        weekView.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The sessions the calendar draws now, after drawing it as the screen would. */
    @SuppressWarnings("unchecked")
    private List<WeekViewEvent> drawn() throws Exception {
        // The bitmap matches the view's size. A full draw refreshes mDrawnEvents and mDrawnRects
        // exactly as an on-screen pass would.
        weekView.draw(new Canvas(Bitmap.createBitmap(weekView.getWidth(), weekView.getHeight(), Bitmap.Config.ARGB_8888)));
        // Copied so that later draws cannot change the list a caller is holding.
        return new ArrayList<>((List<WeekViewEvent>) field("mDrawnEvents"));
    }

    private List<Long> ids() throws Exception {
        List<Long> ids = new ArrayList<>();
        for (WeekViewEvent e : drawn()) ids.add(e.getId());
        return ids;
    }

    private WeekViewEvent event(long id) throws Exception {
        for (WeekViewEvent e : drawn())
            if (e.getId() == id) return e;
        // The message lists the ids that are drawn, to show what was on screen instead.
        throw new AssertionError("session " + id + " not drawn: " + ids());
    }

    private Object field(String name) throws Exception {
        // getDeclaredField finds only fields declared on WeekView itself, and setAccessible opens
        // private ones.
        Field f = WeekView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(weekView);
    }

    private String sessionDialogText() throws Exception {
        // The session dialog is shown asynchronously after the tap, so it is waited for before its
        // participant field is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Studio Ders Dialog Fragment Tag") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Studio Ders Dialog Fragment Tag");
        return ((TextView) dialog.getView().findViewById(R.id.ders_katildi_field)).getText().toString();
    }

    private void join() throws Exception {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Studio Ders Dialog Fragment Tag");
        // The dialog must already be showing, as after sessionDialogText; otherwise the lookup
        // returns null.
        dialog.getView().findViewById(R.id.derseKayit).performClick();
        waitFor(() -> true);
    }

    /** The message of the alert on screen, null while none is shown. */
    private String alert() {
        // Mirrors the base class's alert, but reads the activity field held by this test.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        return dialog == null || dialog.getView() == null ? null : ((TextView) dialog.getView().findViewById(R.id.mesaj)).getText().toString();
    }
}
