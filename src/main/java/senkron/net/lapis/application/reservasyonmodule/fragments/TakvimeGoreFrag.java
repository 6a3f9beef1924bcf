/*
 * Drives a calendar-based booking step with two spinners: one lists the hours open at a chosen
 * tesis and date, the other lists the mekan or personel open at the picked hour. When the tesis id
 * is above zero, initForm asks the server for hours, and onResponse fills the hour spinner.
 * Picking an hour calls getData, whose answer fills the second spinner. The lists survive
 * recreation through the saved bundle, and the parent reloads, checks and reads the choice through
 * RefreshForData, isStateValid and GiveData.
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
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezervasyonYapMekanlar;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezervasyonYapPersoneler;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class TakvimeGoreFrag extends BaseFragment implements AdapterView.OnItemSelectedListener, ApiClientCallback, Helper.RezYapRefreshFrag {

    /**
     * Bundle keys: the first six are used only for saved instance state, and the last five are
     * used only for the arguments written by newInstance.
     */
    private static final String SELECTED_DATA_INDEX = "selected_data_indexc";
    private static final String SELECTED_TIMES_INDEX = "selected_times_index";
    private static final String TIMES_LIST = "times_list";
    private static final String MEKAN_LIST = "mekan_list";
    private static final String PERSONEL_LIST = "personel_list";
    private static final String TESIS_MIN_INTERVAL = "tesis_min_interval";
    private static final String SELECTED_TESIS_ID = "selected_tesis_ID";
    private static final String SELECTED_DATE = "selected_date";
    private static final String MINUTES_INTERVAL = "minutes_interval";
    private static final String IS_SHOW_MEKAN = "is_show_mekan";
    private static final String HIZMET_ID = "hizmet_ID";

    // UI
    private View _view;
    private Spinner secondSpinner;
    private Spinner rezZamaniBox;
    private TextView rezZamani;
    private TextView secondLbl;

    // data
    private boolean isShowMekan;
    private List<RezervasyonYapMekanlar> mekanList;
    private List<RezervasyonYapPersoneler> personelList;
    private List<String> timesList;
    /**
     * Comes from the arguments, from saved state or from RefreshForData.
     */
    private int minuteInterval = 0;

    private int selectedTesisID;
    private String selectedDate;
    private int _hizmetID;
    /**
     * Set by onItemSelected and joined to selectedDate in getData to build the date-time sent to
     * the server.
     */
    private String selectedTime;

    private int times_index;
    private int data_index;

    /**
     * True from the point onCreateView finds saved state until restoreState ends; while it is
     * true, setMekanSpinner and setPersonelSpinner show no snackbar for a missing list.
     */
    private boolean isRestore = false;

    /**
     * Only packs the values into arguments; onCreate unpacks them under the same keys, so both
     * must change together.
     */
    public static TakvimeGoreFrag newInstance(boolean isShowMekan, int hizmetID, int tesisId, String tarih, int minuteInterval) {
        TakvimeGoreFrag fragment = new TakvimeGoreFrag();
        Bundle args = new Bundle();
        args.putBoolean(IS_SHOW_MEKAN,isShowMekan);
        args.putInt(TESIS_MIN_INTERVAL,minuteInterval);
        args.putInt(HIZMET_ID,hizmetID);
        args.putInt(SELECTED_TESIS_ID,tesisId);
        args.putString(SELECTED_DATE,tarih);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!= null){
            isShowMekan = getArguments().getBoolean(IS_SHOW_MEKAN);
            minuteInterval = getArguments().getInt(TESIS_MIN_INTERVAL);
            selectedTesisID = getArguments().getInt(SELECTED_TESIS_ID);
            selectedDate = getArguments().getString(SELECTED_DATE);
            _hizmetID = getArguments().getInt(HIZMET_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lists come back through unchecked casts; they hold whatever onSaveInstanceState stored,
        // which may be null.
        if (savedInstanceState!= null){
            data_index = savedInstanceState.getInt(SELECTED_DATA_INDEX);
            times_index = savedInstanceState.getInt(SELECTED_TIMES_INDEX);
            minuteInterval = savedInstanceState.getInt(MINUTES_INTERVAL);
            timesList = (List<String>) savedInstanceState.getSerializable(TIMES_LIST);
            mekanList = (List<RezervasyonYapMekanlar>) savedInstanceState.getSerializable(MEKAN_LIST);
            personelList = (List<RezervasyonYapPersoneler>) savedInstanceState.getSerializable(PERSONEL_LIST);
            isRestore = true;
        }
        _view = inflater.inflate(R.layout.fragment_takvime_gore,container,false);
        rezZamani = _view.findViewById(R.id.reservasyon_zamani_lbl);
        secondLbl = _view.findViewById(R.id.reservasyon_takvime_second_lbl);
        rezZamani.setText(getResources().getString(R.string.rezervasyon_saati));
        if (isShowMekan)
            secondLbl.setText(getString(R.string.mekan));
        else
            secondLbl.setText(getString(R.string.personel));

        rezZamaniBox = _view.findViewById(R.id.reservasyon_zamani);
        secondSpinner = _view.findViewById(R.id.reservasyon_takvime_second_spinner);

        // The restored hours are shown first. initForm then clears both spinners again and, when a
        // tesis is set, asks for the hours anew, so the server answer replaces the restored list.
        if (isRestore)
            restoreState();

        initForm();

        return _view;
    }

    /**
     * A tesis id of zero or less sends no request and leaves both spinners empty.
     */
    private void initForm(){
        setEmptySpinners();
        if (selectedTesisID > 0)
            getHours();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TIMES_LIST,(Serializable) timesList);
        outState.putSerializable(MEKAN_LIST,(Serializable) mekanList);
        outState.putSerializable(PERSONEL_LIST,(Serializable) personelList);
        outState.putInt(SELECTED_TIMES_INDEX,times_index);
        outState.putInt(SELECTED_DATA_INDEX,data_index);
        outState.putInt(MINUTES_INTERVAL,minuteInterval);
    }

    private void restoreState(){
        if (selectedTesisID > 0){
            prepareHours();
        }else {
            setEmptySpinners();
        }
        isRestore = false;
    }

    private void setEmptySpinners(){
        Helper.setupEmptySpinner(getActivity(),secondSpinner);
        Helper.setupEmptySpinner(getActivity(),rezZamaniBox);
    }

    private void getHours(){
        LapisApi.GetTakvimeGore(this,selectedTesisID,selectedDate);
    }

    /**
     * A null list shows the "no hours" snackbar, but an empty non-null list passes on to the
     * spinner setup.
     */
    private void prepareHours(){
        setEmptySpinners();

        if (timesList!=null){
            // This fragment is passed as the listener, so choosing an hour reaches onItemSelected
            // and starts the second request. The second spinner gets a null listener instead.
            Helper.setupSpinnerWithSelection(getActivity(),timesList,rezZamaniBox,this,0);
        }else
            showSnackBar(getContext().getResources().getString(R.string.tesis_uygun_saatler_yok),Snackbar.LENGTH_SHORT,0);
    }

    private void setMekanSpinner(){
        if (mekanList!=null){
            // Names are added in list order, so a spinner position equals a mekanList index;
            // GiveData relies on that.
            List<String> mekanNames =new ArrayList<>();

            for (RezervasyonYapMekanlar mekan:mekanList)
                mekanNames.add(mekan.getMekanAdi());

            Helper.setupSpinnerWithSelection(getActivity(),mekanNames,secondSpinner,null,0);

        }else{
            Helper.setupEmptySpinner(getActivity(),secondSpinner);
            if (isRestore == false)
                showSnackBar(getResources().getString(R.string.mekan_yok),Snackbar.LENGTH_SHORT,1);
        }
    }

    private void setPersonelSpinner(){
        if (personelList!=null){
            // Same order rule as for mekan: a spinner position indexes personelList directly.
            List<String> personeller =new ArrayList<>();
            for (RezervasyonYapPersoneler personel:personelList)
                personeller.add(personel.getPersonelAdiSoyadi());

            Helper.setupSpinnerWithSelection(getActivity(),personeller,secondSpinner,null,0);
        }else{
            Helper.setupEmptySpinner(getActivity(),secondSpinner);
            if (isRestore == false)
                showSnackBar(getResources().getString(R.string.servis_veren_personel_yok),Snackbar.LENGTH_SHORT,1);
        }
    }

    /**
     * Each branch first sets its list to null, so any status other than SUCCESS leaves it null.
     * Only SERVER_ERROR shows a snackbar, and the matching spinner is rebuilt in every case.
     */
    @Override
    public void onResponse(String requestKey, int status, String jsonObject) {
        switch (requestKey){
            case "GetTakvimeGoreSaatleri":
                timesList = null;
                if (status != API_CALL.SERVER_ERROR) {
                    if (status == API_CALL.SUCCESS){
                        Type timeListType = new TypeToken<List<String>>(){}.getType();
                        timesList = JsonOperation.deserialize(jsonObject,timeListType);
                    }
                }else
                    showSnackBar(getResources().getString(R.string.server_hata),Snackbar.LENGTH_SHORT,1);

                prepareHours();
                break;
            case "RezervasyonMekanlar":
                mekanList = null;
                if (status != API_CALL.SERVER_ERROR) {
                    if (status == API_CALL.SUCCESS){
                        Type mekanListType = new TypeToken<List<RezervasyonYapMekanlar>>(){}.getType();
                        mekanList= JsonOperation.deserialize(jsonObject,mekanListType);
                    }
                }else
                    showSnackBar(getResources().getString(R.string.server_hata),Snackbar.LENGTH_SHORT,1);

                setMekanSpinner();
                break;
            case "ServisRezervasyonPersoneller":
                personelList = null;
                if (status != API_CALL.SERVER_ERROR) {
                    if (status == API_CALL.SUCCESS){
                        Type personelType = new TypeToken<List<RezervasyonYapPersoneler>>(){}.getType();
                        personelList = JsonOperation.deserialize(jsonObject,personelType);
                    }
                }else
                    showSnackBar(getResources().getString(R.string.server_hata),Snackbar.LENGTH_SHORT,1);

                setPersonelSpinner();
                break;
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        // The places or staff free at the chosen hour are not known then, so none are offered.
        mekanList = null;
        personelList = null;
        // timesList and the hour spinner are left as they were.
        Helper.setupEmptySpinner(getActivity(),secondSpinner);
        showSnackBar(getResources().getString(R.string.hata),Snackbar.LENGTH_SHORT,1);
    }

    private void getData(){
        if (selectedTesisID > 0){

            // Example: selectedDate plus a picked hour of "10:30" gives one date-time string, and
            // that string plus the hizmet and tesis ids makes up the request.
            BaseDate date =new BaseDate(selectedDate);
            date.setTimeToDate(selectedTime);

            // isShowMekan, fixed from the arguments, decides which of the two lists is requested.
            if (isShowMekan)
                LapisApi.GetServisinRezerveEdilebilecegiMekanlar(this,date.getDateTimeString(),_hizmetID,selectedTesisID);
            else
                LapisApi.GetServisinRezerveEdilebilecegiPersoneller(this,date.getDateTimeString(),_hizmetID,selectedTesisID);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // The index is the hour spinner's position, which matches timesList because that spinner
        // is built from timesList. An empty or blank hour sends nothing.
        if (timesList != null && timesList.size() > 0){
            selectedTime = timesList.get(index);
            if (selectedTime!= null && !selectedTime.isEmpty())
                getData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void RefreshForData(int selectedTesisID, String selectedDate, int minuteInterval) {
        // A reload happens only when the tesis id or the date differs. A call that changes only
        // minuteInterval is ignored and leaves the stored interval as it was.
        if (selectedTesisID != this.selectedTesisID || !this.selectedDate.equals(selectedDate)){
            this.selectedTesisID = selectedTesisID;
            this.selectedDate = selectedDate;
            this.minuteInterval = minuteInterval;
            initForm();
        }
    }

    @Override
    public Pair<Boolean, String> isStateValid() {
        if (isShowMekan)
        {
            if (mekanList == null || mekanList.isEmpty())
                return new Pair<>(false,getResources().getString(R.string.mekan_yok));
            else if (timesList == null || timesList.isEmpty())
                return new Pair<>(false,getResources().getString(R.string.mekan_uygun_saatler_yok));
        }else {
            if (personelList == null || personelList.isEmpty())
                return new Pair<>(false,getResources().getString(R.string.servis_veren_personel_yok));
            else if (timesList == null || timesList.isEmpty())
                return new Pair<>(false,getResources().getString(R.string.tesis_uygun_saatler_yok));
        }
        // The empty message pairs with true only when both lists for the active mode are
        // non-empty.
        return new Pair<>(true,"");
    }

    @Override
    public RezYapModel GiveData() {
        RezYapModel model = new RezYapModel();
        model.setTime(timesList.get(rezZamaniBox.getSelectedItemPosition()));
        if (isShowMekan){
            // The side not in use is marked with -1.
            model.setPersonelID(-1);
            model.setMekanID(mekanList.get(secondSpinner.getSelectedItemPosition()).getMekanID());

        }else {
            model.setMekanID(-1);
            model.setPersonelID(personelList.get(secondSpinner.getSelectedItemPosition()).PersonelID);
        }

        return model;
    }
}
