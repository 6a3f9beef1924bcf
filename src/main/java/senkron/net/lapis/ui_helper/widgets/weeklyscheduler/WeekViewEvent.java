package senkron.net.lapis.ui_helper.widgets.weeklyscheduler;

import java.util.Calendar;

/**
 * One event of the WeekView: its id, the name drawn in it, its start and end, and the colour it is
 * filled with (0 draws it in the app's primary colour).
 */
public class WeekViewEvent {

    private long mId;
    private String mName;
    private Calendar mStartTime;
    private Calendar mEndTime;
    private int mColor;

    /**
     * Leaves id 0 and the name and both times null; of these fields only the colour has a setter
     * afterwards.
     */
    public WeekViewEvent() {
    }

    /**
     * The calendars are kept as given, not copied, so a caller that later moves one also moves
     * this event.
     */
    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        this.mId = id;
        this.mName = name;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Calendar getStartTime() {
        // The stored calendar itself: changing it changes the event.
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }
}
