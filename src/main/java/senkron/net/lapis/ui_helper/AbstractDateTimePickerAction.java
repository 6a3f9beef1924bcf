package senkron.net.lapis.ui_helper;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TimePicker;

import java.util.Calendar;

import senkron.net.lapis.ui_helper.dialogs.BaseDateTimePicker;

/**
 * Listener base for BaseDateTimePicker: keeps the chosen date and time, shows each change in the
 * picker's header texts, and on the done button hands the choice to onDateTimeSet and closes the
 * picker.
 */
public abstract class AbstractDateTimePickerAction implements View.OnClickListener,
        TimePicker.OnTimeChangedListener, CalendarView.OnDateChangeListener {

    private BaseDateTimePicker picker;
    /**
     * Starts at the current date and time. If nothing is changed, done returns the current time
     * cut to the minute.
     */
    private final Calendar selected = Calendar.getInstance();

    /**
     * Called by the picker before its views exist; only the reference is kept.
     */
    public void setBaseDateTimePicker(BaseDateTimePicker picker) {
        // Must be called before the first change or click, because every callback uses picker.
        this.picker = picker;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // month is 0-based in both CalendarView and Calendar. The hour and minute already chosen
        // are kept.
        selected.set(year, month, dayOfMonth);
        picker.setDateText(selected);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selected.set(Calendar.MINUTE, minute);
        picker.setHourText(selected);
    }

    @Override
    public void onClick(View v) {
        // A copy is handed on, so later picker changes do not alter the Calendar given to
        // onDateTimeSet.
        Calendar dateTime = (Calendar) selected.clone();
        dateTime.set(Calendar.SECOND, 0);
        dateTime.set(Calendar.MILLISECOND, 0);
        onDateTimeSet(dateTime);
        // Closed after the callback, so onDateTimeSet runs while the picker is still shown.
        picker.gizle();
    }

    /**
     * The date and time shown when the done button was pressed, to the minute.
     */
    protected abstract void onDateTimeSet(Calendar dateTime);
}
