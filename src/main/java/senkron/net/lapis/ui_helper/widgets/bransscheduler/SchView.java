/*
 * Draws one day as a grid of venue columns and 24 hour rows, with a header of names above and hour
 * labels to the left. Scroll state is two pixel offsets, mOriginX and mOriginY, each kept between
 * a negative bound and 0 by clampX and clampY; drags change them directly, and flings run through
 * an OverScroller that computeScroll reads each frame. onDraw sets the header height and
 * hour-column width that the clamps and tap handling use, and it records the rectangle of every
 * event it draws so a tap can find the event under it.
 */
package senkron.net.lapis.ui_helper.widgets.bransscheduler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import senkron.net.lapis.R;

/**
 * One day as a grid: a column per venue (SchColumnModel) and a row per hour. The day's events are
 * drawn in the column whose id is their column id, from their start to their end. It scrolls both
 * ways (sideways when the columns do not fit) and reports a tapped event with its rectangle. It
 * keeps the lists it is given and draws them again on notifyDatasetChanged.
 */
public class SchView extends View {

    public interface EventClickListener {
        void onEventClick(SchEvent event, RectF eventRect);
    }

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint();
    private final GestureDetector mGestureDetector;
    private final OverScroller mScroller;
    /**
     * Filled in pairs by drawEvent during each onDraw: index i of the rectangles is where the
     * event at index i was drawn.
     */
    private final List<SchEvent> mDrawnEvents = new ArrayList<>();
    private final List<RectF> mDrawnRects = new ArrayList<>();
    private final int mEventColor;
    private final float mPadding;
    private final float mHourHeight;
    private final float mMinColumnWidth;

    private EventClickListener mEventClickListener;
    private List<SchColumnModel> mColumns = Collections.emptyList();
    private List<SchEvent> mEvents = Collections.emptyList();
    private Calendar mDay;
    // Scroll in pixels: 0, 0 shows the first column and midnight at the top left.
    private float mOriginX;
    private float mOriginY;
    /**
     * Hour waiting for the first drawing; -1 means none, and onDraw applies only values of 0 or
     * more.
     */
    private double mPendingHour = -1;
    private float mHeaderHeight;
    private float mTimeColumnWidth;

    public SchView(Context context) {
        this(context, null);
    }

    public SchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mPadding = 4 * density;
        mHourHeight = 60 * density;
        mMinColumnWidth = 110 * density;
        mEventColor = ContextCompat.getColor(context, R.color.primaryColor);
        mTextPaint.setTextSize(12 * scaledDensity);
        mEventTextPaint.setTextSize(12 * scaledDensity);
        mEventTextPaint.setColor(Color.WHITE);
        setCurrentDate(Calendar.getInstance());
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling where it is; returning true lets the detector receive the
                // rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mOriginX = clampX(mOriginX - distanceX);
                mOriginY = clampY(mOriginY - distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // clampX and clampY of negative infinity return the lowest allowed offset, so the
                // fling stays between that bound and 0.
                mScroller.fling((int) mOriginX, (int) mOriginY, (int) velocityX, (int) velocityY,
                        (int) clampX(Float.NEGATIVE_INFINITY), 0, (int) clampY(Float.NEGATIVE_INFINITY), 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mEventClickListener == null || e.getY() < mHeaderHeight || e.getX() < mTimeColumnWidth)
                    return false;
                // Searches from the last drawn rectangle back, so where events overlap the one
                // drawn on top wins.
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

    /**
     * Sets the day shown; only the part of each event that falls on it is drawn.
     */
    public void setCurrentDate(Calendar date) {
        // Works on a copy set to midnight, so the caller's Calendar keeps its time and drawEvent
        // can count hours from the start of the day.
        mDay = (Calendar) date.clone();
        mDay.set(Calendar.HOUR_OF_DAY, 0);
        mDay.set(Calendar.MINUTE, 0);
        mDay.set(Calendar.SECOND, 0);
        mDay.set(Calendar.MILLISECOND, 0);
        invalidate();
    }

    public void setColumns(List<SchColumnModel> columns) {
        mColumns = columns != null ? columns : Collections.<SchColumnModel>emptyList();
        // Fewer or different columns can shrink the sideways scroll range, so the current offset
        // is pulled back inside it.
        mOriginX = clampX(mOriginX);
        invalidate();
    }

    public void setEvents(List<SchEvent> events) {
        mEvents = events != null ? events : Collections.<SchEvent>emptyList();
        invalidate();
    }

    public void notifyDatasetChanged() {
        invalidate();
    }

    /**
     * Scrolls the given hour to the top; before the view has a size it is done at the first drawing.
     */
    public void goToHour(double hour) {
        mScroller.forceFinished(true);
        // clampY needs the view height and the header height, and the first onDraw is what sets
        // the header height.
        if (getHeight() == 0 || mHeaderHeight == 0) {
            mPendingHour = hour;
        } else {
            // The hour's distance below midnight becomes a negative offset: hour 8.5 at 180 px per
            // hour gives -1530, then clamped so the grid's bottom is not passed.
            mOriginY = clampY((float) (-hour * mHourHeight));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the fling runs, its position becomes the scroll offset and another frame is
        // requested; the fling's bounds keep it in range.
        if (mScroller.computeScrollOffset()) {
            mOriginX = mScroller.getCurrX();
            mOriginY = mScroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    private float columnWidth() {
        // Columns share the width right of the hours when they fit and never go below the minimum;
        // with no columns the divisor is 1.
        return Math.max(mMinColumnWidth, (getWidth() - mTimeColumnWidth) / Math.max(1, mColumns.size()));
    }

    private float clampX(float x) {
        // Lower bound is the visible width minus all columns, but never above 0: a 1080 px view,
        // 100 px hours and three 330 px columns give -10, so x stays in [-10, 0]. When the columns
        // fit, nothing scrolls sideways.
        return Math.min(0, Math.max(x, Math.min(0, getWidth() - mTimeColumnWidth - mColumns.size() * columnWidth())));
    }

    private float clampY(float y) {
        return Math.min(0, Math.max(y, Math.min(0, getHeight() - mHeaderHeight - 24 * mHourHeight)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The header holds one line of text with two paddings above and two below; the hour column
        // fits "00:00" plus a padding each side.
        mHeaderHeight = fm.descent - fm.ascent + 4 * mPadding;
        mTimeColumnWidth = mTextPaint.measureText("00:00") + 2 * mPadding;
        if (mPendingHour >= 0) {
            mOriginY = clampY((float) (-mPendingHour * mHourHeight));
            mPendingHour = -1;
        }
        int width = getWidth(), height = getHeight();
        float columnWidth = columnWidth();
        float midnightY = mHeaderHeight + mOriginY;
        mDrawnEvents.clear();
        mDrawnRects.clear();
        canvas.drawColor(Color.WHITE);

        // Hour lines, column lines and the events, below the header and right of the hours.
        canvas.save();
        // Everything drawn until the restore stays below the header and right of the hours, so
        // scrolled content never covers them.
        canvas.clipRect(mTimeColumnWidth, mHeaderHeight, width, height);
        mPaint.setColor(0xFFE0E0E0);
        for (int h = 0; h < 24; h++)
            canvas.drawLine(mTimeColumnWidth, midnightY + h * mHourHeight, width, midnightY + h * mHourHeight, mPaint);
        for (SchColumnModel column : mColumns) {
            // Columns are placed by their own index, not by their position in the list.
            float left = mTimeColumnWidth + mOriginX + column.getIndex() * columnWidth;
            canvas.drawLine(left, mHeaderHeight, left, height, mPaint);
        }
        // An event is drawn in each column whose id matches its column id, and not at all when
        // none matches.
        for (SchEvent event : mEvents) {
            for (SchColumnModel column : mColumns) {
                if (column.getId() == event.getColumnId())
                    drawEvent(canvas, event, mTimeColumnWidth + mOriginX + column.getIndex() * columnWidth, columnWidth, midnightY);
            }
        }
        canvas.restore();

        // Hour labels left of the grid.
        canvas.save();
        canvas.clipRect(0, mHeaderHeight, mTimeColumnWidth, height);
        mTextPaint.setColor(0xFF757575);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Hour 0 is left out; its line lies on the header's edge at the top scroll. Subtracting
        // half of ascent plus descent centres each label on its line.
        for (int h = 1; h < 24; h++)
            canvas.drawText(String.format(Locale.getDefault(), "%02d:00", h), mTimeColumnWidth - mPadding,
                    midnightY + h * mHourHeight - (fm.ascent + fm.descent) / 2, mTextPaint);
        canvas.restore();

        // Header with the venue names.
        mPaint.setColor(0xFFF5F5F5);
        canvas.drawRect(0, 0, width, mHeaderHeight, mPaint);
        canvas.save();
        canvas.clipRect(mTimeColumnWidth, 0, width, mHeaderHeight);
        mTextPaint.setColor(0xFF424242);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (SchColumnModel column : mColumns) {
            String name = column.getName() != null ? column.getName() : "";
            // Names longer than the column less its padding end in an ellipsis.
            CharSequence shown = TextUtils.ellipsize(name, mTextPaint, columnWidth - 2 * mPadding, TextUtils.TruncateAt.END);
            canvas.drawText(shown.toString(), mTimeColumnWidth + mOriginX + (column.getIndex() + 0.5f) * columnWidth, 2 * mPadding - fm.ascent, mTextPaint);
        }
        canvas.restore();
    }

    private void drawEvent(Canvas canvas, SchEvent event, float left, float width, float midnightY) {
        if (event.getStartTime() == null || event.getEndTime() == null)
            return;
        // Hours from this day's midnight, cut to 0 to 24: an event from 22:00 the day before to
        // 02:00 becomes 0 to 2, and one on the next day from 09:00 gives 33 and 24.
        float startHours = Math.max(0, (event.getStartTime().getTimeInMillis() - mDay.getTimeInMillis()) / 3600000f);
        float endHours = Math.min(24, (event.getEndTime().getTimeInMillis() - mDay.getTimeInMillis()) / 3600000f);
        // The 2 px inset leaves a gap between neighbouring columns.
        RectF rect = new RectF(left + 2, midnightY + startHours * mHourHeight, left + width - 2, midnightY + endHours * mHourHeight);
        // That second case, or any event ending before the day, comes out empty and is neither
        // drawn nor tappable.
        if (endHours <= startHours || rect.width() <= 0)
            return;
        mPaint.setColor(mEventColor);
        canvas.drawRect(rect, mPaint);
        mDrawnEvents.add(event);
        mDrawnRects.add(rect);
        int textWidth = (int) (rect.width() - 2 * mPadding);
        if (event.getName() == null || textWidth <= 0)
            return;
        // Wraps the name to the inner width; the clip below cuts off lines beyond the rectangle's
        // height, and the translate moves the layout's origin to the inner corner.
        StaticLayout text = new StaticLayout(event.getName(), mEventTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        canvas.save();
        canvas.clipRect(rect.left + mPadding, rect.top + mPadding, rect.right - mPadding, rect.bottom - mPadding);
        canvas.translate(rect.left + mPadding, rect.top + mPadding);
        text.draw(canvas);
        canvas.restore();
    }
}
