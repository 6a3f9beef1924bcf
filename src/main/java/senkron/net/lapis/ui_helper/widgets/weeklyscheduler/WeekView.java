/*
 * Draws a run of day columns, counted from today, with 24 hour rows, a header of dates and hour
 * labels. The sideways position is mDayPos in days; drags change it, and snapTo's animation
 * settles it on a whole day or, after a fling, a whole page. The vertical position is the pixel
 * offset mOriginY, clamped by clampY and moved by drags and an OverScroller fling. Each gesture is
 * locked to one direction by its first move. Events come from the MonthLoader one month at a time
 * through a cache, are laid out in lanes by drawDayEvents, and are recorded with their rectangles
 * for tap lookup.
 */
package senkron.net.lapis.ui_helper.widgets.weeklyscheduler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import senkron.net.lapis.R;

/**
 * Calendar of 1, 3 or 7 day columns with one row per hour. For every month a visible day falls in
 * it asks its MonthLoader once for the events and keeps them until notifyDatasetChanged; it draws
 * them in their colours, overlapping ones side by side. It scrolls through the hours, and day by day
 * sideways (a fling turns a whole page); a tapped event is reported with its rectangle.
 */
public class WeekView extends View {

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    /**
     * Direction the current gesture is locked to; NONE until its first move.
     */
    private static final int NONE = 0, HORIZONTAL = 1, VERTICAL = 2;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint();
    private final GestureDetector mGestureDetector;
    private final OverScroller mScroller;
    /**
     * Events per month, keyed by 12 × year + month index; cleared by notifyDatasetChanged.
     */
    private final SparseArray<List<? extends WeekViewEvent>> mMonthEvents = new SparseArray<>();
    /**
     * Paired lists filled by drawEvent: index i of the rectangles is where event i was drawn in
     * the latest onDraw.
     */
    private final List<WeekViewEvent> mDrawnEvents = new ArrayList<>();
    private final List<RectF> mDrawnRects = new ArrayList<>();
    private final int mPrimaryColor;
    private final float mPadding;
    private final float mHourHeight;

    private MonthLoader mMonthLoader;
    private EventClickListener mEventClickListener;
    private DateTimeInterpreter mDateTimeInterpreter;
    private ValueAnimator mSnapAnimator;
    private int mNumberOfVisibleDays = 1;
    private int mColumnGap;
    private int mScrollDirection = NONE;
    // Day at the left edge, counted from today (fractional while dragging), and the vertical
    // scroll in pixels (0 shows midnight at the top, negative is later).
    private float mDayPos;
    private float mOriginY;
    /**
     * -1 means no hour is waiting; onDraw applies only values of 0 or more.
     */
    private double mPendingHour = -1;
    private float mHeaderHeight;
    private float mTimeColumnWidth;
    // Hour labels from the DateTimeInterpreter, made again when it or the text size changes.
    private String[] mTimeLabels;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mPadding = 4 * density;
        mHourHeight = 60 * density;
        mColumnGap = (int) (8 * density);
        mPrimaryColor = ContextCompat.getColor(context, R.color.primaryColor);
        mTextPaint.setTextSize(12 * scaledDensity);
        mEventTextPaint.setTextSize(12 * scaledDensity);
        mEventTextPaint.setColor(Color.WHITE);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                // A finger stops a running snap and fling where they are, and the new gesture
                // chooses its direction afresh.
                if (mSnapAnimator != null)
                    mSnapAnimator.cancel();
                mScrollDirection = NONE;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScrollDirection == NONE)
                    mScrollDirection = Math.abs(distanceX) > Math.abs(distanceY) ? HORIZONTAL : VERTICAL;
                if (mScrollDirection == HORIZONTAL)
                    mDayPos += distanceX / dayWidth();
                else
                    mOriginY = clampY(mOriginY - distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mScrollDirection == HORIZONTAL) {
                    // A fling turns a whole page: with 3 days at position 2.4, a fling to the left
                    // (negative velocity) goes to 5 and one to the right goes to 0.
                    snapTo(velocityX < 0 ? (float) Math.floor(mDayPos) + mNumberOfVisibleDays : (float) Math.ceil(mDayPos) - mNumberOfVisibleDays);
                } else if (mScrollDirection == VERTICAL) {
                    // Only Y moves; clampY of negative infinity gives the lowest allowed offset as
                    // the fling's lower bound.
                    mScroller.fling(0, (int) mOriginY, 0, (int) velocityY, 0, 0, (int) clampY(Float.NEGATIVE_INFINITY), 0);
                    postInvalidateOnAnimation();
                }
                // Reset here, inside the detector's handling of the up event, so onTouchEvent does
                // not replace the page snap with a snap to the nearest day.
                mScrollDirection = NONE;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mEventClickListener == null || e.getY() < mHeaderHeight || e.getX() < mTimeColumnWidth)
                    return false;
                for (int i = mDrawnRects.size() - 1; i >= 0; i--) {
                    if (mDrawnRects.get(i).contains(e.getX(), e.getY())) {
                        mEventClickListener.onEventClick(mDrawnEvents.get(i), mDrawnRects.get(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setOnEventClickListener(EventClickListener listener) {
        this.mEventClickListener = listener;
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        this.mMonthLoader = new MonthLoader(listener);
        // Drops months cached from the previous listener, or the empty lists cached while there
        // was none.
        notifyDatasetChanged();
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        this.mDateTimeInterpreter = interpreter;
        mTimeLabels = null;
        invalidate();
    }

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        this.mNumberOfVisibleDays = numberOfVisibleDays;
        invalidate();
    }

    public void setColumnGap(int columnGap) {
        this.mColumnGap = columnGap;
        invalidate();
    }

    public void setTextSize(int textSize) {
        mTextPaint.setTextSize(textSize);
        mTimeLabels = null;
        invalidate();
    }

    public void setEventTextSize(int eventTextSize) {
        mEventTextPaint.setTextSize(eventTextSize);
        invalidate();
    }

    /**
     * Drops the loaded months, so the next drawing asks the MonthLoader again.
     */
    public void notifyDatasetChanged() {
        mMonthEvents.clear();
        invalidate();
    }

    public void goToToday() {
        if (mSnapAnimator != null)
            mSnapAnimator.cancel();
        mDayPos = 0;
        invalidate();
    }

    /**
     * Scrolls the given hour to the top; before the view has a size it is done at the first drawing.
     */
    public void goToHour(double hour) {
        mScroller.forceFinished(true);
        if (getHeight() == 0 || mHeaderHeight == 0) {
            mPendingHour = hour;
        } else {
            mOriginY = clampY((float) (-hour * mHourHeight));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A drag that ends without a fling settles on the nearest whole day: 2.4 snaps to 2 and
        // 2.6 to 3.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScrollDirection == HORIZONTAL) {
            snapTo(Math.round(mDayPos));
            mScrollDirection = NONE;
        }
        return handled;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOriginY = mScroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    private void snapTo(float dayPos) {
        // Animates from the current position over 250 ms, redrawing each frame; onDown and
        // goToToday cancel it.
        mSnapAnimator = ValueAnimator.ofFloat(mDayPos, dayPos).setDuration(250);
        mSnapAnimator.addUpdateListener(animation -> {
            mDayPos = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSnapAnimator.start();
    }

    private float dayWidth() {
        // Kept at 1 px or more for a view not yet laid out, since onScroll divides by it: 1080 px,
        // 120 px hours and 3 days give 320.
        return Math.max(1, (getWidth() - mTimeColumnWidth) / mNumberOfVisibleDays);
    }

    private float clampY(float y) {
        // Lets the 24 hours scroll up until the last hour's bottom meets the view's bottom, and
        // not at all when they fit.
        return Math.min(0, Math.max(y, Math.min(0, getHeight() - mHeaderHeight - 24 * mHourHeight)));
    }

    private String dateText(Calendar day) {
        if (mDateTimeInterpreter != null)
            return mDateTimeInterpreter.interpretDate(day);
        // Without an interpreter: short weekday name, then day/month in the default locale.
        return new SimpleDateFormat("EEE d/M", Locale.getDefault()).format(day.getTime());
    }

    private String timeText(int hour) {
        if (mDateTimeInterpreter != null)
            return mDateTimeInterpreter.interpretTime(hour, 0);
        return String.format(Locale.getDefault(), "%02d:00", hour);
    }

    /**
     * The events of the day's month, asked of the MonthLoader once until notifyDatasetChanged.
     */
    private List<? extends WeekViewEvent> monthEvents(Calendar day) {
        // Unique per month and consecutive: December of a year is 12 × year + 11, and January of
        // the next is 12 × year + 12.
        int key = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        List<? extends WeekViewEvent> events = mMonthEvents.get(key);
        if (events == null) {
            events = mMonthLoader != null ? mMonthLoader.load(day) : Collections.<WeekViewEvent>emptyList();
            // Empty results are cached too, so an empty month is not asked again on each drawing.
            mMonthEvents.put(key, events);
        }
        return events;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mHeaderHeight = fm.descent - fm.ascent + 4 * mPadding;
        // Built once per interpreter and text size; the hour column is as wide as the widest of
        // the 24 labels plus a padding each side.
        if (mTimeLabels == null) {
            mTimeLabels = new String[24];
            mTimeColumnWidth = 0;
            for (int h = 0; h < 24; h++) {
                mTimeLabels[h] = timeText(h);
                mTimeColumnWidth = Math.max(mTimeColumnWidth, mTextPaint.measureText(mTimeLabels[h]));
            }
            mTimeColumnWidth += 2 * mPadding;
        }
        if (mPendingHour >= 0) {
            mOriginY = clampY((float) (-mPendingHour * mHourHeight));
            mPendingHour = -1;
        }
        int width = getWidth(), height = getHeight();
        float dayWidth = dayWidth();
        float midnightY = mHeaderHeight + mOriginY;
        mDrawnEvents.clear();
        mDrawnRects.clear();
        canvas.drawColor(Color.WHITE);

        // Today's midnight, taken on every drawing; column i is this day plus i days.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        int firstDay = (int) Math.floor(mDayPos);

        // Day columns with their events, below the header and right of the hours.
        canvas.save();
        canvas.clipRect(mTimeColumnWidth, mHeaderHeight, width, height);
        mPaint.setColor(0xFFE0E0E0);
        for (int h = 0; h < 24; h++)
            canvas.drawLine(mTimeColumnWidth, midnightY + h * mHourHeight, width, midnightY + h * mHourHeight, mPaint);
        // Draws every day column that is at least partly visible: at position -0.25 with 3 days,
        // days -1 to 2 are drawn, with three quarters of the first hidden left of the hours.
        for (int i = firstDay; i < mDayPos + mNumberOfVisibleDays; i++) {
            float left = mTimeColumnWidth + (i - mDayPos) * dayWidth;
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DATE, i);
            if (i == 0) {
                // Today's column gets the primary colour's RGB with alpha 0x14, a light tint under
                // the grid.
                mPaint.setColor(mPrimaryColor & 0x00FFFFFF | 0x14000000);
                canvas.drawRect(left, mHeaderHeight, left + dayWidth, height, mPaint);
            }
            mPaint.setColor(0xFFE0E0E0);
            canvas.drawLine(left, mHeaderHeight, left, height, mPaint);
            // Events fill the day width less the column gap, which leaves the gap at each column's
            // right.
            drawDayEvents(canvas, day, left, midnightY, dayWidth - mColumnGap);
        }
        canvas.restore();

        // Hour labels left of the grid.
        canvas.save();
        canvas.clipRect(0, mHeaderHeight, mTimeColumnWidth, height);
        mTextPaint.setColor(0xFF757575);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int h = 1; h < 24; h++)
            canvas.drawText(mTimeLabels[h], mTimeColumnWidth - mPadding, midnightY + h * mHourHeight - (fm.ascent + fm.descent) / 2, mTextPaint);
        canvas.restore();

        // Header of the day columns, today in the primary colour.
        mPaint.setColor(0xFFF5F5F5);
        canvas.drawRect(0, 0, width, mHeaderHeight, mPaint);
        canvas.save();
        canvas.clipRect(mTimeColumnWidth, 0, width, mHeaderHeight);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = firstDay; i < mDayPos + mNumberOfVisibleDays; i++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DATE, i);
            mTextPaint.setColor(i == 0 ? mPrimaryColor : 0xFF424242);
            canvas.drawText(dateText(day), mTimeColumnWidth + (i - mDayPos + 0.5f) * dayWidth, 2 * mPadding - fm.ascent, mTextPaint);
        }
        canvas.restore();
    }

    /**
     * Draws the events starting on the given day. Overlapping events share the column: each goes to
     * the first lane free at its start, and a group of overlapping events splits the width by its
     * number of lanes.
     */
    private void drawDayEvents(Canvas canvas, Calendar day, float left, float midnightY, float width) {
        // Keeps only events that have both times and start on this day, so each event is drawn
        // only on its start day.
        List<WeekViewEvent> events = new ArrayList<>();
        for (WeekViewEvent event : monthEvents(day)) {
            Calendar start = event.getStartTime();
            if (start != null && event.getEndTime() != null && start.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && start.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR))
                events.add(event);
        }
        // Calendar.compareTo orders by time; Collections.sort is stable, so equal starts keep the
        // listener's order.
        Collections.sort(events, (a, b) -> a.getStartTime().compareTo(b.getStartTime()));
        int[] lanes = new int[events.size()];
        List<Calendar> laneEnds = new ArrayList<>();
        Calendar groupEnd = null;
        int groupStart = 0;
        // Runs one step past the end: the null event at i == size flushes the last group. With no
        // events, that step draws nothing.
        for (int i = 0; i <= events.size(); i++) {
            WeekViewEvent event = i < events.size() ? events.get(i) : null;
            // A group is a run of events each starting before the latest end so far; an event
            // starting at or after that end closes it, and the group is drawn with its own lane
            // count.
            if (event == null || (groupEnd != null && !event.getStartTime().before(groupEnd))) {
                for (int j = groupStart; j < i; j++) {
                    // Each event of the group gets 1 / lanes of the width: events 9–11, 10–12 and
                    // 11–13 form one group of 2 lanes, each half wide.
                    float laneWidth = width / laneEnds.size();
                    drawEvent(canvas, events.get(j), day, left + lanes[j] * laneWidth, laneWidth, midnightY);
                }
                laneEnds.clear();
                groupStart = i;
                groupEnd = null;
                if (event == null)
                    break;
            }
            int lane = 0;
            // Takes the first lane whose last event has ended by this start; a lane ending exactly
            // at the start is free.
            while (lane < laneEnds.size() && laneEnds.get(lane).after(event.getStartTime()))
                lane++;
            if (lane == laneEnds.size())
                laneEnds.add(event.getEndTime());
            else
                laneEnds.set(lane, event.getEndTime());
            // In the example above, 9–11 goes to lane 0, 10–12 to lane 1 since lane 0 runs to 11,
            // and 11–13 goes back to lane 0.
            lanes[i] = lane;
            if (groupEnd == null || event.getEndTime().after(groupEnd))
                groupEnd = event.getEndTime();
        }
    }

    private void drawEvent(Canvas canvas, WeekViewEvent event, Calendar day, float left, float width, float midnightY) {
        float startHours = (event.getStartTime().getTimeInMillis() - day.getTimeInMillis()) / 3600000f;
        // Hours from the day's midnight; the end is cut at 24, so an event running past midnight
        // stops at the bottom.
        float endHours = Math.min(24, (event.getEndTime().getTimeInMillis() - day.getTimeInMillis()) / 3600000f);
        RectF rect = new RectF(left + 1, midnightY + startHours * mHourHeight, left + width - 1, midnightY + endHours * mHourHeight);
        // Skips events that would have no area, such as one ending before it starts.
        if (rect.width() <= 0 || rect.height() <= 0)
            return;
        // Events are drawn opaque; 0 (no colour) draws the primary colour. Light colours get dark text.
        int color = event.getColor() != 0 ? event.getColor() | 0xFF000000 : mPrimaryColor;
        mPaint.setColor(color);
        canvas.drawRect(rect, mPaint);
        // Perceived brightness from weighted RGB: yellow 0xFFFF00 gives 226, above 160, so its
        // text is dark; pure blue gives 29, so its text is white.
        boolean light = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) > 160;
        mEventTextPaint.setColor(light ? 0xFF212121 : Color.WHITE);
        // Recorded before the text, so an event too narrow for its name is still tappable.
        mDrawnEvents.add(event);
        mDrawnRects.add(rect);
        int textWidth = (int) (rect.width() - 2 * mPadding);
        if (event.getName() == null || textWidth <= 0)
            return;
        // Wraps the name to the inner width; the clip cuts off lines beyond the rectangle's
        // height, and the translate moves the layout's origin to the inner corner.
        StaticLayout text = new StaticLayout(event.getName(), mEventTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        canvas.save();
        canvas.clipRect(rect.left + mPadding, rect.top + mPadding, rect.right - mPadding, rect.bottom - mPadding);
        canvas.translate(rect.left + mPadding, rect.top + mPadding);
        text.draw(canvas);
        canvas.restore();
    }
}
