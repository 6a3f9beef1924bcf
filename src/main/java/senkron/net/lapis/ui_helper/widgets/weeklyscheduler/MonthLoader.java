package senkron.net.lapis.ui_helper.widgets.weeklyscheduler;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Asks the screen's MonthChangeListener for the events of one month. WeekView calls it for each
 * month a visible day falls in; the listener gets the month from 1 (January) to 12.
 */
public class MonthLoader {

    public interface MonthChangeListener {
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }

    private final MonthChangeListener mListener;

    MonthLoader(MonthChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the listener's events for the month of the given day, an empty list for null.
     */
    List<? extends WeekViewEvent> load(Calendar day) {
        // Calendar.MONTH counts from 0, so the +1 hands the listener 1 to 12; year and month are
        // read in the day's own time zone.
        List<? extends WeekViewEvent> events = mListener.onMonthChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        return events != null ? events : Collections.<WeekViewEvent>emptyList();
    }
}
