/*
 * Reservation form step where the user picks a staff member and then a time, for a service,
 * facility and date passed in through newInstance. initForm asks the server for the staff at the
 * chosen facility. The staff response fills the staff spinner, a selection there requests that
 * person's free times, and that response fills the time spinner. Both responses arrive in
 * onResponse, told apart by request name. The lists and spinner indices survive recreation through
 * the instance state. The host uses isStateValid and GiveData to check and collect the choice, and
 * calls RefreshForData to reload when facility or date changes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezYapModel;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezervasyonYapPersoneler;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class PersonelGore extends BaseFragment implements AdapterView.OnItemSelectedListener, Helper.RezYapRefreshFrag, ApiClientCallback {

    private View _view;

    private RezervasyonYapPersoneler selectedPersonel;

    private String selectedDate;
    private int selectedTesisID;
    private int _hizmetID;

    private TextView personelRezZamani;
    private TextView perosnelLabel;

    private Spinner  rezZamaniSpinner,personelSpinner;
    private String selectedTime;

    /**
     * Spinner positions kept in the instance state; setEmptySpinners sets both to -1, and
     * times_index also follows selections on the time spinner.
     */
    private int times_index,personel_index ;

    private List<String> timesList;
    private List<RezervasyonYapPersoneler> personelList;

    /**
     * True from reading a saved state in onCreateView until the end of restoreState; while it is
     * set, a missing list empties its spinner without showing a snack bar.
     */
    private boolean isRestore  = false;

    private static final String SELECTED_DATE = "selected_date";
    private static final String SELECTED_TESIS_ID = "selected_tesis_ID";
    private static final String HIZMET_ID = "hizmet_ID";
    private static final String TIMES_LIST = "times_list";
    private static final String PERSONEL_LIST = "personel_list";
    private static final String SELECTED_PERSONEL_INDEX = "selected_personel_indexc";
    private static final String SELECTED_TIMES_INDEX = "selected_times_index";

    public PersonelGore() {
    }

    public static PersonelGore newInstance(final int hizmetID, final int selectedTesisID, final String selectedDate) {
        final PersonelGore fragment = new PersonelGore();
        final Bundle args = new Bundle();
        args.putInt(HIZMET_ID, hizmetID);
        args.putInt(SELECTED_TESIS_ID, selectedTesisID);
        args.putString(SELECTED_DATE, selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            selectedTesisID = getArguments().getInt(SELECTED_TESIS_ID);
            selectedDate = getArguments().getString(SELECTED_DATE);
            _hizmetID = getArguments().getInt(HIZMET_ID);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Restores the lists and indices of a recreated fragment; the facility, date and service
        // were already read from the arguments in onCreate.
        if (savedInstanceState != null) {

            personel_index = savedInstanceState.getInt(SELECTED_PERSONEL_INDEX);
            times_index = savedInstanceState.getInt(SELECTED_TIMES_INDEX);
            timesList = (List<String>) savedInstanceState.getSerializable(TIMES_LIST);
            personelList = (List<RezervasyonYapPersoneler>) savedInstanceState.getSerializable(PERSONEL_LIST);
            isRestore = true;

        }
        _view = inflater.inflate(R.layout.fragment_personel_gore, container, false);

        personelRezZamani = _view.findViewById(R.id.rez_yap_personel_time_lbl);
        perosnelLabel = _view.findViewById(R.id.rez_yap_personel_lbl);

        personelRezZamani.setText(getResources().getString(R.string.rezervasyon_saati));
        perosnelLabel.setText(getString(R.string.personel));

        rezZamaniSpinner = _view.findViewById(R.id.rez_yap_personel_time_spn);
        personelSpinner = _view.findViewById(R.id.rez_yap_personel_spn);

        // The spinners are filled from the saved lists first, then initForm still requests the
        // staff again whenever a facility is set.
        if (isRestore) {
            restoreState();
        }

        initForm();

        return _view;

    }

    private void initForm() {

        // A facility ID of zero or less means none is chosen, so no request is sent and both
        // indices become -1.
        if (selectedTesisID > 0 ) {

            getPersonel();

        } else {
            // no facility selected: clear both spinners
            setEmptySpinners();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The casts require the list objects to be Serializable at runtime; a null list is stored
        // as null.
        outState.putSerializable(TIMES_LIST, (Serializable) timesList);
        outState.putSerializable(PERSONEL_LIST, (Serializable) personelList);

        outState.putInt(SELECTED_TIMES_INDEX, times_index);
        outState.putInt(SELECTED_PERSONEL_INDEX, personel_index);
    }

    private void restoreState() {

        if (selectedTesisID > 0) {

            setHoursSpinner();
            setPersonelSpinner();
        } else {
            setEmptySpinners();
        }

        isRestore = false;


    }

    private void setEmptySpinners() {
        Helper.setupEmptySpinner(getActivity(), rezZamaniSpinner);
        Helper.setupEmptySpinner(getActivity(), personelSpinner);
        personel_index = -1;
        times_index = -1;
    }

    private void setHoursSpinner() {

        // A null list means the last time request failed, returned no data or has not run yet. The
        // spinner is then emptied, with a snack bar unless the state is being restored.
        if (timesList != null) {
            Helper.setupSpinnerWithSelection(getActivity(), timesList, rezZamaniSpinner, null, 0);

        } else {
            Helper.setupEmptySpinner(getActivity(), rezZamaniSpinner);
            if (!isRestore) {
                showSnackBar(getResources().getString(R.string.servis_veren_personel_yok), Snackbar.LENGTH_SHORT, 1);
            }
        }
    }

    private void setPersonelSpinner() {

        if (personelList != null) {
            final List<String> personelStrList = new ArrayList<>();

            for (final RezervasyonYapPersoneler personel : personelList) {
                personelStrList.add(personel.getPersonelAdiSoyadi());
            }

            // This fragment is passed as the staff spinner's listener, so a selection reaches
            // onItemSelected and starts a time request; 0 is passed as the initial selection.
            Helper.setupSpinnerWithSelection(getActivity(), personelStrList, personelSpinner, this, 0);
        } else {
            // Without staff, both spinners are emptied so the time spinner does not keep times
            // that belong to an earlier staff list.
            setEmptySpinners();
            if (!isRestore) {
                showSnackBar(getResources().getString(R.string.servis_veren_personel_yok), Snackbar.LENGTH_SHORT, 1);
            }
        }

    }

    private void getPersonelSaatler() {
        if (selectedTesisID > 0) {

            // Relies on selectedPersonel, which onItemSelected sets just before calling this.
            LapisApi.GetRezervasyonuPersonelUygunSaatler(this, selectedPersonel.PersonelID, _hizmetID, selectedTesisID, selectedDate);
        }
    }

    private void getPersonel() {
        if (selectedTesisID > 0) {
            // The staff request uses the selected date with its time set to 06:00, formatted by
            // BaseDate.getDateTimeString.
            final BaseDate ilkSeanstime = new BaseDate(selectedDate);
            ilkSeanstime.setTimeToDate("06:00");
            LapisApi.GetServisinRezerveEdilebilecegiPersoneller(this, ilkSeanstime.getDateTimeString(), _hizmetID, selectedTesisID);
        }
    }

    @Override
    public void onResponse(String requestName, int result, String response) {
        switch (requestName) {
            case "ServisRezervasyonPersoneller":

                // The list is reset before the switch, so a server error, no data or any other
                // code leaves it null. That empties the spinner and makes isStateValid fail.
                personelList = null;

                switch (result) {
                    case API_CALL.SUCCESS:
                        Type type = new TypeToken<List<RezervasyonYapPersoneler>>() {}.getType();
                        personelList = JsonOperation.deserialize(response, type);
                        break;
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                        break;
                }

                setPersonelSpinner();

                break;

            case "GetServisiPersoneleUygunSaatler":

                // Same reset as for staff: only a successful response leaves a non-null time list.
                timesList = null;

                switch (result) {
                    case API_CALL.SUCCESS:
                        Type type = new TypeToken<List<String>>() {}.getType();
                        timesList = JsonOperation.deserialize(response, type);
                        break;
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                        break;
                }

                setHoursSpinner();

                break;
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
    }


    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Both spinners share this method; the spinner's view ID decides which list the position
        // indexes.
        switch (parent.getId()) {
            case R.id.rez_yap_personel_spn:
                if (personelList != null && personelList.size() >= position) {
                    // Choosing a staff member stores it and fetches that person's free times for
                    // the current service, facility and date.
                    selectedPersonel = personelList.get(position);
                    getPersonelSaatler();
                }
                break;

            case R.id.rez_yap_personel_time_spn:
                if (timesList != null && timesList.size() >= position) {
                    // times_index follows the chosen time so that onSaveInstanceState can store
                    // it.
                    times_index = position;
                    selectedTime = timesList.get(position);
                }
                break;

        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public void RefreshForData(final int tesisID, final String selectedDate, final int minuteInterval) {

        // Only a change of facility or date reloads the form. With a facility ID of zero or less,
        // initForm empties the spinners and resets both indices to -1.
        if (tesisID != this.selectedTesisID || !this.selectedDate.equals(selectedDate)) {

            this.selectedTesisID = tesisID;

            this.selectedDate = selectedDate;


            initForm();
        }
    }

    @Override
    public Pair<Boolean, String> isStateValid() {
        // Both checks return the same missing-staff message; a valid state returns true with an
        // empty message.
        if (personelList == null) {
            return new Pair<>(false, getResources().getString(R.string.servis_veren_personel_yok));
        }

        if (timesList == null) {
            return new Pair<>(false, getResources().getString(R.string.servis_veren_personel_yok));
        }

        return new Pair<>(true, "");


    }

    @Override
    public RezYapModel GiveData() {

        final RezYapModel model = new RezYapModel();
        // Both lists are read directly by spinner position here, so isStateValid has to return
        // true before this is called.
        model.setTime(timesList.get(rezZamaniSpinner.getSelectedItemPosition()));
        model.setPersonelID(personelList.get(personelSpinner.getSelectedItemPosition()).PersonelID);
        // A choice made by staff member sets the place ID to -1.
        model.setMekanID(-1);
        return model;
    }
}
