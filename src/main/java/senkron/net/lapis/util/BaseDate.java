package senkron.net.lapis.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's date wrapper. It reads the server's date strings ("/Date(ms)/", "2020-03-05T14:30:00",
 * "05.03.2020 14:30:00", a bare hour "14:30") and its own forms, and writes the forms the screens
 * show and send: date "05.03.2020", time "14:30", date-time "05.03.2020 14:30", short date
 * "05.03.20". A null or unreadable value gives the current moment.
 */
public class BaseDate {

    private static final String TARIH = "dd.MM.yyyy";
    private static final String SAAT = "HH:mm";
    private static final String TARIH_SAAT = TARIH + " " + SAAT;
    private static final String KISA_TARIH = "dd.MM.yy";
    // Longer patterns first: a pattern also matches the start of a longer text.
    private static final String[] TARIH_BICIMLERI = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy HH:mm:ss", TARIH_SAAT, TARIH};
    private static final String[] SAAT_BICIMLERI = {"HH:mm:ss", SAAT};
    // WCF's JSON date, e.g. "/Date(1583407800000+0300)/": epoch milliseconds, the offset only tells
    // the server's zone.
    private static final Pattern JSON_TARIH = Pattern.compile("Date\\((-?\\d+)");

    /**
     * Starts at the current moment, which every constructor keeps for null or unreadable input.
     */
    private final Calendar calendar = Calendar.getInstance();

    public BaseDate() {
    }

    public BaseDate(Calendar cal) {
        // Only the instant is copied: cal's time zone is not taken, and later changes to cal do
        // not move this date.
        if (cal != null)
            calendar.setTimeInMillis(cal.getTimeInMillis());
    }

    public BaseDate(Date date) {
        if (date != null)
            calendar.setTime(date);
    }

    public BaseDate(String text) {
        if (text == null)
            return;
        text = text.trim();
        // find, not matches, so "/", ")/" and an offset may stand around the digits.
        Matcher m = JSON_TARIH.matcher(text);
        if (m.find()) {
            // A run of digits beyond the long range throws NumberFormatException out of the
            // constructor.
            calendar.setTimeInMillis(Long.parseLong(m.group(1)));
            return;
        }
        Date date = parse(text, TARIH_BICIMLERI);
        if (date != null) {
            calendar.setTime(date);
        } else {
            // A bare hour keeps today's date.
            setTimeToDate(text);
        }
    }

    /**
     * Non-lenient, so "31.02.2020" fails instead of rolling into March. Parsing from a position
     * accepts text that only starts with the pattern; the rest is ignored.
     */
    private static Date parse(String text, String[] patterns) {
        for (String pattern : patterns) {
            // A new format each time, so calls on different threads share no parser state;
            // Locale.US keeps the digits and fields fixed whatever the app's language.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            Date date = format.parse(text, new ParsePosition(0));
            if (date != null)
                return date;
        }
        return null;
    }

    private String format(String pattern) {
        // Written in the default time zone, whatever zone the text was read in.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /**
     * A copy, so a caller that moves it (e.g. a date picker) does not move this date.
     */
    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public String getDateString() {
        return format(TARIH);
    }

    public String getTimeString() {
        return format(SAAT);
    }

    public String getDateTimeString() {
        return format(TARIH_SAAT);
    }

    public String getShortDateString() {
        return format(KISA_TARIH);
    }

    /**
     * Puts the hour and minute of time on this date, seconds cleared; time is "14:30" or any
     * date-time the constructor reads, e.g. "2020-03-05T14:30:00". Unreadable text changes nothing.
     */
    public void setTimeToDate(String time) {
        if (time == null)
            return;
        // "HH:mm:ss" is tried before "HH:mm", so "14:30:15" keeps no seconds and "14:30" still
        // matches.
        Date date = parse(time.trim(), SAAT_BICIMLERI);
        if (date == null)
            date = parse(time.trim(), TARIH_BICIMLERI);
        // Only the JSON form goes back through the constructor: for any other unreadable text the
        // constructor would call this method again without end.
        if (date == null && JSON_TARIH.matcher(time).find())
            date = new BaseDate(time).getDate();
        if (date == null)
            return;
        // The hour is read in the default zone, as the date is kept.
        Calendar source = Calendar.getInstance();
        source.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, source.get(Calendar.MINUTE));
        // Seconds and milliseconds are cleared, so two dates set to the same hour compare equal.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void addDaysToDate(int days) {
        // Crosses month and year ends: 31.12.2020 plus 1 is 01.01.2021; a negative count goes
        // back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
    }

    /**
     * The start (00:00) of the next day.
     */
    public Date getTomorrow() {
        Calendar tomorrow = startOfDay(calendar);
        // A calendar day is added, not 24 hours, so the result stays at 00:00 across a
        // daylight-saving change.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return tomorrow.getTime();
    }

    private static Calendar startOfDay(Calendar cal) {
        // A clone, so the caller's calendar keeps its hour.
        Calendar day = (Calendar) cal.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public static boolean isToday(Calendar cal) {
        // Compares the two midnights, so any hour of today counts.
        return startOfDay(cal).getTimeInMillis() == startOfDay(Calendar.getInstance()).getTimeInMillis();
    }

    /**
     * True for a day after today and at most days ahead: with 7, tomorrow to today + 7; today and
     * the past are false.
     */
    public static boolean isWithinDaysFuture(Calendar cal, int days) {
        Calendar day = startOfDay(cal);
        Calendar today = startOfDay(Calendar.getInstance());
        Calendar last = (Calendar) today.clone();
        last.add(Calendar.DAY_OF_YEAR, days);
        // With days 0 or less, last is not after today and every day gives false.
        return day.after(today) && !day.after(last);
    }
}
