/*
 * Reservation form step where the user picks a venue and then a time, for a service and facility
 * given as arguments. With a facility ID above zero it asks the API for that date's venues and
 * fills the venue spinner; each venue selection starts a second request for that venue's free
 * hours, which fill the time spinner. Both answers arrive through onResponse, keyed by method
 * name. The parent form pushes facility or date changes through RefreshForData, checks
 * isStateValid, then reads the chosen venue and time from GiveData.
 */
package senkron.net.lapis.application.reservasyonmodule.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezYapModel;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezervasyonYapMekanlar;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class MekanaGore extends BaseFragment implements AdapterView.OnItemSelectedListener, Helper.RezYapRefreshFrag, ApiClientCallback {

    /**
     * Bundle keys: the selection and list keys are read from saved state in onCreateView, the rest
     * from the arguments set in newInstance and read in onCreate.
     */
    private final static String SELECTED_MEKAN_INDEX = "selected_mekan_indexc";
    private final static String SELECTED_TIMES_INDEX = "selected_times_index";
    private final static String TIMES_LIST = "times_list";
    private final static String MEKAN_LIST = "mekan_list";
    private final static String SELECTED_TESIS_ID = "selected_tesis_ID";
    private final static String SELECTED_DATE = "selected_date";
    private final static String HIZMET_ID = "hizmet_ID";

    //form fields
    private TextView mekanZamani, mekanLbl;
    private Spinner mekanSaatSpinner, mekanSpinner;

    /**
     * Service ID from the arguments, sent with both API requests.
     */
    private int _hizmetID;

    private List<String> timesList;
    private List<RezervasyonYapMekanlar> mekanList;

    /**
     * Spinner positions; setEmptySpinners sets both to -1 to mean nothing is chosen.
     */
    private int mekan_index, times_index;
    private String selectedTime, selectedDate;
    private int selectedTesisID;

    /**
     * True only while restoreState runs, so empty lists rebuilt from saved state do not show the
     * no-venue or no-hours snackbar.
     */
    private boolean isRestore = false;
    private RezervasyonYapMekanlar selectedMekan;

    private View _view;

    public MekanaGore() {
        // Required empty public constructor
    }

    public static MekanaGore newInstance(int hizmetID, int selectedTesisID, String selectedDate) {
        MekanaGore fragment = new MekanaGore();
        Bundle args = new Bundle();
        args.putInt(HIZMET_ID, hizmetID);
        args.putInt(SELECTED_TESIS_ID, selectedTesisID);
        args.putString(SELECTED_DATE, selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedTesisID = getArguments().getInt(SELECTED_TESIS_ID);
            selectedDate = getArguments().getString(SELECTED_DATE);
            _hizmetID = getArguments().getInt(HIZMET_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Saved lists are put back before the views exist, and restoreState below rebuilds the
        // spinners from them.
        if (savedInstanceState != null) {
            mekan_index = savedInstanceState.getInt(SELECTED_MEKAN_INDEX);
            times_index = savedInstanceState.getInt(SELECTED_TIMES_INDEX);
            timesList = (List<String>) savedInstanceState.getSerializable(TIMES_LIST);
            mekanList = (List<RezervasyonYapMekanlar>) savedInstanceState.getSerializable(MEKAN_LIST);
            isRestore =true;
        }

        _view =  inflater.inflate(R.layout.fragment_mekana_gore, container, false);

        mekanZamani = _view.findViewById(R.id.rez_yap_mekana_time_lbl);
        mekanLbl = _view.findViewById(R.id.rez_yap_mekana_lbl);


        mekanZamani.setText(getResources().getString(R.string.rezervasyon_saati));
        mekanLbl.setText(getString(R.string.mekan));

        mekanSaatSpinner= _view.findViewById(R.id.rez_yap_mekana_time_spn);
        mekanSpinner = _view.findViewById(R.id.rez_yap_mekana_spn);

        // Restoring does not skip initForm, so with a facility set the venues are requested again
        // and the answer replaces the restored list.
        if (isRestore) restoreState();

        initForm();

        return _view;
    }

    private void initForm() {
        // A facility ID of zero or less means none is chosen yet, so both spinners are shown empty
        // instead of calling the API.
        if (selectedTesisID > 0)
            getMekan();
        else
            setEmptySpinners();
    }

    private void restoreState() {
        if (selectedTesisID > 0) {
            setHoursSpinner();
            setMekanSpinner();
        } else
            setEmptySpinners();
        isRestore = false;
    }

    private void setEmptySpinners() {
        mekan_index = times_index = -1;
        Helper.setupEmptySpinner(getActivity(), mekanSaatSpinner);
        Helper.setupEmptySpinner(getActivity(), mekanSpinner);
    }

    private void getMekan() {
        if (selectedTesisID > 0) {

            // The request time is the selected date with its time set to 06:00 by setTimeToDate.
            BaseDate timeLimit = new BaseDate(selectedDate);
            timeLimit.setTimeToDate("06:00");

            LapisApi.GetServisinRezerveEdilebilecegiMekanlar(this, timeLimit.getDateTimeString(), _hizmetID, selectedTesisID);
        }
    }

    private void getMekanFreeHours() {
        if (selectedTesisID > 0) {
            // Reads selectedMekan, which onItemSelected sets just before calling this, so it must
            // not be called before a venue is selected.
            LapisApi.GetRezervasyonuYapilacakServisinVerilebilecegiMekanaUygunSaatler(this, selectedMekan.MekanID, _hizmetID, selectedDate);
        }
    }

    @Override
    public void onResponse(String method, final int status, String response) {
        switch (method) {
            case "RezervasyonMekanlar":
                // The list is cleared before parsing, so a server error or any status other than
                // SUCCESS leaves it null, and setMekanSpinner falls back to empty spinners with a
                // no-venue snackbar.
                mekanList = null;
                switch (status) {
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                        break;
                    case API_CALL.SUCCESS:
                        mekanList = JsonOperation.deserialize(response, new TypeToken<List<RezervasyonYapMekanlar>>() {
                        }.getType());
                        break;
                    default:
                        break;
                }

                setMekanSpinner();

                break;
            case "GetMekanaUygunSaatler":
                // Same pattern as above: anything but SUCCESS leaves timesList null and the time
                // spinner empty.
                timesList = null;
                switch (status) {
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                        break;
                    case API_CALL.SUCCESS:
                        timesList = JsonOperation.deserialize(response, new TypeToken<List<String>>() {
                        }.getType());
                        break;
                    default:
                        break;
                }

                setHoursSpinner();

                break;
        }
    }

    private void setMekanSpinner() {
        if (mekanList != null) {
            List<String> mekanNames = new ArrayList<>();
            for (RezervasyonYapMekanlar mekan : mekanList)
                mekanNames.add(mekan.getMekanAdi());
            // This fragment is the listener and position 0 is preselected, so venue selections
            // reach onItemSelected, which loads that venue's hours.
            Helper.setupSpinnerWithSelection(getActivity(), mekanNames, mekanSpinner, this, 0);
        } else {
            // With no venues the time spinner is emptied too, since hours are only fetched for a
            // chosen venue.
            setEmptySpinners();
            if(!isRestore)
                showSnackBar(getResources().getString(R.string.mekan_yok), Snackbar.LENGTH_SHORT,1);
        }
    }

    private void setHoursSpinner() {
        if (timesList != null)
            Helper.setupSpinnerWithSelection(getActivity(), timesList, mekanSaatSpinner, null, 0);
        else {
            Helper.setupEmptySpinner(getActivity(), mekanSaatSpinner);
            if(!isRestore)
                showSnackBar(getResources().getString(R.string.mekan_uygun_saatler_yok), Snackbar.LENGTH_SHORT,1);

        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.rez_yap_mekana_spn:
                // The null check keeps a selection made while the list is null from reaching get.
                if (mekanList != null && mekanList.size() >= position) {
                    selectedMekan = mekanList.get(position);
                    getMekanFreeHours();
                }
                break;
            case R.id.rez_yap_mekana_time_spn:
                if (timesList != null && timesList.size() >= position) {
                    times_index = position;
                    selectedTime = timesList.get(position);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void RefreshForData(int selectedTesisID, String selectedDate, int minuteInterval) {
        //reload only when the facility or the date changed
        if (selectedTesisID != MekanaGore.this.selectedTesisID || !MekanaGore.this.selectedDate.equals(selectedDate)) {
            MekanaGore.this.selectedTesisID = selectedTesisID;
            MekanaGore.this.selectedDate = selectedDate;
            initForm();
        }
    }

    @Override
    public Pair<Boolean, String> isStateValid() {
        // Validation checks that both lists loaded and hold something to pick.
        if (mekanList == null || mekanList.isEmpty())
            return new Pair<>(false, getResources().getString(R.string.mekan_yok));

        if (timesList == null || timesList.isEmpty())
            return new Pair<>(false, getResources().getString(R.string.mekan_uygun_saatler_yok));

        // A valid state goes with an empty message.
        return new Pair<>(true, "");
    }

    @Override
    public RezYapModel GiveData() {
        //since we use spinner for selecting times
        RezYapModel rezervasyonData = new RezYapModel();
        // Call only after isStateValid returned true: both lists must be loaded and non-empty,
        // otherwise get throws on a null list or on position -1. Positions come from the spinners,
        // not from the stored indexes.
        rezervasyonData.setTime(timesList.get(mekanSaatSpinner.getSelectedItemPosition()));
        // The personnel ID is always -1 in this form.
        rezervasyonData.setPersonelID(-1);
        rezervasyonData.setMekanID(mekanList.get(mekanSpinner.getSelectedItemPosition()).getMekanID());
        return rezervasyonData;
    }


}
