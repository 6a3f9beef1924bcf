/*
 * Shows a day scheduler of branch reservations for one group, with venues as columns and
 * reservations as timed events, fed by a chain of API calls that the toolbar spinners drive. On
 * resume it requests branches. The branch response fills the club spinner, and selecting a branch
 * requests facilities. Selecting a facility requests services and venues, and selecting a service
 * requests that day's reservations. Every response arrives in onResponse, which stores it in a
 * list field, and spinner positions index those same lists. The date picker and the floating menu
 * change the date, restart the chain, or open reservation lists.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.DEF;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezServisler;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonSubeler;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonlari;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonuMekanlar;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonuTesisler;
import senkron.net.lapis.ui_helper.dialogs.DatePickerFragment;
import senkron.net.lapis.ui_helper.widgets.bransscheduler.SchColumnModel;
import senkron.net.lapis.ui_helper.widgets.bransscheduler.SchEvent;
import senkron.net.lapis.ui_helper.widgets.bransscheduler.SchView;
import senkron.net.lapis.ui_helper.widgets.fabmenu.FloatingActionButton;
import senkron.net.lapis.ui_helper.widgets.fabmenu.FloatingActionMenu;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

/**
 * The activity is its own API callback, click listener for the date controls, date-picker listener
 * and scheduler event listener, so every request it sends reports back into onResponse or
 * onErrorResponse here.
 */
public class BranchResScheduler extends BaseActivity implements ApiClientCallback, View.OnClickListener, DatePickerFragment.DateListener, SchView.EventClickListener {

    /**
     * Bundle keys under which the group id and the selected date survive recreation.
     */
    private static final String GROUP_ID = "GROUP_ID";
    private static final String SELECTED_DATE = "DATE";

    private TextView dateTextbox;
    private Spinner tesisSpinner;
    private Spinner kulupSpinner;
    private Spinner servislerSpinner;

    private SchView mBransSchView;
    /**
     * Each list is replaced wholesale by the matching response, and a spinner's item positions map
     * one to one onto the list that filled it.
     */
    private List<BransRezervasyonlari> rezervsyonlarList;
    private List<BransRezervasyonuMekanlar> mekanlarList;
    private List<BransRezervasyonuTesisler> tesislerList;
    private List<BransRezervasyonSubeler> subeList;
    private List<BransRezServisler> servislerList;
    /**
     * Reused across refreshes: setupEvents clears it rather than allocating a new list.
     */
    private List<SchEvent> schEvents = new ArrayList<>();
    private FloatingActionMenu brans_menuFab;

    /**
     * Both are read from LapisStore on every initSpinners call and only consulted when filtering
     * the branch response.
     */
    private boolean isShowOnlyUserSube;
    private int userSubeID;
    private BaseDate selectedDate;
    private int grupID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_res_scheduler);
        // A fresh start takes the group from the launching intent and defaults the date to a new
        // BaseDate. A recreated activity restores both from the saved bundle instead.
        if (savedInstanceState == null){
            Bundle extras = getIntent().getExtras();
            selectedDate = new BaseDate();
            if (extras == null) {
                // -1 marks "no extras at all". If extras exist but lack the key, Bundle.getInt
                // yields 0 instead.
                grupID = -1;
            } else {
                grupID = extras.getInt("BRANCH_GRUP_ID");
            }
        }
        else {
            grupID = savedInstanceState.getInt(GROUP_ID);
            // The date was stored as a Serializable Date in onSaveInstanceState, so it is cast
            // back and rewrapped in BaseDate.
            Date date = (Date) savedInstanceState.getSerializable(SELECTED_DATE);
            selectedDate = new BaseDate(date);
        }
        Toolbar mToolbar = findViewById(R.id.branch_sch_toolbar);
        setSupportActionBar(mToolbar);

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated without a parent, so the MATCH_PARENT params below are what size it inside the
        // action bar.
        View mCustomView = mInflater.inflate(R.layout.branch_res_toolbar, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        final ActionBar mActionBar = getSupportActionBar();
        // The spinners, the date text and the reservation button are only wired when an action bar
        // exists. Later response handling writes into these views.
        if (mActionBar != null) {
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setCustomView(mCustomView, lp);
            wireUpSpinners(mActionBar.getCustomView());
            initToolbarDate(mActionBar.getCustomView());
            initReservationBtn(mActionBar.getCustomView());
        }
        mBransSchView = findViewById(R.id.brans_sch);

        if (mBransSchView != null) {
            mBransSchView.setOnEventClickListener(this);
            // The grid opens on the device's current date and is scrolled so that 7 o'clock is
            // visible.
            mBransSchView.setCurrentDate(Calendar.getInstance());
            mBransSchView.goToHour(7);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the whole branch,
        // facility, service and reservation chain for the current date.
        initSpinners();
        initFabMenu(getApplicationContext());
    }

    private void initFabMenu(Context context){
        // The delayed runnable reads brans_menuFab when it runs, 300 ms later. By then the
        // findViewById below has already assigned the field.
        new Handler().postDelayed(() -> {
            brans_menuFab.setMenuButtonShowAnimation(AnimationUtils.loadAnimation(context, R.anim.show_from_bottom));
            brans_menuFab.setMenuButtonHideAnimation(AnimationUtils.loadAnimation(context, R.anim.hide_to_bottom));
        }, 300);
        brans_menuFab = findViewById(R.id.brans_menu_Fab);
        if (brans_menuFab != null) {
            brans_menuFab.setClosedOnTouchOutside(true);
            brans_menuFab.showMenuButton(false);

            // mutate() gives this drawable its own state, so the white tint does not leak into
            // other users of the same resource.
            Drawable fabIcon_1 = getResources().getDrawable(R.drawable.ic_calendar_clock_black_24dp).mutate();
            fabIcon_1.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            Drawable fabIcon_2 = getResources().getDrawable(R.drawable.ic_calendar_check_black_24dp).mutate();
            fabIcon_2.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            FloatingActionButton brans_Fab_guncel = findViewById(R.id.brans_fab1);
            brans_Fab_guncel.setImageDrawable(fabIcon_1);

            FloatingActionButton brans_Fab_history = findViewById(R.id.brans_fab2);
            brans_Fab_history.setImageDrawable(fabIcon_2);

            brans_Fab_guncel.setOnClickListener(clickListener);
            brans_Fab_history.setOnClickListener(clickListener);
        }
    }
    /**
     * Both menu buttons open the reservation list for this group. brans_fab1 asks for current
     * entries (ISHISTORY false) and brans_fab2 for past ones (true). NO_HISTORY keeps that list
     * out of the back stack. Any click also closes the menu.
     */
    private View.OnClickListener clickListener = (View v) -> {
        switch (v.getId()) {
            case R.id.brans_fab1: {
                Intent branchResList = new Intent(getApplicationContext(), BranchResList.class);
                branchResList.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                branchResList.putExtra("ISHISTORY", false);
                branchResList.putExtra("BRANCH_GRUP_ID", grupID);
                startActivityForResult(branchResList, DEF.REZ_LIST);
                if (brans_menuFab != null)
                    brans_menuFab.close(false);
                break;
            }
            case R.id.brans_fab2: {
                Intent branchResList = new Intent(getApplicationContext(), BranchResList.class);
                branchResList.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                branchResList.putExtra("BRANCH_GRUP_ID", grupID);
                branchResList.putExtra("ISHISTORY", true);
                startActivityForResult(branchResList, DEF.REZ_LIST);
                if (brans_menuFab != null)
                    brans_menuFab.close(false);
                break;
            }
            default: {
                if (brans_menuFab != null)
                    brans_menuFab.close(false);
                break;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The date is saved as a plain Date, which is Serializable, because only that part of
        // BaseDate is restored.
        savedInstanceState.putInt(GROUP_ID, grupID);
        savedInstanceState.putSerializable(SELECTED_DATE, selectedDate.getDate());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repeats the restore done in onCreate. Both paths therefore leave grupID and selectedDate
        // set from the same bundle.
        grupID = savedInstanceState.getInt(GROUP_ID);
        Date date = (Date) savedInstanceState.getSerializable(SELECTED_DATE);
        selectedDate = new BaseDate(date);
    }
    /**
     * Rebuilds the grid from the current list fields. Events come first, then one column per
     * venue, with the column's index as its position and MekanID as its id. Every event carries
     * the reservation's MekanID, which ties it to a column.
     */
    private void initScheduler() {
        List<SchColumnModel> columns = new ArrayList<>();
        setupEvents(rezervsyonlarList);
        // A null venue list yields zero columns. An empty list, set by the NO_DATA branch, does
        // the same on purpose.
        if (mekanlarList != null) {
            for (int i = 0; i < mekanlarList.size(); i++) {
                SchColumnModel mCol = new SchColumnModel(i, mekanlarList.get(i).MekanID, mekanlarList.get(i).MekanAdi);
                columns.add(mCol);
            }
        }
        mBransSchView.setColumns(columns);
        mBransSchView.notifyDatasetChanged();
    }

    /**
     * Turns each reservation into an SchEvent keyed by PlanID, titled with the service name and
     * placed by MekanID, start and end time. A null list leaves the grid with no events.
     */
    private void setupEvents(List<BransRezervasyonlari> rezervasyonlari) {

        // The null check covers a field that other code cleared. Normally the existing list is
        // emptied so the view keeps receiving the same instance.
        if (schEvents == null) schEvents = new ArrayList<>();
        else schEvents.clear();

        if (rezervasyonlari != null) {
            for (BransRezervasyonlari rezervasyon : rezervasyonlari) {
                // The reservation's start and end values are parsed through BaseDate and handed to
                // the view as Calendar objects.
                BaseDate startDate = new BaseDate(rezervasyon.BaslangicSaati);
                BaseDate endDate = new BaseDate(rezervasyon.BitisSaati);
                SchEvent schEvent = new SchEvent(rezervasyon.PlanID, rezervasyon.HizmetAdi, rezervasyon.MekanID, startDate.getCalendar(), endDate.getCalendar());
                schEvents.add(schEvent);
            }
        }

        mBransSchView.setEvents(schEvents);
        mBransSchView.notifyDatasetChanged();
        // Each refresh scrolls back to 7 o'clock, so new data never leaves the user at an
        // arbitrary hour.
        mBransSchView.goToHour(7);
    }

    /**
     * Both the icon glyph, drawn with the FontAwesome typeface, and the date text open the same
     * picker through onClick.
     */
    private void initToolbarDate(View view) {
        TextView calBtn = view.findViewById(R.id.cal_btn);
        calBtn.setTypeface(Helper.getTypeFace(this, R.font.fontawesome));
        calBtn.setText(getResources().getString(R.string.cal_icon));
        calBtn.setTextSize(30);
        calBtn.setOnClickListener(this);

        dateTextbox = view.findViewById(R.id.cal_text);
        dateTextbox.setText(selectedDate.getDateString());
        dateTextbox.setOnClickListener(this);
    }

    /**
     * The three spinners are only located and tinted here. Their items and listeners arrive later,
     * when the matching responses come in.
     */
    private void wireUpSpinners(View view) {
        tesisSpinner = view.findViewById(R.id.branch_toolbar_tesis_spinner);
        tesisSpinner.getBackground().setColorFilter(getResources().getColor(R.color.secondaryColor), PorterDuff.Mode.SRC_ATOP);

        kulupSpinner = view.findViewById(R.id.branch_toolbar_kulup_spinner);
        kulupSpinner.getBackground().setColorFilter(getResources().getColor(R.color.secondaryColor), PorterDuff.Mode.SRC_ATOP);

        servislerSpinner = view.findViewById(R.id.branch_toolbar_servisler_spinner);
        servislerSpinner.getBackground().setColorFilter(getResources().getColor(R.color.secondaryColor), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The reservation screen gets the group, the selected day as a Calendar extra, and ISHISTORY
     * false.
     */
    private void initReservationBtn(View view) {
        Button rez_yap_BTN = view.findViewById(R.id.brans_rez_yap_BTN);
        rez_yap_BTN.setOnClickListener(v -> {
            Intent mIntent = new Intent(getApplicationContext(), BransRezYapActivity.class);
            mIntent.putExtra("BRANCH_GRUP_ID", grupID);
            mIntent.putExtra("SelectedDate", selectedDate.getCalendar());
            mIntent.putExtra("ISHISTORY", false);
            startActivity(mIntent);
        });
    }

    /**
     * The filter flags are read before the request goes out, so the branch response is filtered
     * with current preferences. The defaults are no filtering and branch id -1.
     */
    private void initSpinners() {
        isShowOnlyUserSube = LapisStore.getInstance().getBooleanWithDefault("ONLY_USER_SUBE", false);
        userSubeID = LapisStore.getInstance().getIntWithDefault("MUSTERI_SUBE_ID_VALUE", -1);

        LapisApi.GetBransRezSubeler(this, grupID);
    }

    /**
     * Maps the request tag to a branch number: 0 branches, 1 facilities, 2 services, 3
     * reservations, 4 venues. An unknown tag leaves -1 and nothing happens. Any exception during
     * parsing or UI setup is caught and shown as a snackbar. It is sent to Crashlytics only when
     * Fabric is initialized.
     */
    @Override
    public void onResponse(String tag, int responseCode, String json) {
        try {
            int method = -1;
            switch (tag) {
                case "GetBransRezervasyonSubeler": {
                    method = 0;
                    break;
                }
                case "GetBransRezervasyonTesisler": {
                    method = 1;
                    break;
                }
                case "GetBransRezervasyonMekanlar": {
                    method = 4;
                    break;
                }
                case "GetBransRezervasyonServisler": {
                    method = 2;
                    break;
                }
                case "GetBransRezervasyonlari": {
                    method = 3;
                    break;
                }
            }

            switch (method) {
                case 0: {//"GetBransRezervasyonSubeler":
                    switch (responseCode) {
                        case API_CALL.NO_DATA: {
                            showSnackBar(getResources().getString(R.string.subeler_yok), Snackbar.LENGTH_SHORT, 0);
                            break;
                        }
                        case API_CALL.SUCCESS: {
                            subeList = JsonOperation.deserialize(json, new TypeToken<List<BransRezervasyonSubeler>>() {
                            }.getType());
                            // When filtering, a branch is kept only if its SubeID equals the
                            // stored user branch, and its name and object are added together so
                            // positions stay aligned. Without filtering, the names follow subeList
                            // order one to one. Example: ids [3, 5, 7] with userSubeID 5 give one
                            // name and a one-item list.
                            if (subeList != null) {
                                java.util.List<String> subelerStrings = new ArrayList<>();
                                java.util.List<BransRezervasyonSubeler> filteredSubeList = new ArrayList<>();
                                for (BransRezervasyonSubeler mBransRezervasyonSubeler : subeList) {
                                    if (isShowOnlyUserSube) {
                                        if (mBransRezervasyonSubeler.getSubeID() == userSubeID) {
                                            subelerStrings.add(mBransRezervasyonSubeler.getSubeAdi());
                                            filteredSubeList.add(mBransRezervasyonSubeler);
                                        }
                                    } else
                                        subelerStrings.add(mBransRezervasyonSubeler.getSubeAdi());
                                }

                                if (isShowOnlyUserSube) {
                                    // An empty filtered result shows an alert, but the spinner is
                                    // still set up, just with no items.
                                    if (filteredSubeList.size() == 0)
                                        showAlert(getResources().getString(R.string.uyurisi), getString(R.string.hizmet_not_in_this_sube), null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                                    subeList.clear();
                                    // subeList is replaced by the filtered copy so that the club
                                    // spinner's position 0 maps to the kept branch, not to the
                                    // server's first entry.
                                    subeList = new ArrayList<>(filteredSubeList);
                                }
                                // Position 0 is preselected. Selecting an item sends the facility
                                // request for that branch through SpinnerListener.
                                Helper.setupSpinnerWithSelection(this, subelerStrings, kulupSpinner, new SpinnerListener(this), 0);
                            } else
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                        case API_CALL.SERVER_ERROR: {
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                        default: {
                            showSnackBar(getResources().getString(R.string.response_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                    }
                    break;
                }
                case 1: //"GetBransRezervasyonTesisler":
                    switch (responseCode) {
                        case API_CALL.NO_DATA: {
                            showSnackBar(getResources().getString(R.string.tesis_bulunamadi), 0);
                            break;
                        }
                        case API_CALL.SUCCESS: {
                            tesislerList = JsonOperation.deserialize(json, new TypeToken<List<BransRezervasyonuTesisler>>() {
                            }.getType());
                            if (tesislerList != null) {
                                // Names are copied in tesislerList order, so spinner position i is
                                // facility i when services, venues and reservations are requested.
                                String[] adlar_list = new String[tesislerList.size()];
                                for (int i = 0; i < tesislerList.size(); i++) {
                                    adlar_list[i] = tesislerList.get(i).getTesisAdi();
                                }
                                Helper.setupSpinnerWithSelection(this, adlar_list, tesisSpinner, new SpinnerListener(this), 0);
                            } else {
                                showSnackBar(getResources().getString(R.string.hata), 1);
                            }
                            break;
                        }
                        case API_CALL.SERVER_ERROR: {
                            showSnackBar(getResources().getString(R.string.server_hata), 1);
                            break;
                        }
                        default: {
                            showSnackBar(getResources().getString(R.string.unknwon_error), 1);
                            break;
                        }
                    }
                    break;
                case 2: //"GetBransRezervasyonServisler":
                    switch (responseCode) {
                        // Response code -3 is reported with a literal message rather than a string
                        // resource.
                        case -3: {
                            showSnackBar("Error -3", Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                        case API_CALL.SERVER_ERROR: {
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                        case API_CALL.NO_DATA: {
                            showSnackBar(getResources().getString(R.string.hizmetler_yok), Snackbar.LENGTH_LONG, 0);
                            break;
                        }
                        case API_CALL.SUCCESS: {
                            servislerList = JsonOperation.deserialize(json, new TypeToken<List<BransRezServisler>>() {
                            }.getType());
                            if (servislerList != null) {
                                final String tumu = getResources().getString(R.string.tumu);
                                // The size is taken before the insert below. After the synthetic
                                // "all" entry is added at index 0, the list has exactly this many
                                // items. Example: 3 services from the server give 4 names, with
                                // "all" at 0 and the server's services at 1 to 3.
                                int servislerListSize = servislerList.size() + 1;
                                // The "all" entry uses hizmet id 0, which is what the reservation
                                // request sends when it is selected.
                                BransRezServisler mBransRezServisler = new BransRezServisler(0, tumu, 0);
                                servislerList.add(0, mBransRezServisler);
                                String[] adlar_list = new String[servislerListSize];
                                for (int i = 0; i < servislerListSize; i++) {
                                    adlar_list[i] = servislerList.get(i).getHizmetAdi();
                                }

                                Helper.setupSpinnerWithSelection(this, adlar_list, servislerSpinner, new SpinnerListener(this), 0);
                            } else {
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                            }
                            break;
                        }
                        default: {
                            showSnackBar(getResources().getString(R.string.unknwon_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                    }
                    break;
                case 3: //"GetBransRezervasyonlari":
                    switch (responseCode) {
                        // No reservations is not treated as an error. The event list is emptied
                        // and the grid redrawn with the current venue columns.
                        case API_CALL.NO_DATA: {
                            rezervsyonlarList = new ArrayList<>();
                            initScheduler();
                            break;
                        }
                        case API_CALL.SERVER_ERROR: {
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                        case API_CALL.SUCCESS: {
                            rezervsyonlarList = JsonOperation.deserialize(json, new TypeToken<List<BransRezervasyonlari>>() {
                            }.getType());
                            if (rezervsyonlarList != null) {
                                initScheduler();
                            } else {
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                            }
                            break;
                        }
                        default: {
                            showSnackBar(getResources().getString(R.string.unknwon_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                    }
                    break;
                case 4://"GetBransRezervasyonMekanlar":
                    switch (responseCode) {
                        case API_CALL.SERVER_ERROR: {
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                        case API_CALL.NO_DATA: {
                            showSnackBar(getResources().getString(R.string.mekan_yok), Snackbar.LENGTH_SHORT, 0);
                            // The previous facility's venue columns go too.
                            mekanlarList = new ArrayList<>();
                            // Redrawing with an empty venue list also reapplies the current
                            // reservation list through setupEvents.
                            initScheduler();
                            break;
                        }
                        case API_CALL.SUCCESS: {
                            // Each venue response replaces the columns entirely. Reservations
                            // already loaded are redrawn against the new columns.
                            mekanlarList = JsonOperation.deserialize(json, new TypeToken<List<BransRezervasyonuMekanlar>>() {
                            }.getType());
                            if (mekanlarList != null) {
                                initScheduler();
                            } else {
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                            }
                            break;
                        }
                        default: {
                            showSnackBar(getResources().getString(R.string.unknwon_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            showSnackBar(getResources().getString(R.string.android_ex), Snackbar.LENGTH_SHORT, 1);
            if (Fabric.isInitialized()) {
                Crashlytics.logException(ex);
            }
        }
    }

    @Override
    public void onErrorResponse(String error) {
        // Any transport-level failure, whatever the request, gets the same connectivity message.
        showSnackBar(getResources().getString(R.string.internet_check), Snackbar.LENGTH_SHORT, 1);
    }

    @Override
    public void onClick(View v) {
        // The picker starts from the date currently displayed: the text is parsed back into a
        // BaseDate, not taken from selectedDate. The two match because dateSet and initToolbarDate
        // write selectedDate's string into this view.
        androidx.fragment.app.FragmentManager mFragmentManager = getSupportFragmentManager();
        String dateString = dateTextbox.getText().toString();
        BaseDate date = new BaseDate(dateString);
        DialogFragment mDialog = DatePickerFragment.newInstance(false, null, date.getCalendar());
        // Retaining the dialog fragment keeps it across configuration changes.
        mDialog.setRetainInstance(true);
        mDialog.show(mFragmentManager, "datePicker");
    }

    @Override
    public void dateSet(BaseDate date) {
        selectedDate = date;
        mBransSchView.setCurrentDate(selectedDate.getCalendar());
        dateTextbox.setText(selectedDate.getDateString());
        initSpinners();
    }

    @Override
    public void onEventClick(SchEvent event, RectF eventRect) {
        Toast.makeText(this, event.getName(), Toast.LENGTH_LONG).show();
    }

    /**
     * One listener class serves all three spinners and dispatches on the spinner's view id. Each
     * request goes to the activity, which the delegate field holds.
     */
    private class SpinnerListener implements AdapterView.OnItemSelectedListener {
        private ApiClientCallback _apiDelegate;

        private SpinnerListener(ApiClientCallback delegate) {
            this._apiDelegate = delegate;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.branch_toolbar_tesis_spinner:
                    // A facility selection sends two independent requests for that facility and
                    // group: services, which refill the service spinner, and venues, which rebuild
                    // the grid columns.
                    LapisApi.GetBransRezServisler(_apiDelegate, tesislerList.get(position).getTesisID(), grupID);
                    LapisApi.GetBransRezMekanlar(_apiDelegate, tesislerList.get(position).getTesisID(), grupID);
                    break;
                case R.id.branch_toolbar_kulup_spinner:
                    // The branch position indexes subeList, which is the filtered list when only
                    // the user's branch is shown.
                    LapisApi.GetBransRezTesisler(_apiDelegate, grupID, subeList.get(position).getSubeID());
                    break;
                case R.id.branch_toolbar_servisler_spinner:
                    // Reservations are requested from selectedDate up to the following day. The
                    // start goes as a date string and the end as a date-time string.
                    BaseDate fetchDate = new BaseDate(selectedDate.getTomorrow());
                    // The facility comes from the facility spinner's current position, not from
                    // this event. Changing the service therefore keeps the facility selected
                    // there.
                    int tesisID = tesislerList.get(tesisSpinner.getSelectedItemPosition()).getTesisID();
                    // Position 0 is the synthetic "all" entry, so its hizmet id 0 is sent.
                    // Positions from 1 on map to server services.
                    int hizmetID = servislerList.get(position).getHizmetID();
                    LapisApi.GetBransRezervasyonlari(_apiDelegate, tesisID, grupID, selectedDate.getDateString(), hizmetID, fetchDate.getDateTimeString());
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
