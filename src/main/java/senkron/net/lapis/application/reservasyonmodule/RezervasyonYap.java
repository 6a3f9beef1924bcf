/*
 * Lets the user make a new booking or change an existing one for one service, which arrives as a
 * Rezervasyonlarim in the intent. Setting up the form fetches the branches for the service, and
 * choosing a branch fetches its facilities. Choosing a facility or a date tells the tab fragment
 * on screen to reload for that facility, the date and the facility's time-slot value. A page
 * listener stores the tab on screen as the delegate; the save button asks that delegate to check
 * its state and to supply the venue or staff member and the time sent to the server. The entity
 * and the two spinner positions survive recreation, but both lists are fetched again.
 */
package senkron.net.lapis.application.reservasyonmodule;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.fragments.MekanaGore;
import senkron.net.lapis.application.reservasyonmodule.fragments.PersonelGore;
import senkron.net.lapis.application.reservasyonmodule.fragments.TakvimeGoreFrag;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezYapModel;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezervasyonYapSubeler;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezervasyonYapTesisler;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;
import senkron.net.lapis.ui_helper.adapters.fragments.BaseFragmentPager;
import senkron.net.lapis.ui_helper.dialogs.DatePickerFragment;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

/**
 * Acts as its own spinner, API, click and date-picker listener, so each callback arrives here and
 * is told apart by view id or by API call name; only the save request uses a separate anonymous
 * callback.
 */
public class RezervasyonYap extends BaseActivity implements Spinner.OnItemSelectedListener, ApiClientCallback, View.OnClickListener, DatePickerFragment.DateListener {

    //region Constants
    private static final String SELECTED_KULUP_SPINNER = "Spinner_KULUP_Position";
    private static final String SELECTED_TESIS_SPINNER = "Spinner_TESIS_Position";
    /**
     * Bundle key under which the booking entity is saved and read back.
     */
    private static final String REZERVASYON_ENTITY = "HIZMET";
    //endregion

    //region Private Fields
    private boolean isRestore = false;
    //Spinner
    private int selectedSubePos = -1, selectedTesisPos = -1;

    //Select Date
    private BaseDate selectedDate;
    private Button kaydetBTN;
    private TextView dateView;

    //Reservasyonlarım Entity
    private Rezervasyonlarim reservationEntity;
    //fragment Adapter
    private BaseFragmentPager tabsAdapter;
    private ViewPager mViewPager;
    /**
     * Fragment of the tab the pager last settled on; it stays null until the page listener has
     * run, so every use checks for null first.
     */
    private Helper.RezYapRefreshFrag delegate;
    private mTabChangeListener mPageListener;

    //Subeler
    private List<RezervasyonYapSubeler> subeList;
    //Tesisler
    private List<RezervasyonYapTesisler> tesislerList;
    //UI Spinnerlar
    private Spinner subeSpinner, tesisSpinner;
    //seçilen Spinner Nesneleri
    private RezervasyonYapTesisler selectedTesis;

    //Sube filtreleme bilgisi
    private boolean isShowOnlyUserSube;
    /**
     * Defaults to -1 when the store has no value; with the filter on, only branches whose id
     * matches this value are kept.
     */
    private int userSubeID;
    //endregion

    //region Activity - Fragment LifeCycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rezervasyon_yap);

        // With no saved state this is a fresh start and the entity comes from the
        // "SelectedRezervasyon" extra; without that extra initForm never runs and the screen shows
        // only its buttons and the date.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                reservationEntity = null;
            } else {
                reservationEntity = (Rezervasyonlarim) extras.get("SelectedRezervasyon");
            }
        } else {
            // On recreation the entity and positions come from the bundle, and isRestore keeps
            // initForm from running below, because onRestoreInstanceState runs it later.
            reservationEntity = (Rezervasyonlarim) savedInstanceState.getSerializable(REZERVASYON_ENTITY);
            selectedSubePos = savedInstanceState.getInt(SELECTED_KULUP_SPINNER);
            selectedTesisPos = savedInstanceState.getInt(SELECTED_TESIS_SPINNER);
            isRestore = true;
        }

        final TextView title = findViewById(R.id.rez_yap_title);
        if (title != null && reservationEntity != null)
            title.setText(reservationEntity.HizmetAdi);

        kaydetBTN = findViewById(R.id.reservasyon_yap_Kaydet);
        Button cancelBTN = findViewById(R.id.reservasyon_yap_Cancel);
        Button takvim = findViewById(R.id.btn_rez_yap_cal);
        dateView = findViewById(R.id.reservasyon_takvimText);
        mViewPager = findViewById(R.id.rez_yap_pager);

        // The date is not written to the saved bundle and a new instance starts with this field
        // null, so a recreated screen starts again from a new BaseDate.
        if (selectedDate == null)
            selectedDate = new BaseDate();

        dateView.setText(selectedDate.getDateString());
        dateView.setOnClickListener(this);
        kaydetBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
        takvim.setOnClickListener(this);

        // initForm reads HizmetID, PlanID and the tab flags from the entity, so it cannot run
        // without one.
        if (!isRestore && reservationEntity != null)
            initForm();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the entity and the two positions are saved; the branch and facility lists, the
        // chosen facility and the date are not.
        outState.putSerializable(REZERVASYON_ENTITY, reservationEntity);
        outState.putInt(SELECTED_KULUP_SPINNER, selectedSubePos);
        outState.putInt(SELECTED_TESIS_SPINNER, selectedTesisPos);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        reservationEntity = (Rezervasyonlarim) savedInstanceState.getSerializable(REZERVASYON_ENTITY);
        selectedSubePos = savedInstanceState.getInt(SELECTED_KULUP_SPINNER);
        selectedTesisPos = savedInstanceState.getInt(SELECTED_TESIS_SPINNER);
        if (reservationEntity != null) {
            initForm();
        }
        // The facilities are not saved, so the restored branch's selection asks for them again.
        isRestore = false;
    }
    //endregion

    //region Form initialization
    private void initForm() {
        // Both values come from LapisStore with defaults, so an unset store means no filtering and
        // a branch id of -1.
        this.isShowOnlyUserSube = LapisStore.getInstance().getBooleanWithDefault("ONLY_USER_SUBE", false);
        this.userSubeID = LapisStore.getInstance().getIntWithDefault("MUSTERI_SUBE_ID_VALUE", -1);

        // Asynchronous: the reply arrives in onResponse as
        // "GetServisinRezerveEdilebilecegiSubeler" and fills subeSpinner, which is looked up on
        // the next line.
        LapisApi.GetRezYapSubeler(this, reservationEntity.HizmetID);

        setUpSpinners();

        // A PlanID above zero marks an existing booking; only the button label changes here, and
        // the same PlanID goes to PostRezYap on save.
        boolean isEditResv = reservationEntity.PlanID > 0;
        if (isEditResv)
            kaydetBTN.setText(getString(R.string.guncelle));

        setupViewPager(mViewPager);
        TabLayout tabLayout = findViewById(R.id.rez_yap_tabs);
        if (tabLayout != null)
            tabLayout.setupWithViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Tabs are added in the fixed order calendar, staff, venue, and skipped tabs shift the
        // later ones; with no staff tab, the venue tab sits at position 1 and the page listener
        // picks the delegate by that position.
        tabsAdapter = new BaseFragmentPager(getSupportFragmentManager());

        // The first argument is true when the service has no staff.
        if (reservationEntity.isUseTakvimeGore())
            tabsAdapter.addFragment(restoredOr(TakvimeGoreFrag.newInstance(reservationEntity.getPersonelSayisi() <= 0, reservationEntity.getHizmetID(), -1, selectedDate.getDateString(), 30)), getResources().getString(R.string.takvimi_gore));

        // The staff tab needs both its flag and a staff count above zero.
        if (reservationEntity.isUsePersoneleGore() && reservationEntity.getPersonelSayisi() > 0)
            tabsAdapter.addFragment(restoredOr(PersonelGore.newInstance(reservationEntity.getHizmetID(), -1, selectedDate.getDateString())), getResources().getString(R.string.personel_gore));

        if (reservationEntity.isUseMekanaGore())
            tabsAdapter.addFragment(restoredOr(MekanaGore.newInstance(reservationEntity.getHizmetID(), -1, selectedDate.getDateString())), getResources().getString(R.string.mekana_gore));

        mPageListener = new mTabChangeListener();

        viewPager.addOnPageChangeListener(mPageListener);
        viewPager.setAdapter(tabsAdapter);
    }

    /**
     * After recreation the pager shows the tab fragments the manager restored, so the tab at the
     * next position (and so the delegate) is that one rather than a new, never attached instance.
     */
    private Fragment restoredOr(Fragment fresh) {
        // The tag uses the count before the add, which is the position the fragment will take: the
        // first tab looks up the suffix ":0", the second ":1".
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.rez_yap_pager + ":" + tabsAdapter.getCount());
        return restored != null ? restored : fresh;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener so the pager no longer calls back into this activity once it is
        // destroyed.
        mViewPager.removeOnPageChangeListener(mPageListener);
    }
    //endregion

    //region Spinner setup
    private void setUpSpinners() {
        subeSpinner = findViewById(R.id.reservasyon_kulupSpinner);
        tesisSpinner = findViewById(R.id.reservasyon_tesisSpinner);
    }

    /**
     * Builds the name list for either spinner and selects selectedPos; an empty list gives an
     * empty spinner and a message specific to that spinner.
     */
    private void initSpinner(Spinner spinner, int selectedPos) {
        String emptyMsg = "";
        List<String> spinnerList = new ArrayList<>();
        switch (spinner.getId()) {
            case R.id.reservasyon_kulupSpinner:
                // When only the user's own branch may be shown, keep just that one
                List<RezervasyonYapSubeler> filteredSubeler = new ArrayList<>();
                for (RezervasyonYapSubeler entity : subeList) {
                    // Example: with the filter on and userSubeID 7, branches 3, 7 and 9 give a
                    // spinner with only branch 7.
                    if (isShowOnlyUserSube) {
                        if (entity.getSubeID() == userSubeID) {
                            spinnerList.add(entity.getSubeAdi());
                            filteredSubeler.add(entity);
                        }
                    } else {
                        spinnerList.add(entity.getSubeAdi());
                    }
                }
                //yeni listeyi atadık
                if (isShowOnlyUserSube) {
                    // Replacing subeList with the filtered list keeps spinner positions aligned
                    // with list indexes, so position 0 in onItemSelected maps to branch 7 rather
                    // than to branch 3.
                    subeList.clear();
                    subeList = new ArrayList<>(filteredSubeler);
                }
                emptyMsg = getResources().getString(R.string.musteri_sube_yok);
                break;
            case R.id.reservasyon_tesisSpinner:
                // A null facility list counts as empty.
                int tSize = tesislerList != null ? tesislerList.size() : 0;
                for (int i = 0; i < tSize; i++) {
                    spinnerList.add(tesislerList.get(i).getTesisAdi());
                }
                emptyMsg = getResources().getString(R.string.tesis_bulunamadi);
                break;
        }

        if (spinnerList.size() > 0) {
            // Registers this activity as the item listener, so the selection made here flows into
            // onItemSelected.
            Helper.setupSpinnerWithSelection(this, spinnerList, spinner, this, selectedPos);
        } else {
            Helper.setupEmptySpinner(this, spinner);
            showSnackBar(emptyMsg, 0);
        }
    }

    /**
     * Emptying the list before a new fetch makes a facility position left over from the old branch
     * fail the size check in onItemSelected. A failed fetch then leaves an empty list rather than
     * null, so initSpinner shows the "no facility" message instead of the generic error.
     */
    private void resetSpinners() {
        if (!isRestore) {
            tesislerList = new ArrayList<>();
        }
    }
    //endregion

    //region Spinner Item Selection Listener
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.reservasyon_kulupSpinner:
                // A position past the end of the list clears the branch selection to -1.
                if (subeList != null && subeList.size() > position) {
                    selectedSubePos = position;
                    if (!isRestore) {
                        resetSpinners();
                        // Uses the chosen branch's SubeID with the service's HizmetID; the reply
                        // fills the facility spinner.
                        LapisApi.GetRezYapTesisler(this, subeList.get(position).getSubeID(), reservationEntity.HizmetID);
                    }
                } else {
                    selectedSubePos = -1;
                }
                break;

            case R.id.reservasyon_tesisSpinner:
                if (tesislerList != null && tesislerList.size() > position) {
                    selectedTesisPos = position;
                    // Once stored, this facility makes the date picker and the save button usable.
                    selectedTesis = tesislerList.get(selectedTesisPos);

                    // The facilities answer after a restore has ended, so every selection, the
                    // restored one too, refreshes the current tab.
                    if (!isRestore) {
                        if (delegate != null)
                            delegate.RefreshForData(selectedTesis.TesisID, selectedDate.getDateString(), selectedTesis.RezervasyonEkraniZamanDilimi);
                    }
                } else {
                    // With no valid facility the tab is told to show nothing, passing -1 for both
                    // the facility and the time-slot value.
                    selectedTesis = null;
                    selectedTesisPos = -1;
                    if (delegate != null)
                        delegate.RefreshForData(-1, selectedDate.getDateString(), -1);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //endregion

    //region Api Response Handling
    @Override
    public void onResponse(String apiCall, int responseCode, String response) {
        // Any exception while parsing or updating the UI ends in the catch, which logs to
        // Crashlytics only when Fabric has been initialised.
        try {
            switch (apiCall) {
                case "GetServisinRezerveEdilebilecegiSubeler":
                    switch (responseCode) {
                        case API_CALL.SUCCESS:
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds a list of RezervasyonYapSubeler rather than of maps.
                            Type listType = new TypeToken<List<RezervasyonYapSubeler>>() {
                            }.getType();
                            subeList = JsonOperation.deserialize(response, listType);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata), 1);
                            break;
                        default:
                            showSnackBar(getResources().getString(R.string.response_error), 1);
                            break;
                    }

                    // subeList stays null when the call fails on first load, which reports an
                    // error; a list from an earlier call is shown again. The branch chosen before a
                    // recreation is selected again.
                    if (subeList != null)
                        initSpinner(subeSpinner, Math.max(selectedSubePos, 0));
                    else
                        showSnackBar(getResources().getString(R.string.hata), 1);
                    break;

                case "GetServisinRezerveEdilebilecegiTesisler":
                    switch (responseCode) {
                        case API_CALL.SUCCESS:
                            Type listType = new TypeToken<List<RezervasyonYapTesisler>>() {
                            }.getType();
                            // On success this replaces the empty list left by resetSpinners.
                            tesislerList = JsonOperation.deserialize(response, listType);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata), 1);
                            break;
                        default:
                            showSnackBar(getResources().getString(R.string.unknwon_error), 1);
                            break;
                    }

                    // Always selects position 0, so after each fetch the first facility is chosen;
                    // the saved facility position is not reused here.
                    if (tesislerList != null)
                        initSpinner(tesisSpinner, 0);
                    else
                        showSnackBar(getResources().getString(R.string.hata), 1);
                    break;
            }

        } catch (Exception ex) {
            showSnackBar(getResources().getString(R.string.android_ex), 1);
            if (Fabric.isInitialized())
                Crashlytics.logException(ex);
        }
    }

    @Override
    public void onErrorResponse(String error) {
        // A transport-level failure only shows the generic error; the lists keep whatever they
        // held.
        showSnackBar(getResources().getString(R.string.hata), 1);
    }
    //endregion

    //region Alert Button Click Handling
    @Override
    public void buttonClick(int whichButton, String tag) {
        // Button 2 comes from the alerts shown after a save, tagged REZ_YAP_SUCCES or
        // REZ_YAP_FAIL. Both close the screen, but only success returns RESULT_OK to the caller;
        // button 1 is ignored.
        switch (whichButton) {
            case 1:
                break;
            case 2:
                if (tag.equals("REZ_YAP_SUCCES")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }
    //endregion

    //region Click Handlings
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_rez_yap_cal:
            case R.id.reservasyon_takvimText:
                // The date can be picked only after a facility is chosen, since refreshing a tab
                // needs the facility id.
                if (selectedTesis != null) {
                    DialogFragment dialogFragment = DatePickerFragment.newInstance(false, null, selectedDate.getCalendar());
                    // A retained fragment instance is kept across configuration changes, so an
                    // open picker survives rotation; the picked date comes back through dateSet.
                    dialogFragment.setRetainInstance(true);
                    dialogFragment.show(getSupportFragmentManager(), "datePicker");
                } else {
                    showSnackBar(getString(R.string.tesis_sec), 0);
                }
                break;

            case R.id.reservasyon_yap_Kaydet:
                // Saving needs both a chosen facility and a tab delegate; if either is missing,
                // the same "select a facility" message is shown.
                if (selectedTesis != null && delegate != null) {
                    // The tab reports validity in first and, when invalid, the message to show in
                    // second.
                    Pair<Boolean, String> stateValidation = delegate.isStateValid();
                    if (stateValidation.first) {
                        //delegate duruma gore dataYi verecek
                        ApiClientCallback callback = new ApiClientCallback() {
                            @Override
                            public void onResponse(String apiCall, int responseCode, String response) {
                                // The server text is read before the switch and used as the alert
                                // body on success (replaced with the default text when empty) and
                                // on FAIL.
                                String response_message = JsonOperation.deserialize(response, String.class);
                                try {
                                    switch (responseCode) {
                                        case API_CALL.SUCCESS:
                                            if (response_message == null || response_message.isEmpty())
                                                response_message = getResources().getString(R.string.rezervasyon_succes);

                                            showAlert(getResources().getString(R.string.rezervasyon_succes),
                                                    response_message, null, null,
                                                    getResources().getString(R.string.tamam), "REZ_YAP_SUCCES", false);
                                            break;

                                        case API_CALL.NO_DATA:
                                            showAlert(getResources().getString(R.string.rezervasyon_fail),
                                                    getString(R.string.unknwon_error), null, null,
                                                    getResources().getString(R.string.tamam), "REZ_YAP_FAIL", false);
                                            break;

                                        case API_CALL.SERVER_ERROR:
                                            showAlert(getResources().getString(R.string.rezervasyon_fail),
                                                    getString(R.string.server_hata), null, null,
                                                    getResources().getString(R.string.tamam), "REZ_YAP_FAIL", false);
                                            break;

                                        // This code has no named constant in API_CALL; a fixed
                                        // English message is shown for it.
                                        case -3:
                                            showAlert(getResources().getString(R.string.rezervasyon_fail),
                                                    "Date Parsing Error", null, null,
                                                    getResources().getString(R.string.tamam), "REZ_YAP_FAIL", false);
                                            break;

                                        case API_CALL.FAIL:
                                            showAlert(getResources().getString(R.string.rezervasyon_fail),
                                                    response_message, null, null,
                                                    getResources().getString(R.string.tamam), "REZ_YAP_FAIL", false);
                                            break;
                                    }
                                } catch (Exception ex) {
                                    showSnackBar(getString(R.string.android_ex), 1);
                                }
                            }

                            @Override
                            public void onErrorResponse(String error) {
                                showAlert(getResources().getString(R.string.rezervasyon_fail),
                                        getResources().getString(R.string.internet_check), null, null,
                                        getResources().getString(R.string.tamam), "REZ_YAP_FAIL", false);
                            }
                        };

                        // The model comes from whichever tab is on screen, so its venue, staff
                        // member and time depend on that tab.
                        RezYapModel model = delegate.GiveData();
                        // Example: MekanID 12 with PersonelID 0 sends 12 with the venue flag true;
                        // MekanID 0 with PersonelID 5 sends 5 with the flag false.
                        int selectedEntity = model.getMekanID() > 0 ? model.getMekanID() : model.getPersonelID();
                        // Changes selectedDate itself, so the chosen time stays in the field after
                        // the save request.
                        selectedDate.setTimeToDate(model.getTime());

                        // The PlanID picks between a new booking and an update, and the boolean
                        // tells the server whether selectedEntity is a venue or a staff id.
                        LapisApi.PostRezYap(callback, reservationEntity.getPlanID(), reservationEntity.getHizmetID(), selectedDate.getDateTimeString(), model.getMekanID() > 0, selectedEntity);
                    } else {
                        showSnackBar(stateValidation.second, 1);
                    }
                } else {
                    showSnackBar(getResources().getString(R.string.tesis_sec), 1);
                }
                break;

            case R.id.reservasyon_yap_Cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
    //endregion

    //region Date Listener
    @Override
    public void dateSet(BaseDate date) {
        // Replaces the date and, when a facility and a tab are present, reloads the tab for the
        // new date.
        selectedDate = date;
        dateView.setText(selectedDate.getDateString());
        if (selectedTesis != null && delegate != null)
            delegate.RefreshForData(selectedTesis.TesisID, selectedDate.getDateString(), selectedTesis.RezervasyonEkraniZamanDilimi);
    }
    //endregion

    //region Classes
    private class mTabChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Zero offset pixels means the pager rests exactly on the page at this position; only then
         * does it change the delegate and refresh it.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (positionOffsetPixels == 0) {
                // The cast requires every tab fragment to implement Helper.RezYapRefreshFrag;
                // after recreation, the adapter holds the restored fragments chosen by restoredOr.
                delegate = (Helper.RezYapRefreshFrag) tabsAdapter.getItem(position);
                if (selectedTesis != null)
                    delegate.RefreshForData(selectedTesis.TesisID, selectedDate.getDateString(), selectedTesis.RezervasyonEkraniZamanDilimi);
                else
                    delegate.RefreshForData(-1, selectedDate.getDateString(), -1);
            }
        }
    }
    //endregion
}
