/*
 * Drives an Android form that books a branch reservation, or updates one, through a chain of
 * dependent spinners: branch, facility, service, start hour and free venue. Each selection
 * callback clears the levels below it and calls a LapisApi request. onResponse, keyed by the
 * response tag, deserializes the reply and rebuilds the next spinner at position 0, so the chain
 * moves one server round trip per level. The lists, selected positions, date and user-branch
 * filter are fields shared by the callbacks. They are saved in onSaveInstanceState and read back
 * in onCreateView, where isRestore holds back requests while the spinners are rebuilt. Save posts
 * the chosen service, venue, day with hour and plan ID, and the server's answer is shown in a
 * dialog that closes the activity.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezServisler;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonSubeler;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonlarim;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonuMekanlar;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonuTesisler;
import senkron.net.lapis.ui_helper.dialogs.DatePickerFragment;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

/**
 * The form's clicks, spinner selections, API answers and picked dates all arrive at methods of
 * this class.
 */
public class BransRezYapFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ApiClientCallback, DatePickerFragment.DateListener {

    /**
     * Keys shared by the arguments Bundle from newInstance and the saved-state Bundle; IS_UPDATE,
     * SELECTED_SERVIS and SELECTED_CAL are read from both.
     */
    private static final String IS_UPDATE = "isUpdate",
            SELECTED_SERVIS = "selectedServis",
            GRUP_ID = "HizmetGrupID",
            SELECTED_CAL = "selectedCalendar";

    //Bundle datas for configuration changed
    private static final String IS_ONLY_USER_SUBE ="isOnlyUserSube";
    private static final String USER_SUBE_ID ="userSubeID";

    /**
     * Saved-state keys for the five spinner lists; each list is stored whole so a restore can
     * rebuild the spinners without asking the server again.
     */
    private static final String SUBE_LIST = "bransSubeList", TESIS_LIST = "bransTesisList",
            SERVIS_LIST = "bransServisList", MEKAN_LIST = "bransMekanList",
            START_TIME_LIST = "bransStratTimeList";
    /**
     * Saved-state keys for the selected position of each spinner, which are indexes into the lists
     * below.
     */
    private static final String SELECTED_SUBE_SPINNER_POS = "selectedSubeSpinnerPos",
            SELECTED_TESIS_SPINNER_POS = "selectedTesisSpinnerPos",
            SELECTED_SERVIS_SPINNER_POS = "selectedServisSpinnerPos",
            SELECTED_START_TIME_SPINNER_POS = "selectedStartTimeSpinnerPos",
            SELECTED_MEKAN_SPINNER_POS = "selectedMekanSpinnerPos";


    private Button kaydetBTN, kapatBTN;
    /**
     * Spinners for the chain, each backed index for index by one list: branch by subeList,
     * facility by tesislerList, service by servislerList, start hour by saatler and venue by
     * uygunMekanlarList.
     */
    private Spinner subeSpinner, tesisSpinner, servisSpinner, startTimeSpinner, mekanlarSpinner;

    /**
     * True when editing an existing reservation: the save label becomes guncelle and kaydet sends
     * selectedServis.PlanID instead of 0.
     */
    private boolean isUpdate;
    /**
     * True from a state restore (of a form whose branch list had come) until the venue spinner
     * reports a selection. While it is set, the selection callbacks only record positions and send
     * no requests, so rebuilding the spinners does not refetch or reset the chain.
     */
    private boolean isRestore = false;

    /**
     * sureBox shows the selected service's getIslemSuresi value; dateView shows selectedDate and
     * opens the date picker when clicked.
     */
    private TextView dateView, sureBox;
    /**
     * The reservation day; its date part is joined with a free hour from saatler in kaydet and in
     * the start-hour callback.
     */
    private BaseDate selectedDate;
    /**
     * grupID comes from the arguments and goes into the branch, facility, service and venue
     * requests; userSubeID is read from LapisStore in initForm, -1 when none is stored.
     */
    private int grupID, userSubeID;
    /**
     * When true, the branch spinner keeps only the branch whose ID equals userSubeID; both are
     * saved because a restored form does not run initForm.
     */
    private boolean isShowOnlyUserSube;

    /**
     * Set only in update mode; the source of PlanID on save.
     */
    private BransRezervasyonlarim selectedServis;
    /**
     * Set by each facility selection, restore included; the date picker, the free-hours request
     * and the venue request all read it, so they depend on a facility having been chosen first.
     */
    private BransRezervasyonuTesisler selectedTesis;
    /**
     * Spinner position i maps to element i of the matching list; initSpinner replaces subeList
     * when it filters, so this also holds for the branch spinner.
     */
    private List<BransRezervasyonSubeler> subeList;
    private List<BransRezervasyonuTesisler> tesislerList;
    private List<BransRezServisler> servislerList;
    private List<BransRezervasyonuMekanlar> uygunMekanlarList;
    /**
     * Free start hours as strings from the server; each is parsed with BaseDate and shown by its
     * time part.
     */
    private List<String> saatler;

    /**
     * -1 until the matching spinner reports a selection; saved and restored with the lists so
     * restoreForm can reselect the same entries.
     */
    private int selectedSubePos = -1,
            selectedTesisPos = -1,
            selectedServisPos = -1,
            selectedStartTimePos = -1,
            selectedMekanPos = -1;


    public BransRezYapFragment() {
        //Required empty public constructor
    }

    /**
     * Stores the reservation being edited only in update mode and only when one is given, so
     * onCreate leaves selectedServis null otherwise.
     */
    public static BransRezYapFragment newInstance(boolean isUpdate, int grupID, BransRezervasyonlarim selectedServis, Calendar selectedDate) {
        BransRezYapFragment fragment = new BransRezYapFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_UPDATE, isUpdate);
        args.putInt(GRUP_ID, grupID);
        args.putSerializable(SELECTED_CAL, selectedDate);
        if (isUpdate && selectedServis != null)
            args.putSerializable(SELECTED_SERVIS, selectedServis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isUpdate stays false, grupID 0 and selectedDate null; onCreateView
        // then falls back to a new BaseDate.
        if (getArguments() != null) {
            isUpdate = getArguments().getBoolean(IS_UPDATE, false);
            grupID = getArguments().getInt(GRUP_ID);

            // The host's date, or today when it gives none. A saved state replaces it in
            // onCreateView.
            selectedDate = new BaseDate((Calendar) getArguments().getSerializable(SELECTED_CAL));
            if (isUpdate) {
                selectedServis = (BransRezervasyonlarim) getArguments().getSerializable(SELECTED_SERVIS);
            }//End if
        }//End if
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container no view is built, and none of the form is set up.
        if (container == null) {
            return null;
        }

        // A saved state overrides what onCreate read from the arguments, because it holds the
        // user's later choices.
        if (savedInstanceState != null) {
            Calendar savedCalendar = (Calendar) savedInstanceState.getSerializable(SELECTED_CAL);
            selectedDate = new BaseDate(savedCalendar);
            isUpdate = savedInstanceState.getBoolean(IS_UPDATE);
            // These two are restored here because restoreForm, unlike initForm, does not read them
            // from LapisStore, and the branch filter in initSpinner needs them.
            isShowOnlyUserSube =savedInstanceState.getBoolean(IS_ONLY_USER_SUBE);
            userSubeID =savedInstanceState.getInt(USER_SUBE_ID);
            if (isUpdate) {
                selectedServis = (BransRezervasyonlarim) savedInstanceState.getSerializable(SELECTED_SERVIS);
            }
            // A list that was null when saved comes back null; initSpinner treats a null facility,
            // service, hour or venue list as empty, and subeList decides below whether the form is
            // rebuilt or started over.
            subeList = (List<BransRezervasyonSubeler>) savedInstanceState.getSerializable(SUBE_LIST);
            tesislerList = (List<BransRezervasyonuTesisler>) savedInstanceState.getSerializable(TESIS_LIST);
            servislerList = (List<BransRezServisler>) savedInstanceState.getSerializable(SERVIS_LIST);
            uygunMekanlarList = (List<BransRezervasyonuMekanlar>) savedInstanceState.getSerializable(MEKAN_LIST);
            saatler = (List<String>) savedInstanceState.getSerializable(START_TIME_LIST);
            // getInt gives 0 for a missing key, but onSaveInstanceState writes every one of these
            // keys, -1 values included.
            selectedSubePos = savedInstanceState.getInt(SELECTED_SUBE_SPINNER_POS);
            selectedTesisPos = savedInstanceState.getInt(SELECTED_TESIS_SPINNER_POS);
            selectedServisPos = savedInstanceState.getInt(SELECTED_SERVIS_SPINNER_POS);
            selectedStartTimePos = savedInstanceState.getInt(SELECTED_START_TIME_SPINNER_POS);
            selectedMekanPos = savedInstanceState.getInt(SELECTED_MEKAN_SPINNER_POS);

            // Saved before the branch list came, the form has nothing to rebuild and starts over
            // (the answer went with the old activity).
            isRestore = subeList != null;

            // A date picker left open is kept but has lost its delegate on detach, so it reports
            // to this form again.
            DatePickerFragment datePicker = (DatePickerFragment) getFragmentManager().findFragmentByTag("datePicker");
            if (datePicker != null)
                datePicker.setDelegate(this);
        }//End if

        View view = inflater.inflate(R.layout.fragment_brans_rez_yap, container, false);
        kaydetBTN = view.findViewById(R.id.kaydet_btn);
        kapatBTN = view.findViewById(R.id.vazgec_btn);
        if (isUpdate)
            kaydetBTN.setText(getResources().getString(R.string.guncelle));

        dateView = view.findViewById(R.id.brans_rez_tarihi);
        // Falls back to a new BaseDate when neither the arguments nor a saved state gave a day, so
        // the date text and later date uses have a value.
        selectedDate = selectedDate == null ? new BaseDate() : selectedDate;
        dateView.setText(selectedDate.getDateString());

        subeSpinner = view.findViewById(R.id.branch_rez_yap_kulup_spinner);
        tesisSpinner = view.findViewById(R.id.branch_rez_yap_tesis_spinner);
        servisSpinner = view.findViewById(R.id.branch_rez_yap_servis_spinner);
        mekanlarSpinner = view.findViewById(R.id.branch_rez_yap_mekan_spinner);
        startTimeSpinner = view.findViewById(R.id.branch_rez_yap_start_time_spinner);

        sureBox = view.findViewById(R.id.branch_rez_yap_sure_box);

        // Only the date view and the two buttons are wired here; the spinners get this fragment as
        // their listener when initSpinner passes them to Helper.
        dateView.setOnClickListener(this);
        kaydetBTN.setOnClickListener(this);
        kapatBTN.setOnClickListener(this);

        if (isUpdate)
            kaydetBTN.setText(getString(R.string.guncelle));

        // A fresh form starts the chain with a branch request; a restored one rebuilds the
        // spinners from the saved lists and sends no request.
        if (!isRestore)
            initForm();
        else
            restoreForm();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a Calendar because onCreateView rebuilds the BaseDate from one.
        outState.putSerializable(SELECTED_CAL, selectedDate.getCalendar());
        outState.putBoolean(IS_UPDATE, isUpdate);
        outState.putBoolean(IS_ONLY_USER_SUBE, isShowOnlyUserSube);
        outState.putInt(USER_SUBE_ID,userSubeID);
        if (isUpdate) {
            outState.putSerializable(SELECTED_SERVIS, selectedServis);
        }
        // Each list goes into the Bundle through a Serializable cast; a list still null is saved
        // as null, and onCreateView treats a null subeList as a form to start over.
        outState.putSerializable(SUBE_LIST, (Serializable) subeList);
        outState.putSerializable(TESIS_LIST, (Serializable) tesislerList);
        outState.putSerializable(SERVIS_LIST, (Serializable) servislerList);
        outState.putSerializable(START_TIME_LIST, (Serializable) saatler);
        outState.putSerializable(MEKAN_LIST, (Serializable) uygunMekanlarList);
        outState.putInt(SELECTED_SUBE_SPINNER_POS, selectedSubePos);
        outState.putInt(SELECTED_TESIS_SPINNER_POS, selectedTesisPos);
        outState.putInt(SELECTED_SERVIS_SPINNER_POS, selectedServisPos);
        outState.putInt(SELECTED_START_TIME_SPINNER_POS, selectedStartTimePos);
        outState.putInt(SELECTED_MEKAN_SPINNER_POS, selectedMekanPos);
    }

    /**
     * Reads the user-branch filter settings before asking for branches, so they are in place when
     * the branch reply reaches initSpinner.
     */
    private void initForm() {
        isShowOnlyUserSube = LapisStore.getInstance().getBooleanWithDefault("ONLY_USER_SUBE", false);
        userSubeID = LapisStore.getInstance().getIntWithDefault("MUSTERI_SUBE_ID_VALUE", -1);
        LapisApi.GetBransRezSubeler(BransRezYapFragment.this, grupID);
    }

    /**
     * Save is disabled first, and the venue spinner, rebuilt last, turns it back on if the saved
     * venue list has entries. Each initSpinner call reselects the saved position, and the
     * callbacks that follow only record positions while isRestore is set. The venue spinner always
     * gets at least one entry, so its selection is the one that clears isRestore.
     */
    private void restoreForm() {
        disableSave();

        initSpinner(subeSpinner, selectedSubePos);
        initSpinner(tesisSpinner, selectedTesisPos);
        initSpinner(servisSpinner, selectedServisPos);
        initSpinner(startTimeSpinner, selectedStartTimePos);
        initSpinner(mekanlarSpinner, selectedMekanPos);

        dateView.setText(selectedDate.getDateString());
    }

    /**
     * Sends the reservation built from the current spinner positions. The guard needs at least one
     * service and one venue; the placeholder shown when no venue is free does not count, because
     * uygunMekanlarList stays empty then.
     */
    private void kaydet() {
        try {
            if (uygunMekanlarList != null && servislerList != null && uygunMekanlarList.size() > 0 && servislerList.size() > 0) {
                Map<String, String> parameters = new HashMap<>();
                // Positions are read from the spinners themselves and index the lists that back
                // them.
                parameters.put("HizmetID", String.valueOf(servislerList.get(servisSpinner.getSelectedItemPosition()).getHizmetID()));
                parameters.put("MekanID", String.valueOf(uygunMekanlarList.get(mekanlarSpinner.getSelectedItemPosition()).getMekanID()));

                // The day comes from selectedDate and the time from the chosen free hour: the two
                // strings are joined with a space and parsed again, giving that hour on the
                // selected day.
                BaseDate timeDate = new BaseDate(saatler.get(startTimeSpinner.getSelectedItemPosition()));
                String date = String.format("%s %s", selectedDate.getDateString(), timeDate.getTimeString());

                BaseDate dateTime = new BaseDate(date);

                parameters.put("Tarih", dateTime.getDateTimeString());
                // A new reservation sends PlanID 0; an update sends the plan ID of the reservation
                // being edited.
                parameters.put("PlanID", String.valueOf(isUpdate && selectedServis != null ? selectedServis.PlanID : 0));

                LapisApi.PostBransRezervasyonYap(BransRezYapFragment.this, parameters);//End request
            } else
                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_LONG, 1);
        } catch (Exception e) {
            // Any failure while building the parameters, such as a spinner position outside its
            // list, shows the android_ex message and sends nothing.
            showSnackBar(getResources().getString(R.string.android_ex), Snackbar.LENGTH_LONG, 1);
        }//End catch
    }

    /**
     * Save is turned on and off through its clickable state and text colour; the click listener
     * stays attached.
     */
    private void enableSave() {
        kaydetBTN.setClickable(true);
        kaydetBTN.setTextColor(getResources().getColor(R.color.positive_btn_text_color));
    }

    /**
     * A fresh form does not call this before its first reset, so save starts clickable and
     * kaydet's own list check answers an early press.
     */
    private void disableSave() {
        kaydetBTN.setClickable(false);
        kaydetBTN.setTextColor(getResources().getColor(R.color.material_gray_800_opac));
    }

    //===================================================
    //=============LISTENER METHODES=====================
    //===================================================
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brans_rez_tarihi:
                // The picker needs the facility's day limit, so with no facility chosen only a
                // hint is shown.
                if (selectedTesis != null) {
                    // maxDate is a new BaseDate moved forward by the facility's day count, for
                    // example seven days ahead for a count of 7.
                    int maxDay = selectedTesis.getIleriTarihliRezervasyonYapilabilecekGunSayisi();
                    BaseDate maxDate = new BaseDate();
                    maxDate.addDaysToDate(maxDay);
                    DialogFragment datePickerFragment = DatePickerFragment.newInstance(true,
                            maxDate.getCalendar(), selectedDate.getCalendar());
                    ((DatePickerFragment) datePickerFragment).setDelegate(BransRezYapFragment.this);
                    // The picker is retained so it survives a rotation while it is open. The
                    // restored form sets itself as its delegate again.
                    datePickerFragment.setRetainInstance(true);
                    datePickerFragment.show(getFragmentManager(), "datePicker");
                } else {
                    showSnackBar(getString(R.string.tesis_sec), Snackbar.LENGTH_LONG, 0);
                }
                break;
            case R.id.kaydet_btn:
                kaydet();
                break;
            case R.id.vazgec_btn:
                // Cancelling finishes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> listView, View view, int position, long id) {
        // Each level records its position and, outside a restore, clears the levels below and
        // requests the next list; the reply fills the next spinner, whose own selection carries
        // the chain on.
        switch (listView.getId()) {
            case R.id.branch_rez_yap_kulup_spinner:
                selectedSubePos = position;
                if (!isRestore) {
                    // The facility list and all levels below it are cleared before the new
                    // request, so entries from the previous branch are gone when the new list
                    // arrives.
                    resetSpinners();
                    // subeList may be the filtered copy from initSpinner, so the position maps to
                    // the same branch the spinner shows.
                    int subeID = subeList.get(position).getSubeID();
                    LapisApi.GetBransRezTesisler(BransRezYapFragment.this, grupID, subeID);
                }//End if
                break;
            case R.id.branch_rez_yap_tesis_spinner:
                selectedTesisPos = position;
                // selectedTesis is set even during a restore, since the date picker and later
                // requests need it and the form does not save it.
                selectedTesis = tesislerList.get(position);
                if (!isRestore) {
                    // The previous facility's services, hours and venues go with their spinners.
                    resetServisSpinners();
                    LapisApi.GetBransRezServisler(BransRezYapFragment.this,
                            tesislerList.get(position).getTesisID(), grupID);
                }
                break;
            case R.id.branch_rez_yap_servis_spinner:
                selectedServisPos = position;
                // The duration box is filled even during a restore, because the form does not save
                // its text.
                int sure = servislerList.get(position).getIslemSuresi();
                sureBox.setText(String.valueOf(sure));
                // Free hours are requested for the facility, the service and the selected day; a
                // later change of day asks again through dateSet.
                if (!isRestore)
                    LapisApi.GetBransRezMekanUygunBosSaatler(BransRezYapFragment.this,
                            selectedTesis.getTesisID(),
                            servislerList.get(position).getHizmetID(),
                            selectedDate.getDateTimeString());
                break;
            case R.id.branch_rez_yap_mekan_spinner:
                selectedMekanPos = position;
                // The venue spinner is the last level, so its first selection after a restore ends
                // the rebuild and later picks send requests again. No request is sent here; save
                // reads the venue position directly.
                isRestore = false;
                break;
            case R.id.branch_rez_yap_start_time_spinner:
                selectedStartTimePos = position;
                if (!isRestore) {
                    // The chosen hour's time part is put on selectedDate's day, as in kaydet, and
                    // venues free at that moment are requested for the facility, the chosen
                    // service and the group.
                    BaseDate timeDate = new BaseDate(saatler.get(selectedStartTimePos));

                    String date = String.format("%s %s", selectedDate.getDateString(), timeDate.getTimeString());
                    BaseDate dateTime = new BaseDate(date);

                    LapisApi.GetBransRezSaateUygunMekanlar(BransRezYapFragment.this,
                            selectedTesis.getTesisID(),
                            servislerList.get(selectedServisPos).getHizmetID(),
                            grupID, dateTime.getDateTimeString());
                }//End if
                break;
        }//End switch
    }

    @Override
    public void onNothingSelected(AdapterView<?> listView) {
    }

    //===================================================
    //=============HELPER METHODES=======================
    //===================================================

    private void resetSpinners() {
        // During a restore the saved lists are kept, because the rebuilt spinners still index into
        // them. Otherwise the spinners go with their lists, and save stays off until the new
        // venues arrive.
        if (!isRestore) {
            tesislerList = new ArrayList<>();
            Helper.setupEmptySpinner(getActivity(), tesisSpinner);
            resetServisSpinners();
        }//End if
    }

    private void resetServisSpinners() {
        // The services, hours and venues go with their spinners, and save stays off until the new
        // venues arrive.
        servislerList = new ArrayList<>();
        saatler = new ArrayList<>();
        uygunMekanlarList = new ArrayList<>();
        Helper.setupEmptySpinner(getActivity(), servisSpinner);
        Helper.setupEmptySpinner(getActivity(), startTimeSpinner);
        Helper.setupEmptySpinner(getActivity(), mekanlarSpinner);
        disableSave();
    }

    /**
     * Fills one spinner from its list and reselects selectedItemPos. When the list gives no
     * entries, the level's error hint is shown and the spinner keeps whatever adapter it had.
     */
    private void initSpinner(Spinner spinner, int selectedItemPos) {
        int id = spinner.getId();
        List<String> spinnerList = new ArrayList<>();
        int spinnerListLength;
        String errorMsg = "";

        switch (id) {
            case R.id.branch_rez_yap_kulup_spinner:
                // With the filter on, subeListTemp collects the matching branches so subeList can
                // be replaced by a list that lines up with the entries. For example, branches with
                // IDs 3, 5 and 8 and userSubeID 5 give one entry, and subeList becomes that branch
                // alone, so position 0 maps to ID 5.
                List<BransRezervasyonSubeler> subeListTemp = new ArrayList<>();
                // subeList is not null here: the reply path checks it, and a restore happens only
                // with a saved subeList.
                for (BransRezervasyonSubeler item: subeList) {
                    if(isShowOnlyUserSube){
                        if(item.getSubeID() == userSubeID){
                            spinnerList.add(item.getSubeAdi());
                            subeListTemp.add(item);
                        }
                    }else{
                        spinnerList.add(item.getSubeAdi());
                    }
                }
                // Filtering again gives the same result, since a restored subeList was already
                // filtered. If no branch matches, subeList becomes empty and the musteri_sube_yok
                // hint is shown.
                if(isShowOnlyUserSube){
                    subeList.clear();
                    subeList = new ArrayList<>(subeListTemp);
                }
                errorMsg = getResources().getString(R.string.musteri_sube_yok);
                break;
            case R.id.branch_rez_yap_tesis_spinner:
                spinnerListLength = tesislerList != null ? tesislerList.size() : 0;
                for (int i = 0; i < spinnerListLength; i++)
                    spinnerList.add(tesislerList.get(i).getTesisAdi());
                errorMsg = getResources().getString(R.string.tesis_bulunamadi);
                break;
            case R.id.branch_rez_yap_servis_spinner:
                spinnerListLength = servislerList != null ? servislerList.size() : 0;
                spinnerList = new ArrayList<>();
                for (int i = 0; i < spinnerListLength; i++)
                    spinnerList.add(servislerList.get(i).getHizmetAdi());
                errorMsg = getString(R.string.hizmetler_yok);
                break;
            case R.id.branch_rez_yap_mekan_spinner:
                // If no venue is free, or none were fetched yet, one placeholder entry is shown,
                // save is disabled, and the selection is forced to 0. The position then indexes an
                // empty list, which kaydet guards against.
                if(uygunMekanlarList != null && uygunMekanlarList.size() > 0) {
                    enableSave();
                    spinnerListLength = uygunMekanlarList != null ? uygunMekanlarList.size() : 0;
                    spinnerList = new ArrayList<>();
                    for (int i = 0; i < spinnerListLength; i++)
                        spinnerList.add(uygunMekanlarList.get(i).getMekanAdi());
                } else {
                    disableSave();
                    spinnerList.add(getString(R.string.uygun_mekan_yok));
                    selectedMekanPos = 0;
                    selectedItemPos = 0;
                    errorMsg = getString(R.string.uygun_mekan_yok);
                }
                break;
            case R.id.branch_rez_yap_start_time_spinner:
                spinnerListLength = saatler != null ? saatler.size() : 0;
                spinnerList = new ArrayList<>();
                for (int i = 0; i < spinnerListLength; i++)
                    spinnerList.add(new BaseDate(saatler.get(i)).getTimeString());
                errorMsg = getString(R.string.hata);
                break;
        }

        // Helper receives this fragment as the listener, so filling a spinner leads back to
        // onItemSelected.
        if (spinnerList.size() > 0)
            Helper.setupSpinnerWithSelection(getActivity(), spinnerList, spinner, BransRezYapFragment.this, selectedItemPos);
        else
            showSnackBar(errorMsg, Snackbar.LENGTH_SHORT, 0);
    }//End initSpinner



    //====================================================
    //===========BASE SERVICE LISTENER METHODES===========
    //====================================================

    @Override
    public void onResponse(String tag, int responseCode, String response) {
        try {
            // A tag not listed leaves the operation at -1, which matches no case below, so that
            // response is ignored.
            int operation = -1;
            switch (tag) {
                case "GetBransRezervasyonSubeler":
                    operation = 0;
                    break;
                case "GetBransRezervasyonTesisler":
                    operation = 1;
                    break;
                case "GetBransRezervasyonServisler":
                    operation = 2;
                    break;
                case "GetBransRezMekanUygunBosSaatler":
                    operation = 3;
                    break;
                case "GetBransRezSaateUygunMekan":
                    operation = 4;
                    break;
                case "BransRezervasyon":
                    operation = 5;
                    break;
            }//End switch

            // For branches, facilities and services, a successful list rebuilds its spinner at
            // position 0, and NO_DATA, server errors and other codes only show a hint and leave
            // the spinner as it was.
            switch (operation) {
                case 0:
                    switch (responseCode) {
                        case API_CALL.SUCCESS:
                            subeList = JsonOperation.deserialize(response, new TypeToken<List<BransRezervasyonSubeler>>() {
                            }.getType());
                            if (subeList != null)
                                initSpinner(subeSpinner, 0);
                            else
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);

                            break;
                        case API_CALL.NO_DATA:
                            showSnackBar(getResources().getString(R.string.subeler_yok), Snackbar.LENGTH_SHORT, 0);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        default:
                            showSnackBar(getResources().getString(R.string.response_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                    }//End switch
                    break;
                case 1:
                    switch (responseCode) {
                        case API_CALL.SUCCESS:
                            tesislerList = JsonOperation.deserialize(response, new TypeToken<List<BransRezervasyonuTesisler>>() {
                            }.getType());
                            if (tesislerList != null)
                                initSpinner(tesisSpinner, 0);
                            else
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        case API_CALL.NO_DATA:
                            showSnackBar(getResources().getString(R.string.tesis_bulunamadi), Snackbar.LENGTH_SHORT, 0);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        default:
                            showSnackBar(getResources().getString(R.string.unknwon_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                    }//End switch
                    break;
                case 2:
                    switch (responseCode) {
                        case API_CALL.SUCCESS:
                            servislerList = JsonOperation.deserialize(response, new TypeToken<List<BransRezServisler>>() {
                            }.getType());
                            if (servislerList != null)
                                initSpinner(servisSpinner, 0);
                            else
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        case API_CALL.NO_DATA:
                            showSnackBar(getResources().getString(R.string.hizmetler_yok), Snackbar.LENGTH_LONG, 0);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        case -3:
                            showSnackBar("Error -3", Snackbar.LENGTH_SHORT, 1);
                            break;
                        default:
                            showSnackBar(getResources().getString(R.string.unknwon_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                    }//End switch
                    break;
                case 3:
                    // The response code is not checked for the free hours request
                    saatler = JsonOperation.deserialize(response, new TypeToken<List<String>>() {
                    }.getType());
                    // A null or empty hour list leaves the start-hour spinner as it was and only
                    // shows a hint, so no venue request follows from it.
                    if (saatler != null && saatler.size() > 0)
                        initSpinner(startTimeSpinner, 0);
                    else
                        showSnackBar(getResources().getString(R.string.mekan_uygun_saatler_yok), Snackbar.LENGTH_SHORT, 1);
                    break;
                case 4:
                    switch (responseCode) {
                        case API_CALL.SUCCESS:
                            uygunMekanlarList = JsonOperation.deserialize(response, new TypeToken<List<BransRezervasyonuMekanlar>>() {
                            }.getType());
                            if (uygunMekanlarList != null)
                                initSpinner(mekanlarSpinner, 0);
                            else
                                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        case API_CALL.NO_DATA:
                            // No free venue still rebuilds the venue spinner from the list it
                            // already holds; after a reset that list is empty, so the placeholder
                            // is shown and save is disabled.
                            initSpinner(mekanlarSpinner, 0);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        default:
                            showSnackBar(getResources().getString(R.string.unknwon_error), Snackbar.LENGTH_SHORT, 1);
                            break;
                    }//End switch
                    break;
                case 5:
                    switch (responseCode) {
                        case API_CALL.SUCCESS: //Tamam
                            // The server may send its own message; an empty or missing one falls
                            // back to the local success text, and the dialog's button then closes
                            // the activity.
                            String successMessage = JsonOperation.deserialize(response, String.class);
                            if (successMessage == null || successMessage.isEmpty())
                                successMessage = getString(R.string.rezervasyonunuz_alinmistir);
                            showReservationResultDialog(successMessage);
                            break;
                        case API_CALL.NO_DATA: //Veri yok
                            showSnackBar(getResources().getString(R.string.veri_yok), Snackbar.LENGTH_SHORT, 1);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                            break;
                        case API_CALL.FAIL: //Rezervasyon eklenirken hata oluştu.
                            // A refused booking is shown in the same closing dialog, with the
                            // server's text or rezervasyon_fail.
                            String failMessage = JsonOperation.deserialize(response, String.class);
                            if (failMessage == null || failMessage.isEmpty())
                                failMessage = getString(R.string.rezervasyon_fail);
                            showReservationResultDialog(failMessage);
                            break;
                        case -3:
                            showSnackBar("Error 3x0", Snackbar.LENGTH_SHORT, 1);
                            break;
                    }//End switch-inner
                    break;
            }//End switch-outer
        } catch (Exception ex) {
            // Any exception while parsing or filling a spinner ends in this one hint; Crashlytics
            // gets it only when Fabric was initialized.
            showSnackBar(getResources().getString(R.string.android_ex), Snackbar.LENGTH_SHORT, 1);
            if (Fabric.isInitialized()) {
                Crashlytics.logException(ex);
            }//End if
        }//End catch
    }//End onResponse

    /**
     * Shows the booking result with a single button that finishes the host activity, so the form
     * closes once the user has read it.
     */
    private void showReservationResultDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setTitle(R.string.uyurisi);

        builder.setPositiveButton(R.string.tamam, (dialog, id) -> getActivity().finish());
        builder.create().show();
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        // A failed call shows only the generic hint; the lists and positions keep their state, so
        // picking the same level again resends its request.
        showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
    }

    /**
     * A new day makes the earlier free hours out of date, so they are requested again. The picker
     * opens only with a facility selected; with no service loaded or selected yet, only the day
     * changes, and the service's selection asks for its hours.
     */
    @Override
    public void dateSet(BaseDate date) {
        selectedDate = date;
        dateView.setText(selectedDate.getDateString());
        // selectedServisPos is -1 until a service is picked, and the size check covers a list
        // emptied by a reset while an old position is still stored, for example position 2 after a
        // new facility cleared the services.
        if (servislerList != null && selectedServisPos >= 0 && selectedServisPos < servislerList.size())
            LapisApi.GetBransRezMekanUygunBosSaatler(BransRezYapFragment.this,
                    selectedTesis.getTesisID(),
                    servislerList.get(selectedServisPos).getHizmetID(),
                    selectedDate.getDateTimeString());
    }
}//End class
