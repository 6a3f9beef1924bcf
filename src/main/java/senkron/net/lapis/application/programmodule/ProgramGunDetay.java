/*
 * Fills a read-only form from one serialized exercise detail and, only for the current program,
 * shows a field whose save button posts the typed weight to the web service. The detail and the
 * current-program flag come from the intent the first time and from the saved state after
 * recreation, and onSaveInstanceState writes both back. The typed weight is held until the service
 * answers, and only a success writes it into the detail and the weight field.
 */
package senkron.net.lapis.application.programmodule;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.programlar.UyeProgramDetay;

/**
 * Shows one strength exercise of a program day; in the current program the member records the
 * weight lifted.
 */
public class ProgramGunDetay extends BaseActivity implements ApiClientCallback {

    /****************************** Variables *************************************************/
    private UyeProgramDetay selectedDetay;
    /**
     * Read from "GECMIS_PROGRAM", which carries "is current program" (see ProgramGunDetayFrag).
     */
    private boolean isGuncel;
    /**
     * The weight sent last; shown as the exercise's weight once the service has saved it.
     */
    private String kaydedilenAgirlik;
    /****************************** Variables *************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_gun_detay);

        // Saved state wins over the intent so a recreated screen keeps the detail it had,
        // including a weight stored through setAgirlik; with neither bundle the detail stays null
        // and isGuncel false.
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (state != null) {
            selectedDetay = (UyeProgramDetay) state.getSerializable("GUNCEL_PROGRAM_GUN");
            isGuncel = state.getBoolean("GECMIS_PROGRAM");
        }

        // With no detail the header falls back to the generic training title and the form is left
        // empty.
        setHeaderViewText((selectedDetay != null) ? selectedDetay.getGun() :
                getResources().getString(R.string.antreman));
        if (selectedDetay != null)
            setForm();
        // The weight entry is hidden for past programs and whenever there is no detail, since
        // AgirlikKaydet needs selectedDetay for its id.
        findViewById(R.id.agirlik_kayit_contanier).setVisibility(isGuncel && selectedDetay != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("GUNCEL_PROGRAM_GUN", selectedDetay);
        outState.putBoolean("GECMIS_PROGRAM", isGuncel);
        super.onSaveInstanceState(outState);
    }

    private void setForm() {
        ((TextView) findViewById(R.id.hareket_adi)).setText(selectedDetay.getHareket());
        ((TextView) findViewById(R.id.set_adi_field)).setText(selectedDetay.getSetAdi());
        ((TextView) findViewById(R.id.set_no_field)).setText(selectedDetay.getSetNO());
        ((TextView) findViewById(R.id.tekrar_field)).setText(selectedDetay.getTekrar());
        ((TextView) findViewById(R.id.makina_no_field)).setText(selectedDetay.getMakinaNo());
        ((TextView) findViewById(R.id.ayar_field)).setText(selectedDetay.getAyar());
        ((TextView) findViewById(R.id.agirlik_field)).setText(selectedDetay.getAgirlik());
        ((TextView) findViewById(R.id.tempo_field)).setText(selectedDetay.getTempo());
        ((TextView) findViewById(R.id.set_arasi_field)).setText(selectedDetay.getSetArasi());
        ((TextView) findViewById(R.id.set_sonrasi_field)).setText(selectedDetay.getSetSonrasi());
        ((TextView) findViewById(R.id.egzersiz_arasi_field)).setText(selectedDetay.getEgzersizArasi());
        ((TextView) findViewById(R.id.detay_aciklama_field)).setText(selectedDetay.DetayAciklama);
    }

    /**
     * Called from the save button of the weight field.
     */
    public void AgirlikKaydet(View view) {
        // Only emptiness is checked after trimming; any other text, for example "12,5", is sent as
        // typed.
        String agirlik = ((EditText) findViewById(R.id.kaldirilan_agirlik)).getText().toString().trim();
        if (agirlik.isEmpty()) {
            showSnackBar(getResources().getString(R.string.enter_valid_value), 1);
            return;
        }
        // Stored before the call because onResponse gets only a result code and must know which
        // value was sent; a second tap before the answer replaces it.
        kaydedilenAgirlik = agirlik;
        LapisApi.ProgramGunAgirklikEkle(this, selectedDetay.getUyeProgramDetayID(), agirlik);
    }

    /******************************** API Service Call Back ********************************/
    @Override
    public void onResponse(String requestType, int result, String msg) {
        switch (result) {
            case API_CALL.SUCCESS:
                // Updating the detail as well keeps the new weight across recreation, since the
                // detail is what onSaveInstanceState writes.
                selectedDetay.setAgirlik(kaydedilenAgirlik);
                ((TextView) findViewById(R.id.agirlik_field)).setText(kaydedilenAgirlik);
                showSnackBar(getResources().getString(R.string.agirlik_kaydedildi), 2);
                break;
            case API_CALL.SERVER_ERROR:
                showSnackBar(getResources().getString(R.string.server_hata), 1);
                break;
            // Any other result code, including no data, ends here.
            default:
                showSnackBar(getResources().getString(R.string.unknwon_error), 1);
                break;
        }
    }

    @Override
    public void onErrorResponse(String errorMsg) {
        showSnackBar(getResources().getString(R.string.internet_check), 1);
    }
}
