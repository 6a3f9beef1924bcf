/*
 * Time picker dialog whose minute spinner moves in fixed steps. The constructor passes the minute
 * to the platform dialog as a step index. onAttachedToWindow reaches the internal minute
 * NumberPicker by reflection and relabels it with one entry per step, and onClick turns the chosen
 * index back into minutes for the callback. The step size is a static field, so the most recently
 * constructed dialog sets it for all instances.
 */
package senkron.net.lapis.ui_helper.dialogs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomTimePickerDialog extends TimePickerDialog {

    private static int TIME_PICKER_INTERVAL;
    private final OnTimeSetListener callback;
    private TimePicker timePicker;

    public CustomTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView, int timePickerInterval) {
        // The minute becomes a step index: with interval 15, minute 37 gives 37 / 15 = 2, which is
        // shown as "30". An interval of zero throws ArithmeticException here.
        super(context, TimePickerDialog.THEME_HOLO_LIGHT, callBack, hourOfDay, minute / timePickerInterval, is24HourView);
        this.callback = callBack;
        TIME_PICKER_INTERVAL = timePickerInterval;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null && timePicker != null && which == DialogInterface.BUTTON_POSITIVE) {
            timePicker.clearFocus();
            // Multiplies the step index back into minutes, so index 3 with interval 15 reports 45.
            callback.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
        }
    }

    @Override
    protected void onStop() {
        // intentionally does nothing
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // intentionally does nothing
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // find the internal minute picker through reflection and limit it to the interval steps

        try {
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field timePickerField = classForid.getField("timePicker");
            timePicker = findViewById(timePickerField.getInt(null));
            Field minuteField = classForid.getField("minute");

            NumberPicker minuteSpinner = timePicker
                    .findViewById(minuteField
                            .getInt(null));
            minuteSpinner.setMinValue(0);
            // one entry per interval step within an hour
            minuteSpinner.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<String>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            minuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));


        } catch (Exception e) {

            // If reflection fails, timePicker may stay null, and onClick then skips the callback.
            e.printStackTrace();

        }

    }
}
