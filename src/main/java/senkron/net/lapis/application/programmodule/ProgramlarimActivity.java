/*
 * Shows a program's header fields and its list of days; the program is either handed over in the
 * intent or fetched as the member's current program. Two service calls run in order:
 * GetGuncelProgram answers as "UserCurrentProgram", which fills selectedProgram and calls
 * showProgram, and showProgram asks for the days, whose answer fills gunList and the list adapter.
 * A tapped row opens ProgramGun with the day text, the program id and the current-program flag.
 */
package senkron.net.lapis.application.programmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.programlar.UserProgram;
import senkron.net.lapis.ui_helper.adapters.recyleviews.TextMenuAdapter;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

/**
 * Shows the member's current program, or the past program GecmisProgramActivity hands over, with
 * its days; a day opens ProgramGun.
 */
public class ProgramlarimActivity extends BaseActivity implements ApiClientCallback, Helper.onRecyclerViewClick {
    /******************** Variable ***************************/
    private UserProgram selectedProgram;
    /**
     * Travels as "GECMIS_PROGRAM" like in ProgramGun: true means the current program.
     */
    private boolean isGuncel;
    /**
     * Filled only by a successful days answer; row positions index into it, so it must match the
     * adapter built from it.
     */
    private List<String> gunList;
    /******************** Variable ***************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programlarim);

        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // Without a handed program (home menu) the current program is loaded.
        if (state != null && state.getSerializable("SelectedGecmisProgram") != null) {
            selectedProgram = (UserProgram) state.getSerializable("SelectedGecmisProgram");
            // The flag is read only when a program was handed over; if the key is missing
            // getBoolean gives false, meaning a past program.
            isGuncel = state.getBoolean("GECMIS_PROGRAM");
        } else {
            isGuncel = true;
        }

        // The title and the past programs button both follow the flag: true gives the
        // current-program title and shows the button, false gives the past-program title and hides
        // it.
        setHeaderViewText(getResources().getString(isGuncel ? R.string.programlarim : R.string.gecmis_programim));
        initList(R.id.programGunleriList);
        findViewById(R.id.gecmis_programlar_btn).setVisibility(isGuncel ? View.VISIBLE : View.GONE);

        // After recreation selectedProgram is restored, so the current program is not fetched
        // again, but showProgram still reloads the days because gunList is not saved.
        if (selectedProgram == null)
            LapisApi.GetGuncelProgram(this);
        else
            showProgram();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("SelectedGecmisProgram", selectedProgram);
        outState.putBoolean("GECMIS_PROGRAM", isGuncel);
        super.onSaveInstanceState(outState);
    }

    private void showProgram() {
        ((TextView) findViewById(R.id.program_grubu_field)).setText(selectedProgram.getProgramGrubuAdi());
        // The time part is cut from the dates as in GecmisProgramActivity.
        ((TextView) findViewById(R.id.program_tarih_field)).setText(String.format("%s - %s",
                String.valueOf(selectedProgram.getBaslangicTarihi()).replace("00:00:00", ""),
                String.valueOf(selectedProgram.getBitisTarihi()).replace("00:00:00", "")));
        // When the trainer name is null the field keeps its layout text.
        if (selectedProgram.getTrainerName() != null)
            ((TextView) findViewById(R.id.program_egitmen_field)).setText(getResources().getString(R.string.program_egitmen, selectedProgram.getTrainerName()));
        ((TextView) findViewById(R.id.program_aciklama_field)).setText(selectedProgram.getAciklama());

        // The answer is handled by the "GetProgramGunleri" branch of onResponse.
        LapisApi.GetMusteriProgramGunleri(this, selectedProgram.getUyeProgramId());
    }

    /**
     * Called from the past programs button.
     */
    public void GecmisProgramlar(View view) {
        startActivity(new Intent(this, GecmisProgramActivity.class));
    }

    /******************************** API Service Call Back ********************************/
    @Override
    public void onResponse(String requestType, int result, String msg) {
        // Any exception thrown while handling either answer, including from deserializing or from
        // showProgram, is caught here and shown as one generic message.
        try {
            switch (requestType) {
                case "UserCurrentProgram":
                    // Result codes other than the three handled leave the screen without any
                    // message.
                    if (result == API_CALL.SUCCESS) {
                        selectedProgram = JsonOperation.deserialize(msg, UserProgram.class);
                        if (selectedProgram != null)
                            showProgram();
                        else
                            showSnackBar(getResources().getString(R.string.deserialize_hata), 1);
                    } else if (result == API_CALL.NO_DATA) {
                        // Having no current program is an expected case, shown with level 0 where
                        // the errors use 1.
                        showSnackBar(getResources().getString(R.string.guncel_program_yok), 0);
                    } else if (result == API_CALL.SERVER_ERROR) {
                        showSnackBar(getResources().getString(R.string.server_hata), 1);
                    }
                    break;
                case "GetProgramGunleri":
                    if (result == API_CALL.SUCCESS) {
                        // The answer is a JSON array of day names; for example ["Day 1","Day 2"]
                        // becomes a two-row list.
                        gunList = JsonOperation.deserialize(msg, new TypeToken<List<String>>() {}.getType());
                        if (gunList == null) {
                            showSnackBar(getResources().getString(R.string.deserialize_hata), 1);
                            break;
                        }
                        // Keys are list positions, so a row's position is its day's index.
                        LinkedHashMap<Integer, String> menu = new LinkedHashMap<>();
                        for (int i = 0; i < gunList.size(); i++)
                            menu.put(i, gunList.get(i));
                        // A new adapter replaces any earlier one, so a repeated answer does not
                        // duplicate rows.
                        recyclerViewList.setAdapter(new TextMenuAdapter(menu, this));
                    } else if (result == API_CALL.NO_DATA) {
                        showSnackBar(getResources().getString(R.string.program_gunleri_yok), 0);
                    } else if (result == API_CALL.SERVER_ERROR) {
                        showSnackBar(getResources().getString(R.string.server_hata), 1);
                    }
                    break;
            }
        } catch (Exception e) {
            showSnackBar(getResources().getString(R.string.android_ex), 1);
        }
    }

    @Override
    public void onErrorResponse(String errorMsg) {
        showSnackBar(getResources().getString(R.string.internet_check), 1);
    }
    /******************************** API Service Call Back ********************************/

    @Override
    public void onItemClick(Object clickedObj, int pos, int id, boolean... param) {
        // Relies on gunList and selectedProgram being set, which holds once rows exist because
        // both are filled before the adapter is built.
        Intent gunIntent = new Intent(this, ProgramGun.class);
        gunIntent.putExtra("PROGRAM_GUN", gunList.get(pos));
        gunIntent.putExtra("PROGRAM_UYE_ID", selectedProgram.getUyeProgramId());
        // ProgramGun receives the same flag under the same key, so it stays true for the current
        // program.
        gunIntent.putExtra("GECMIS_PROGRAM", isGuncel);
        startActivity(gunIntent);
    }

    @Override
    public void onLongItemClick(Object clickedObj, int pos) {

    }
}
