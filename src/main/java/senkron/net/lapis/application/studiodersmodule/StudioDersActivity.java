/*
 * Shows the class sessions of a chosen studio facility on a day, three-day or week calendar and
 * lets the user reserve one. The facility list is fetched into the spinner, and picking a facility
 * sets selectedTesisID and clears the cached events. WeekView then asks onMonthChange for each
 * visible month; it requests that month's sessions, caches them in SchEvents, tracks in-flight
 * months in monthsCalling and redraws once data arrives. Clicking a session checks the booking
 * window, fetches participant counts and opens a dialog whose first button checks registration
 * rights and then posts the reservation. Tabs switch the visible day count, and a floating menu
 * opens the purchases and reservations screens.
 */
package senkron.net.lapis.application.studiodersmodule;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.BaseObject;
import senkron.net.lapis.data_layer.http.model.studioders.StudioDersCheckParticipants;
import senkron.net.lapis.data_layer.http.model.studioders.StudyoDersSeans;
import senkron.net.lapis.data_layer.http.model.studioders.StudyoDersSeansKatilimHakki;
import senkron.net.lapis.data_layer.http.model.studioders.StudyoDersTesisleri;
import senkron.net.lapis.ui_helper.DialogInterface;
import senkron.net.lapis.ui_helper.dialogs.StudyoDersDialog;
import senkron.net.lapis.ui_helper.widgets.fabmenu.FloatingActionButton;
import senkron.net.lapis.ui_helper.widgets.fabmenu.FloatingActionMenu;
import senkron.net.lapis.ui_helper.widgets.weeklyscheduler.DateTimeInterpreter;
import senkron.net.lapis.ui_helper.widgets.weeklyscheduler.MonthLoader;
import senkron.net.lapis.ui_helper.widgets.weeklyscheduler.WeekView;
import senkron.net.lapis.ui_helper.widgets.weeklyscheduler.WeekViewEvent;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class StudioDersActivity extends BaseActivity implements MonthLoader.MonthChangeListener,
        WeekView.EventClickListener,
        StudyoDersDialog.DersDialogListener, DialogInterface, ApiClientCallback {

    /**
     * Lists facility names in the same order as tesisList, so a spinner position indexes straight
     * into tesisList.
     */
    private Spinner tesisSpinner;

    private TabLayout tabLayout;

    private WeekView mWeekView;
    private FloatingActionMenu menuFab;

    /**
     * Facilities returned by the server; stays null until that request succeeds, and the spinner
     * listener reads it by position.
     */
    private List<StudyoDersTesisleri> tesisList;
    /**
     * The event last clicked inside the booking window; registerDersHandler recolors it after a
     * successful reservation.
     */
    private WeekViewEvent selectedEvent;

    /**
     * Cache of all sessions fetched for the current facility, across every month loaded so far;
     * onMonthChange serves months from it and the spinner listener replaces it.
     */
    private List<WeekViewEvent> SchEvents = new ArrayList<>();
    /**
     * Month numbers (1 to 12, no year) whose request has gone out but whose sessions are not yet
     * cached, so a month is not requested twice while a response is pending.
     */
    private ArrayList<Integer> monthsCalling = new ArrayList<>();

    /**
     * Title and seans id of the clicked session, kept in fields because the dialog and API
     * callbacks fire later and need them.
     */
    private String selectedEventName;
    /**
     * Zero means no facility is selected yet; onMonthChange then fetches nothing and serves only
     * what is already cached.
     */
    private int selectedTesisID = 0;
    /**
     * Current calendar mode; the show*View methods compare against it so sizes are reapplied only
     * when the mode actually changes.
     */
    private int mWeekViewType = TYPE_DAY_VIEW;
    /**
     * How many days ahead the selected facility allows reservations, used by onEventClick to
     * choose between booking and the too-far-ahead alert.
     */
    private int tesisDaysForReserve;
    private int selectedSeansID;

    private final static int TYPE_DAY_VIEW = 1;
    private final static int TYPE_THREE_DAY_VIEW = 2;
    private final static int TYPE_WEEK_VIEW = 3;

    /**
     * Runs when a facility is picked: copies its booking window and id from tesisList at the same
     * position, then resets the cache so the calendar reloads.
     */
    private AdapterView.OnItemSelectedListener mSpinnerListenner = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            tesisSpinner.setSelection(position);
            tesisDaysForReserve = tesisList.get(position).DaysToReserve;
            selectedTesisID = tesisList.get(position).TesisID;
            // Switching facility drops every cached event and the months marked as fetched, so
            // each month is fetched again for the new selectedTesisID.
            SchEvents = null;
            SchEvents = new ArrayList<>();
            monthsCalling.clear();
            if (mWeekView != null)
                mWeekView.notifyDatasetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Shared by the three floating menu buttons; each case opens a screen and then closes the menu
     * without animation, and any other id only closes the menu.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fab1: {
                    // The purchases screen is started with NO_HISTORY, so it is not kept in the
                    // back stack once the user leaves it.
                    Intent intent = new Intent(getApplicationContext(), StudyoDersSatinAldiklarim.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    if (menuFab != null)
                        menuFab.close(false);
                    break;
                }
                case R.id.fab2: {
                    // The same reservations screen serves both cases; ISHISTORY false asks for
                    // current reservations and true, in the fab3 case, for past ones.
                    Intent intent = new Intent(getApplicationContext(), StudyoDersRezervasonlar.class);
                    intent.putExtra("ISHISTORY", false);
                    startActivity(intent);
                    if (menuFab != null)
                        menuFab.close(false);
                    break;
                }
                case R.id.fab3: {
                    Intent intent = new Intent(getApplicationContext(), StudyoDersRezervasonlar.class);
                    intent.putExtra("ISHISTORY", true);
                    startActivity(intent);
                    if (menuFab != null)
                        menuFab.close(false);
                    break;
                }
                default: {
                    if (menuFab != null)
                        menuFab.close(false);
                    break;
                }
            }
        }
    };

    /**
     * Wires the screen in order: the facility request goes out first and fills the spinner
     * asynchronously, then the calendar listeners, tabs and floating menu are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_ders);

        Toolbar myToolbar = findViewById(R.id.studyo_ders_contanier);
        setSupportActionBar(myToolbar);

        tesisSpinner = findViewById(R.id.studyo_ders_bar).findViewById(R.id.studyo_ders_tesis_spinner);
        // Tints the spinner's background drawable black; SRC_ATOP keeps the drawable's shape and
        // replaces its color.
        tesisSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        LapisApi.GetStudioTesisleri(new ApiClientCallback() {
            @Override
            public void onSucces(String data) {
                // A null result means the body could not be parsed into a facility list; that path
                // shows the deserialize error instead of filling the spinner.
                tesisList = JsonOperation.deserialize(data, new TypeToken<List<StudyoDersTesisleri>>() {
                }.getType());

                if (tesisList != null) {
                    ArrayList<String> tesisNames = new ArrayList<>();
                    for (StudyoDersTesisleri tesisleri : tesisList) {
                        tesisNames.add(tesisleri.TesisAdi);
                    }
                    // Passes mSpinnerListenner with initial position 0, so the first facility is
                    // the starting choice and its selection drives the first load.
                    Helper.setupSpinnerWithSelection(StudioDersActivity.this, tesisNames, tesisSpinner, mSpinnerListenner, 0);

                } else {
                    showSnackBar("Deserialize Error for GET_STUDIO_TESISLERI", 1);
                }
            }

            @Override
            public void onNoData() {
                showSnackBar(getResources().getString(R.string.tesis_bulunamadi), 0);
            }

            @Override
            public void onServerError() {
                showSnackBar(getResources().getString(R.string.server_hata), 1);
            }
        });

        mWeekView = findViewById(R.id.week_view);
        if (mWeekView != null) {
            // Set an action when any event is clicked.
            mWeekView.setOnEventClickListener(StudioDersActivity.this);
            // Set MonthLoader mMonthChangeListener
            mWeekView.setMonthChangeListener(StudioDersActivity.this);
            // Starts with full weekday labels, matching the day view selected by default.
            setupDateTimeInterpreter(false);
            // Scrolls the calendar to 08:00, the starting hour used by every view change and by
            // GoToToday.
            mWeekView.goToHour(8);
        }

        tabLayout = findViewById(R.id.tabs);
        setUpTab(tabLayout);
        initFabMenu();
    }

    /**
     * Installs the header and hour labels; shortDate trims the weekday to one letter so seven
     * columns fit in week view.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" d/M", Locale.getDefault());
                String monthDay = weekday.toUpperCase();
                if (shortDate)
                    monthDay = String.valueOf(monthDay.charAt(0));
                return monthDay + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour, int minutes) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, 00);
                try {
                    SimpleDateFormat sdf;
                    if (android.text.format.DateFormat.is24HourFormat(getApplicationContext()))
                        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    else
                        sdf = new SimpleDateFormat("hh a", Locale.getDefault());
                    return sdf.format(calendar.getTime());
                } catch (Exception ex) {
                    if (Fabric.isInitialized())
                        Crashlytics.logException(ex);

                    ex.printStackTrace();
                }
                return "";
            }
        });
    }

    /**
     * Picks one of three outcomes by start time: a session already started only shows a toast, one
     * today or within tesisDaysForReserve days fetches participants and opens the dialog, and
     * anything later shows an alert.
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        Calendar todayC = Calendar.getInstance();

        // Compares against the current moment, so a session that started earlier today is refused
        // even though it is today.
        if (event.getStartTime().before(todayC)) {
            Toast.makeText(this, getResources().getString(R.string.terih_compare), Toast.LENGTH_LONG).show();

        } else if (BaseDate.isToday(event.getStartTime()) || BaseDate.isWithinDaysFuture(event.getStartTime(), tesisDaysForReserve)) {
            selectedEventName = event.getName();
            // Event ids are the server's seans ids (set in onMonthChange), so narrowing the long
            // back to int restores the original value.
            selectedSeansID = (int) event.getId();
            selectedEvent = new WeekViewEvent();
            selectedEvent = event;
            LapisApi.GetDersParticipants(new ApiClientCallback() {
                @Override
                public void onNoData() {
                    showSnackBar(getResources().getString(R.string.server_hata), 1);
                }

                @Override
                public void onSucces(String data) {
                    StudioDersCheckParticipants participant = JsonOperation.deserialize(data, new TypeToken<StudioDersCheckParticipants>() {
                    }.getType());

                    if (participant != null) {
                        // The dialog's participation text is "joined - default capacity", e.g. 7
                        // booked of 20 places shows "7 - 20"; both buttons are enabled.
                        showDersDialog(selectedEventName, true, true, String.format("%s - %s", participant.getKatildi(), participant.getVarsayilanKontenjan()));
                    } else {
                        showSnackBar("Deserialize Error for GET_DERS_PARTICIPANTS", 1);
                    }
                }
            }, selectedSeansID);
        } else {
            // The message resource is filled with tesisDaysForReserve so the user sees how many
            // days ahead booking is allowed.
            showAlert(getApplicationContext().getResources().getString(R.string.uyurisi), getApplicationContext().getResources().getString(R.string.cant_reserve_this_much_in_future, tesisDaysForReserve),
                    getApplicationContext().getResources().getString(R.string.tamam), "TAMAM", getApplicationContext().getResources().getString(R.string.tamam), "TAMAM", false);
        }
    }

    /**
     * Called by WeekView for each month it needs. When a fetch is required it starts one
     * asynchronously and returns an empty list at once; the callback adds the sessions and calls
     * refreshEventsList, which makes WeekView ask again, and now the month is cached and is served
     * by getEventsForMonth.
     */
    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        if (selectedTesisID != 0) {
            // A fetch happens when the cache is entirely empty, whatever monthsCalling holds, or
            // when no cached event falls in this year and month and no request for this month
            // number is already pending.
            if (SchEvents.size() == 0 || (!containsEvents(SchEvents, newYear, newMonth) && !monthsCalling.contains(newMonth))) {
                monthsCalling.add(newMonth);
                // Captures the facility at request time so the callback can drop a response that
                // arrives after the user switched facility.
                final int tesisID = selectedTesisID;
                LapisApi.GetSeanslar(new ApiClientCallback() {
                    @Override
                    public void onSucces(String data) {
                        int seansMonth = 0;
                        List<StudyoDersSeans> seans = JsonOperation.deserialize(data, new TypeToken<List<StudyoDersSeans>>() {
                        }.getType());

                        // The whole response is skipped when its first seans id is already in
                        // SchEvents, which treats a batch as already loaded if its first item is
                        // present, or when another facility has been selected since the request.
                        // An empty or undeserializable response adds nothing and leaves the month
                        // in monthsCalling.
                        if (tesisID == selectedTesisID && seans != null && seans.size() > 0 && !checkIfExist(seans.get(0).FixPlanlarStudyoSeansID)) {

                            for (StudyoDersSeans seansItem : seans) {
                                BaseDate startTime = new BaseDate(seansItem.BaslangicSaati);
                                // seansMonth ends up holding the month of the last seans,
                                // counted from one like newMonth (Calendar.MONTH counts from zero).
                                seansMonth = startTime.getCalendar().get(Calendar.MONTH) + 1;
                                BaseDate endTime = new BaseDate(seansItem.BitisSaati);
                                WeekViewEvent event = new WeekViewEvent(seansItem.FixPlanlarStudyoSeansID, String.format("%s\n%s-%s", seansItem.DersAdi, startTime.getTimeString(), endTime.getTimeString()), startTime.getCalendar(), endTime.getCalendar());
                                event.setColor(seansItem.getPlanRengi());
                                SchEvents.add(event);
                            }
                            // Clears the pending mark using the month of the last session in the
                            // response, which matches newMonth when the server returns only that
                            // month.
                            monthsCalling.remove(Integer.valueOf(seansMonth));
                            refreshEventsList();
                        }

                    }

                    @Override
                    public void onServerError() {
                        showSnackBar(getResources().getString(R.string.server_hata), 1);
                    }
                }, selectedTesisID, newYear, newMonth);
                // Empty for now; the real events arrive after the refresh triggered by the
                // callback.
                return new ArrayList<>();
            }
        }
        return getEventsForMonth(newYear, newMonth);

    }

    /**
     * Filters the cache to one month by formatting each start time; "MM" yields a one-based month,
     * so an event in the third month parses to 3 and matches newMonth 3.
     */
    private ArrayList<WeekViewEvent> getEventsForMonth(int newYear, int newMonth) {
        ArrayList<WeekViewEvent> monthEvents = new ArrayList<>();
        for (WeekViewEvent s : SchEvents) {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
            int year = Integer.parseInt(yearFormat.format(s.getStartTime().getTime()));
            int month = Integer.parseInt(monthFormat.format(s.getStartTime().getTime()));
            if (year == newYear && month == newMonth) {
                monthEvents.add(s);
            }
        }
        return monthEvents;
    }

    /**
     * Posts the redraw to the UI thread so it can be called from any API callback;
     * notifyDatasetChanged leads WeekView to call onMonthChange again.
     */
    public void refreshEventsList() {
        runOnUiThread(() -> {
            if (mWeekView != null)
                mWeekView.notifyDatasetChanged();
        });
    }

    /**
     * Same year-and-month test as getEventsForMonth but stops at the first match; it only answers
     * whether a month has anything cached.
     */
    private boolean containsEvents(List<WeekViewEvent> currentlist, int year, int month) {
        for (WeekViewEvent s : currentlist) {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
            int eventYear = Integer.parseInt(yearFormat.format(s.getStartTime().getTime()));
            int eventMonth = Integer.parseInt(monthFormat.format(s.getStartTime().getTime()));
            if (eventYear == year && eventMonth == month) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan of the cache by seans id; onMonthChange uses it on a response's first item to
     * tell whether that batch is already loaded.
     */
    private boolean checkIfExist(int id) {
        for (WeekViewEvent item : SchEvents) {
            if (item.getId() == id)
                return true;
        }
        return false;
    }

    /**
     * Jumps the calendar to today and then to 08:00, the same start hour the view modes use.
     */
    public void GoToToday(View view) {
        mWeekView.goToToday();
        mWeekView.goToHour(8);
    }

    @Override
    public void onResponse(String apiCall, int responseCode, String response) {
        try {
            int groupId;
            switch (apiCall) {
                case "StudyoDers": {
                    groupId = 0;

                    break;
                }
                case "GetKatilmaHakkiVarMi": {
                    groupId = 1;

                    break;
                }
            }
        } catch (Exception ex) {
            showSnackBar(getResources().getString(R.string.android_ex), 1);
        }
    }

    @Override
    public void onErrorResponse(String error) {
        showSnackBar(getResources().getString(R.string.internet_check), 1);
    }

    /**
     * Packs the dialog's title, participation text and the two button-enable flags into arguments
     * under the keys TITLE, KATILIM, BTN1 and BTN2.
     */
    private void showDersDialog(String title, boolean btn1, boolean btn2, String KATILIM) {
        DialogFragment dersDialog = new StudyoDersDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("KATILIM", KATILIM);
        bundle.putBoolean("BTN1", btn1);
        bundle.putBoolean("BTN2", btn2);
        dersDialog.setArguments(bundle);
        // Retaining the instance keeps the dialog fragment across configuration changes such as
        // rotation.
        dersDialog.setRetainInstance(true);
        dersDialog.show(getSupportFragmentManager(), "Studio Ders Dialog Fragment Tag");
    }

    /**
     * Only button 1 is acted on: it asks the server whether the user may join selectedSeansID, and
     * any other button value does nothing.
     */
    @Override
    public void onDialogButtonClick(int button) {
        switch (button) {
            case 1: {
                LapisApi.CheckRegisterRights(new ApiClientCallback() {
                    @Override
                    public void onOffline(String message) {
                        BaseObject result = JsonOperation.deserialize(message, BaseObject.class);
                        if (result != null) {
                            showAlert(selectedEventName, fomatText(result.ServerText), null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } else {
                            showAlert(selectedEventName, "Offline", null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        }
                    }

                    @Override
                    public void onSucces(String data) {
                        StudyoDersSeansKatilimHakki result = JsonOperation.deserialize(data, StudyoDersSeansKatilimHakki.class);
                        if (result != null) {
                            // Without participation rights the server's result message is
                            // preferred, falling back to the local no-rights string when it is
                            // null or empty.
                            if (!result.KatilimHakki) {
                                if (result.SonucMesaji != null && !result.SonucMesaji.isEmpty())
                                    showAlert(selectedEventName, result.SonucMesaji, null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                                else
                                    showAlert(selectedEventName, getResources().getString(R.string.derse_katilma_haki_yok), null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                            } else {
                                // Only when rights are granted is the reservation posted, with
                                // registerDersHandler handling its outcome.
                                LapisApi.PostDerseKatil(registerDersHandler, selectedSeansID);
                            }
                        } else {
                            showSnackBar("Deserialize Error for CHECK_REGISTER_RIGHTS", 1);
                        }
                    }

                    @Override
                    public void onNoData() {
                        showSnackBar(getResources().getString(R.string.unknwon_error), 1);
                    }

                    @Override
                    public void onServerError() {
                        showSnackBar(getResources().getString(R.string.server_hata), 1);
                    }
                }, selectedSeansID);

                break;
            }
        }
    }

    @Override
    public void buttonClick(int btn, String message) {

    }

    /**
     * Adds the day, three-day and week tabs in that order; the listener maps tab positions 0, 1
     * and 2 to the matching show method.
     */
    private void setUpTab(TabLayout tabLayout) {
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.action_day_view)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.action_three_day_view)));
        tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(R.string.action_week_view)));

        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        // Selecting the first tab here happens before the listener is attached, so it does not
        // call showDayView; the default mWeekViewType already matches day view.
        if (firstTab != null)
            firstTab.select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tabLayout.getSelectedTabPosition()) {
                    case 0:
                        showDayView();
                        break;
                    case 1:
                        showThreeDayView();
                        break;
                    case 2:
                        showWeekView();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Always resets the labels to full weekday names, but changes visible days, gap and text sizes
     * only when leaving another mode; 8 dp at density 2.0 converts to 16 px.
     */
    private void showDayView() {
        setupDateTimeInterpreter(false);
        if (mWeekViewType != TYPE_DAY_VIEW) {
            mWeekViewType = TYPE_DAY_VIEW;
            mWeekView.setNumberOfVisibleDays(1);
            mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
            mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }
        mWeekView.goToHour(8);
    }

    /**
     * Same as showDayView with three visible days and the same 8 dp gap and 12 sp text.
     */
    private void showThreeDayView() {
        setupDateTimeInterpreter(false);
        if (mWeekViewType != TYPE_THREE_DAY_VIEW) {
            mWeekViewType = TYPE_THREE_DAY_VIEW;
            mWeekView.setNumberOfVisibleDays(3);
            mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
            mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        }
        mWeekView.goToHour(8);
    }

    /**
     * Week mode uses one-letter weekday labels, a 2 dp column gap and 10 sp text so seven columns
     * fit on screen.
     */
    private void showWeekView() {
        setupDateTimeInterpreter(true);
        if (mWeekViewType != TYPE_WEEK_VIEW) {
            mWeekViewType = TYPE_WEEK_VIEW;
            mWeekView.setNumberOfVisibleDays(7);
            mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
            mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        }
        mWeekView.goToHour(8);
    }

    /**
     * Styles and wires the floating menu and its three buttons, tinting each icon white.
     */
    private void initFabMenu() {

        // The delayed runnable reads menuFab 300 ms later on the main thread, after the assignment
        // below has already run in this same call.
        new Handler().postDelayed(() -> {
            menuFab.setMenuButtonShowAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_from_bottom));
            menuFab.setMenuButtonHideAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_to_bottom));
        }, 300);

        menuFab = findViewById(R.id.menu_Fab);
        if (menuFab != null) {
            menuFab.setClosedOnTouchOutside(true);
            menuFab.showMenuButton(false);

            // mutate gives each drawable its own state, so the white tint does not change other
            // users of the same icon resource.
            Drawable drawable_satinAliniklar = getResources().getDrawable(R.drawable.ic_shopping_cart_black_24dp).mutate();
            drawable_satinAliniklar.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            Drawable drawable_rezervasyonlar = getResources().getDrawable(R.drawable.ic_calendar_clock_black_24dp).mutate();
            drawable_rezervasyonlar.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            Drawable drawable_rezervasyonlar_gecmis = getResources().getDrawable(R.drawable.ic_calendar_check_black_24dp).mutate();
            drawable_rezervasyonlar_gecmis.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            FloatingActionButton fab1 = findViewById(R.id.fab1);
            fab1.setImageDrawable(drawable_satinAliniklar);
            FloatingActionButton fab2 = findViewById(R.id.fab2);
            fab2.setImageDrawable(drawable_rezervasyonlar);
            FloatingActionButton fab3 = findViewById(R.id.fab3);
            fab3.setImageDrawable(drawable_rezervasyonlar_gecmis);
            fab1.setOnClickListener(clickListener);
            FloatingActionButton fab = findViewById(R.id.fab2);
            fab.setOnClickListener(clickListener);
            fab = findViewById(R.id.fab3);
            fab.setOnClickListener(clickListener);
        }
    }

    /**
     * Splits the server text on spaces and swaps its first two tokens into "second - first", e.g.
     * "A B" becomes "B - A"; with fewer than two tokens both sides are a single space. The result
     * goes into the offline string resource and is stripped of HTML markup.
     */
    private String fomatText(String message) {
        String[] reservationTime = message.split(" ");
        String startDate = reservationTime.length >= 2 ? reservationTime[1] : " ";
        String endDate = reservationTime.length >= 2 ? reservationTime[0] : " ";
        String text = String.format(Locale.getDefault(), "%s - %s", startDate, endDate);
        text = getResources().getString(R.string.offline_times_sube, text);
        return Html.fromHtml(text).toString();
    }

    /**
     * Handles the reservation result for selectedSeansID; failure and success both show the
     * server's text as an alert under the session title.
     */
    private ApiClientCallback registerDersHandler = new ApiClientCallback() {
        @Override
        public void onFail(String data) {
            showAlert(selectedEventName, data, null, null, getResources().getString(R.string.tamam), "TAMAM", false);
        }

        @Override
        public void onSucces(String data) {
            showAlert(selectedEventName, data, null, null, getResources().getString(R.string.tamam), "TAMAM", false);
            // Marks the booked session green in the calendar and redraws so the change shows
            // immediately.
            selectedEvent.setColor(getResources().getColor(R.color.material_green_600));
            refreshEventsList();
        }

        @Override
        public void onNoData() {
            showSnackBar(getResources().getString(R.string.unknwon_error), 1);
        }

        @Override
        public void onServerError() {
            showSnackBar(getResources().getString(R.string.server_hata), 1);
        }
    };

}
