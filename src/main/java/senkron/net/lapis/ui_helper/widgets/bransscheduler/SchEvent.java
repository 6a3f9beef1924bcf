package senkron.net.lapis.ui_helper.widgets.bransscheduler;

import java.util.Calendar;

/**
 * One reservation of the SchView: its id, the name drawn in it, the id of the column (venue) it
 * is drawn in, and its start and end.
 */
public class SchEvent {

    private int mId;
    private String mName;
    private int mColumnId;
    private Calendar mStartTime;
    private Calendar mEndTime;

    public SchEvent(int id, String name, int columnId, Calendar startTime, Calendar endTime) {
        this.mId = id;
        this.mName = name;
        this.mColumnId = columnId;
        // Start and end are stored as given, not copied, so changing those Calendars later moves
        // the event at the next drawing; SchView skips an event whose start or end is null.
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public String getName() {
        return mName;
    }

    public int getColumnId() {
        return mColumnId;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }
}
