package senkron.net.lapis.ui_helper.dialogs;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.AbstractDateTimePickerAction;
import senkron.net.lapis.util.BaseDate;

/**
 * Dialog with a calendar and a 24-hour time picker, plus two header texts that switch between
 * them. The action passed in receives every click and change event and gets a reference back to
 * this picker.
 */
public class BaseDateTimePicker {

	//font sizes for textviews
	final float smallSize = 12f;
	final float bigSize = 20f;

	//animation duration in millisecond
	final int animationDuration = 250;

	//datetimepicker view objects
	public TextView hourText, dateText;
	private CalendarView datePicker;
	private TimePicker timePicker;
	private Dialog dialog;

	private final String dateFormat = "dd.MM.yy";

	/**
	 * Number of months back from today allowed as the earliest date; 0 means no minimum. For
	 * example, 3 in March sets the minimum to the same day in December.
	 */
	private int ayOnce=0;

	public int getAyOnce() {
		return ayOnce;
	}


	public void setAyOnce(int ayOnce) {
		this.ayOnce = ayOnce;
	}

	public boolean isSaatAlaniGozuksunmu() {
		return saatAlaniGozuksunmu;
	}


	public void setSaatAlaniGozuksunmu(boolean saatAlaniGozuksunmu) {
		this.saatAlaniGozuksunmu = saatAlaniGozuksunmu;
	}


	public boolean isTarihAlaniGozuksunmu() {
		return tarihAlaniGozuksunmu;
	}


	public void setTarihAlaniGozuksunmu(boolean tarihAlaniGozuksunmu) {
		this.tarihAlaniGozuksunmu = tarihAlaniGozuksunmu;
	}

	private boolean tarihAlaniGozuksunmu=true,saatAlaniGozuksunmu=true;

	/**
	 * Leaves every view null, so goster, changePicker and gizle must not rely on it; only the text
	 * setters check for null.
	 */
	public BaseDateTimePicker(){

	}

	public BaseDateTimePicker(Activity activity, AbstractDateTimePickerAction action) {

		dialog = new Dialog(activity, R.style.TimePickerTheme);
		dialog.setContentView(R.layout.date_time_picker);

		// Registered before the views exist, so the action must not touch views inside
		// setBaseDateTimePicker.
		action.setBaseDateTimePicker(this);

		datePicker = dialog.getWindow().findViewById(R.id.datepicker_datepicker) ;
		timePicker = dialog.getWindow().findViewById(R.id.datepicker_timepicker);

		Button doneButton = dialog.getWindow().findViewById(R.id.btn_datepicker_kapat);
		doneButton.setOnClickListener(action);


		Calendar calendar = Calendar.getInstance();
		timePicker.setIs24HourView(true);

		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(action);
		//Datepicker
		datePicker.setOnDateChangeListener(action);


		datePicker.setShowWeekNumber(false);

		//call hourText and dateText as views
		hourText = dialog.findViewById(R.id.hour_picker_text);
		dateText = dialog.findViewById(R.id.date_picker_text);

		//set text of dateText text view
		setDateText(calendar);
		//set text of hourText text view
		setHourText(calendar);


	}

	/**
	 * Call this method to change Date/Time TextView active or not
	 * @param textView - one of the hourText or dateText text tv
	 */
	public void changePicker(TextView textView) {

		//check if clicked textView active or not
		if ((boolean) textView.getTag(R.id.isTxtViewFocused))
			return;

		if (textView == hourText) {
			//focus on hourText text view
			focusView(this.hourText);
			//deactive dateText text view
			removeFocusFromView(this.dateText);
			showHourViewView();

		} else {
			//focus on dateText text view
			focusView(this.dateText);
			//deactive hourText text view
			removeFocusFromView(this.hourText);
			showDatePickerView();
		}
	}

	private void showHourViewView() {
		timePicker.setVisibility(View.VISIBLE);
		datePicker.setVisibility(View.GONE);
	}


	private void showDatePickerView() {
		timePicker.setVisibility(View.GONE);
		datePicker.setVisibility(View.VISIBLE);
	}


	/*
	 * Call this method to focus on textView
	 * @param view - one of the hourText or dateText
	 */
	private void focusView(TextView view) {
		//enlarge text size
		enlarge(view);
		//change text color
		view.setTextColor(view.getContext().getResources().getColor(R.color.white));
		//change textView tag
		changeTextViewState(view, true);
	}


	/*
	 * Call this method to remove focus from textView
	 * @param view - one of the hourText or dateText
	 */
	private void removeFocusFromView(TextView view) {
		//shrink text size
		shrink(view);
		//change text color
		view.setTextColor(view.getContext().getResources().getColor(R.color.material_conrete));
		//change textView tag
		changeTextViewState(view, false);

	}


	/*
	 * Call this method to change textView tag
	 * @param textView - one of the hourText or dateText
	 * @param focused - represents if textView focused or not
	 */
	private void changeTextViewState(TextView textView, boolean focused) {
		textView.setTag(R.id.isTxtViewFocused, focused);
	}


	/*
	 * Call this method to enlarge textSize of a TextView
	 * @param text - textview to enlarged
	 */
	private void enlarge(final TextView textView) {
		//use value animator for animation
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(smallSize, bigSize);
		valueAnimator.setDuration(animationDuration);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				//change animation current value to text size of TextView
				textView.setTextSize((float) animation.getAnimatedValue());
			}
		});
		valueAnimator.start();

	}


	/*
	 * Call this method to shrink a textview
	 * @param text - TextView to shrink
	 */
	private void shrink(final TextView textView) {
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(bigSize, smallSize);
		valueAnimator.setDuration(animationDuration);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				textView.setTextSize((float) animation.getAnimatedValue());
			}
		});
		valueAnimator.start();
	}


	/*
	 * This method used for set text of hourText textview
	 * @param calendar - current selected time
	 */
	public void setHourText(Calendar calendar) {

		if (hourText != null) {
			hourText.setText(new BaseDate(calendar).getTimeString());
		}

	}


	/*
	 * This method used for set text of dateText textview
	 * @param calendar - current selected date
	 */
	public void setDateText(Calendar calendar) {
		if( dateText != null) {
			dateText.setText(new BaseDate(calendar).getShortDateString());
		}
	}


	public void goster() {

		if (!tarihAlaniGozuksunmu)
			datePicker.setVisibility(View.GONE);

		if (!saatAlaniGozuksunmu)
			timePicker.setVisibility(View.GONE);

		// The minimum is computed from the current time when the dialog is shown, not when it is
		// built.
		if (ayOnce != 0){
			Calendar minDate = Calendar.getInstance();
			minDate.add(Calendar.MONTH,-ayOnce);
			datePicker.setMinDate(minDate.getTimeInMillis());
		}


		initPicker();
		dialog.show();

	}

	private void initPicker() {

		// if both date and time are shown, start on the time picker and let the texts switch between them
		if (tarihAlaniGozuksunmu && saatAlaniGozuksunmu) {
			//get date picker text layout
			LinearLayout ll = dialog.findViewById(R.id.ll_datepicker_text);

			focusView(this.hourText);
			removeFocusFromView(this.dateText);
			ll.setVisibility(View.VISIBLE);
			showHourViewView();

			//set on clicks to text views
			hourText.setOnClickListener(v -> changePicker(hourText));
			dateText.setOnClickListener(v -> changePicker(dateText));
		}

	}

	public void gizle () {
		if (dialog!= null && dialog.isShowing())
			dialog.dismiss();
	}

}
