/*
 * Turns a millisecond timestamp into a chat day header by comparing its calendar day with today
 * and then yesterday, in the default time zone, and otherwise formats the date itself.
 */
package senkron.net.lapis.util.date_utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import senkron.net.lapis.R;

public class DateUtils {

    /**
     * The day header of the chat: "Bugün", "Dün" or the date in the given locale, e.g.
     * "5 Mart 2020".
     */
    public static String getRelativeDate(Context context, Locale locale, long timestamp) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        if (isSameDay(day, today))
            return context.getString(R.string.bugun);
        // Moving today back one day makes the next check mean yesterday; on 1 January this gives
        // 31 December of the year before.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(day, today))
            return context.getString(R.string.dun);
        return new SimpleDateFormat("d MMMM yyyy", locale).format(new Date(timestamp));
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Both fields are needed, since DAY_OF_YEAR alone would match the same day in different
        // years.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
