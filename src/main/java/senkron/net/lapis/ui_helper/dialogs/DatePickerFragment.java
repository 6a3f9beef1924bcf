/*
 * Date picker dialog fragment that reports the chosen day to a DateListener as a BaseDate.
 * newInstance stores a max-date flag, an optional max date and an optional initial date in the
 * arguments. onCreate reads them back, and onCreateDialog uses them to choose the starting day and
 * the allowed range. The listener is either set with setDelegate or taken from the host context in
 * onAttach, and it is cleared on detach.
 */
package senkron.net.lapis.ui_helper.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import senkron.net.lapis.util.BaseDate;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DateListener{

        void dateSet(BaseDate selectedDate);

    }

    private DateListener mDelegate;

    private static final String ARG_DATE_PICKER_MAX_DATE = "ARG_DATE_PICKER_MAX_DATE";

    private boolean setMaxDate;
    private Calendar maxDate, selectedDate;


    public static DatePickerFragment newInstance(boolean maxDate,Calendar maxDateCal, Calendar selectedDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_DATE_PICKER_MAX_DATE, maxDate);
        args.putSerializable("maxDate", maxDateCal);
        args.putSerializable("selectedDate", selectedDate);
        fragment.setArguments(args);
        return fragment;
    }


    public void setDelegate(DateListener delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context replaces the delegate only if it implements DateListener; otherwise an
        // earlier setDelegate value is kept until onDetach.
        if (context instanceof DateListener)
            mDelegate = (DateListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDelegate = null;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMaxDate = getArguments().getBoolean(ARG_DATE_PICKER_MAX_DATE);
        maxDate = (Calendar) getArguments().getSerializable("maxDate");
        selectedDate = (Calendar) getArguments().getSerializable("selectedDate");
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);


        // Without a selected date the dialog starts on today's year, month and day.
        int year = selectedDate == null ? Calendar.getInstance().get(Calendar.YEAR) : selectedDate.get(Calendar.YEAR);
        int month = selectedDate == null ? Calendar.getInstance().get(Calendar.MONTH) : selectedDate.get(Calendar.MONTH);
        int day = selectedDate == null ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : selectedDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog;
        if (setMaxDate) {
            if (maxDate == null) {
                // With the max-date flag but no max date, a missing selected date defaults to ten
                // years ago. The dialog then opens one year before the selected year, and the
                // selected date becomes the latest allowed day. So with no dates given, the latest
                // day is today minus ten years and the calendar opens eleven years back.
                if (selectedDate == null) {
                    selectedDate = Calendar.getInstance();
                    selectedDate.add(Calendar.YEAR,-10);
                    year = selectedDate.get(Calendar.YEAR);
                    month = selectedDate.get(Calendar.MONTH);
                    day = selectedDate.get(Calendar.DAY_OF_MONTH);
                }
                dialog = new DatePickerDialog(getActivity(), this, year - 1, month, day);
                dialog.getDatePicker().setMaxDate(selectedDate.getTimeInMillis());
            } else {
                dialog = new DatePickerDialog(getActivity(), this, year, month, day);
                dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                // With an explicit max date, the range starts one second before the current
                // moment, keeping today as the first allowed day, and runs up to that max date.
                dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);

            }
        }
        else
            dialog = new DatePickerDialog(getActivity(), this, year, month, day);


        return dialog;
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (mDelegate != null) {
            Calendar cal = Calendar.getInstance();
            // DatePicker months are 0-based like Calendar's, so they pass straight through; the
            // hour and minute keep the current time.
            cal.set(year,month,day);
            mDelegate.dateSet(new BaseDate(cal));
        }
    }




}
