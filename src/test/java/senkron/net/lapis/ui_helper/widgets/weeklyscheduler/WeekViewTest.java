/*
 * Checks that WeekView asks its month-change listener once per visible month, reuses those answers
 * on later draws until notifyDatasetChanged, and passes tapped events to the click listener.
 * Months reach the listener as 1 to 12. The expected requests are built from the same seven days
 * the view shows after goToToday, and the taps are made with one visible day.
 */
package senkron.net.lapis.ui_helper.widgets.weeklyscheduler;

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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeekViewTest {

    @Test
    public void asksEachVisibleMonthOnceUntilNotifiedAndReportsTheTappedEvent() {
        WeekView view = new WeekView(RuntimeEnvironment.getApplication());
        Calendar today = Calendar.getInstance();
        WeekViewEvent morning = new WeekViewEvent(1, "Pilates", at(today, 0, 0), at(today, 0, 12));
        // Evening ends at 00:00 tomorrow, so together the two events fill today.
        WeekViewEvent evening = new WeekViewEvent(2, "Yoga", at(today, 0, 12), at(today, 1, 0));
        List<String> asked = new ArrayList<>();
        List<WeekViewEvent> tapped = new ArrayList<>();
        // As StudioDersActivity: months from 1 to 12, then a tap reports the event.
        view.setMonthChangeListener((year, month) -> {
            asked.add(year + "/" + month);
            // Calendar.MONTH counts from 0, hence the +1; only the current month returns events,
            // and every other month gets an empty list.
            boolean thisMonth = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1;
            return thisMonth ? Arrays.asList(morning, evening) : new ArrayList<WeekViewEvent>();
        });
        view.setOnEventClickListener((event, rect) -> tapped.add(event));
        view.setNumberOfVisibleDays(7);
        view.goToToday();
        view.goToHour(0);
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1400);

        // These are the distinct year/month pairs of today and the next six days, in order; a week
        // starting on the 28th of a 31-day month gives two entries.
        Set<String> visibleMonths = new LinkedHashSet<>();
        for (int i = 0; i < 7; i++) {
            Calendar day = at(today, i, 0);
            visibleMonths.add(day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1));
        }
        draw(view);
        // A second draw without a notify must add no requests.
        draw(view);
        assertEquals(new ArrayList<>(visibleMonths), asked);
        view.notifyDatasetChanged();
        draw(view);
        // After the notify, one draw asks every visible month again, doubling the count.
        assertEquals(2 * visibleMonths.size(), asked.size());

        view.setNumberOfVisibleDays(1);
        draw(view);
        // The assertion expects x 600 to be in today's column, with y 350 landing in the morning
        // block and y 1260 in the evening block, in that order.
        tap(view, 600, 350);
        tap(view, 600, 1260);
        assertEquals(Arrays.asList(morning, evening), tapped);
    }

    private static Calendar at(Calendar today, int days, int hour) {
        Calendar c = (Calendar) today.clone();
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
