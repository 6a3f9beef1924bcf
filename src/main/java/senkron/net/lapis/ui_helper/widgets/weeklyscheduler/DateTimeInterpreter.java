package senkron.net.lapis.ui_helper.widgets.weeklyscheduler;

import java.util.Calendar;

/**
 * Gives the texts of the WeekView: the header of a day column and the label of an hour row.
 */
public interface DateTimeInterpreter {

    String interpretDate(Calendar date);

    /**
     * WeekView calls this only with minutes 0, for each hour from 0 to 23.
     */
    String interpretTime(int hour, int minutes);
}
