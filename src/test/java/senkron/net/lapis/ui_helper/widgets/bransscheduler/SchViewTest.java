/*
 * Checks that SchView draws only the current day's events, each in the column whose second value
 * matches the event's third, and reports the event under a tap through the click listener. Events
 * come from one shared list that the test refills and then announces with notifyDatasetChanged,
 * without calling setEvents again. Each batch of taps follows a draw of the current data.
 */
package senkron.net.lapis.ui_helper.widgets.bransscheduler;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchViewTest {

    @Test
    public void drawsTheDaysEventsInTheirVenueColumnAndReportsTheTap() {
        SchView view = new SchView(RuntimeEnvironment.getApplication());
        Calendar day = Calendar.getInstance();
        List<SchEvent> tapped = new ArrayList<>();
        // As BranchResScheduler: one list instance, cleared and refilled before each notify.
        List<SchEvent> events = new ArrayList<>();
        // Its 22 matches the Kort 2 column, and running from 00:00 to 23:00 it covers nearly the
        // whole day.
        SchEvent tenisOnKort2 = new SchEvent(5, "Tenis", 22, at(day, 0, 0), at(day, 0, 23));
        events.add(tenisOnKort2);
        // Squash belongs to Kort 1 but is one day later, so nothing is drawn on Kort 1 for the
        // current date.
        events.add(new SchEvent(6, "Squash", 11, at(day, 1, 0), at(day, 1, 23)));
        view.setOnEventClickListener((event, rect) -> tapped.add(event));
        view.setCurrentDate(day);
        view.goToHour(0);
        view.setEvents(events);
        view.setColumns(Arrays.asList(new SchColumnModel(0, 11, "Kort 1"), new SchColumnModel(1, 22, "Kort 2")));
        view.notifyDatasetChanged();
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1400);
        draw(view);

        // The assertion expects x 200 to fall in Kort 1 and x 700 in Kort 2, so only the Kort 2
        // tap finds an event.
        tap(view, 200, 700);
        tap(view, 700, 700);
        assertEquals(Arrays.asList(tenisOnKort2), tapped);

        events.clear();
        SchEvent padelOnKort1 = new SchEvent(7, "Padel", 11, at(day, 0, 10), at(day, 0, 14));
        events.add(padelOnKort1);
        view.notifyDatasetChanged();
        draw(view);
        // Kort 2 is now empty, so only the Kort 1 tap adds, after the earlier tenis; the assertion
        // expects y 700 inside padel's 10:00 to 14:00 block.
        tap(view, 700, 700);
        tap(view, 200, 700);
        assertEquals(Arrays.asList(tenisOnKort2, padelOnKort1), tapped);
    }

    /**
     * The hour and smaller fields are set before the date shift, so days only moves the day; for
     * example days 1 and hour 23 give 23:00 tomorrow.
     */
    private static Calendar at(Calendar day, int days, int hour) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c;
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
