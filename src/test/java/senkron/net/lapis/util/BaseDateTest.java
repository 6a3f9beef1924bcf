/*
 * Checks how BaseDate parses the date forms the server sends and builds its display strings. It
 * also covers day arithmetic and the today and days-ahead tests at their exact edges. The default
 * time zone is set to Istanbul before each test and put back after, because the epoch form and the
 * expected strings depend on it and the setting is JVM-wide.
 */
package senkron.net.lapis.util;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDateTest {

    private TimeZone savedZone;

    @Before
    public void setZone() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void turnsTheServersDatesIntoTheStringsShownAndSent() {
        // This is the same moment written four ways: ISO with and without seconds,
        // /Date(millis+offset)/ whose instant is 11:30 UTC and so 14:30 at UTC+3, and day-first
        // with seconds.
        for (String server : new String[]{"2020-03-05T14:30:00", "2020-03-05T14:30", "/Date(1583407800000+0300)/", "05.03.2020 14:30:00"}) {
            BaseDate date = new BaseDate(server);
            assertEquals(server, "05.03.2020", date.getDateString());
            assertEquals(server, "14:30", date.getTimeString());
            assertEquals(server, "05.03.2020 14:30", date.getDateTimeString());
            assertEquals(server, "05.03.20", date.getShortDateString());
        }
        // A midnight input must not shift the day.
        assertEquals("01.02.2020", new BaseDate("01.02.2020 00:00:00").getDateString());

        // The reservation forms: the chosen day joined to an hour of the server's list.
        BaseDate day = new BaseDate("05.03.2020");
        BaseDate joined = new BaseDate(day.getDateString() + " " + new BaseDate("2020-01-01T09:15:00").getTimeString());
        assertEquals("05.03.2020 09:15", joined.getDateTimeString());
        day.setTimeToDate("06:00");
        assertEquals("05.03.2020 06:00", day.getDateTimeString());
        day.setTimeToDate("2020-01-01T18:45:00");
        assertEquals("05.03.2020 18:45", day.getDateTimeString());
        // getTomorrow drops the time: 18:45 on the 5th gives 00:00 on the 6th.
        assertEquals("06.03.2020 00:00", new BaseDate(day.getTomorrow()).getDateTimeString());
        // March has 31 days, so 5 + 27 lands on April 1.
        day.addDaysToDate(27);
        assertEquals("01.04.2020", day.getDateString());

        // A bare hour keeps today's date.
        assertEquals(new BaseDate().getDateString() + " 14:30", new BaseDate("14:30").getDateTimeString());
    }

    /**
     * isToday holds from today's midnight up to, but not including, the next one.
     * isWithinDaysFuture(x, n) starts at tomorrow's midnight and ends just before midnight n + 1
     * days ahead, so n = 0 admits nothing.
     */
    @Test
    public void todayAndTheDaysAheadHoldAtTheirEdges() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        assertTrue(BaseDate.isToday(Calendar.getInstance()));
        assertTrue(BaseDate.isToday(at(start, 0, 0)));
        // Midnight plus one day less 1 ms is today's last instant.
        assertTrue(BaseDate.isToday(at(start, 1, -1)));
        assertFalse(BaseDate.isToday(at(start, 0, -1)));
        assertFalse(BaseDate.isToday(at(start, 1, 0)));

        assertFalse(BaseDate.isWithinDaysFuture(at(start, 1, -1), 7));
        assertTrue(BaseDate.isWithinDaysFuture(at(start, 1, 0), 7));
        assertTrue(BaseDate.isWithinDaysFuture(at(start, 8, -1), 7));
        assertFalse(BaseDate.isWithinDaysFuture(at(start, 8, 0), 7));
        assertFalse(BaseDate.isWithinDaysFuture(at(start, 1, 0), 0));
    }

    /**
     * millis may be negative, to step just before a midnight.
     */
    private static Calendar at(Calendar start, int days, int millis) {
        Calendar cal = (Calendar) start.clone();
        cal.add(Calendar.DAY_OF_YEAR, days);
        cal.add(Calendar.MILLISECOND, millis);
        return cal;
    }
}
