/*
 * Shows one reservation's details in a window-like activity, lets the user update or cancel it,
 * and then tells its caller whether anything changed. The reservation and an update flag come from
 * the starting intent or, after recreation, from the saved state. setForm fills the labels and,
 * only when the flag is set, shows the two action buttons with the reservation as their tag.
 * Cancelling goes through Iptal, the cancel dialog, onDialogButtonClickIptalKonfirm and the server
 * call; updating goes through Guncelle to RezervasyonYap and back through onActivityResult. Both
 * paths set didChangeState, which rezDetayPopUpKapat turns into RESULT_OK or RESULT_CANCELED
 * before finishing.
 */
package senkron.net.lapis.application.reservasyonmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;
import senkron.net.lapis.ui_helper.dialogs.RezervasyonIptalDialog;
import senkron.net.lapis.util.BaseDate;

import timber.log.Timber;

public class ReservasonlarimDetay extends BaseActivity implements RezervasyonIptalDialog.RezIptalDialogListener {

    /**
     * When true, setForm shows the update and cancel buttons; it defaults to true when the intent
     * has no extras.
     */
    boolean isGuncelemi;
    private Rezervasyonlarim selectedRezervasyon;
    /**
     * Decides the result code in rezDetayPopUpKapat; it is saved with the other state, so it stays
     * after recreation.
     */
    private boolean didChangeState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gecmis_reservasonlar_detay);
        // A touch outside the window finishes the activity directly, without going through
        // rezDetayPopUpKapat, so an update sets RESULT_OK as soon as it comes back.
        setFinishOnTouchOutside(true);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras there is no reservation, so setForm is skipped and the labels keep
            // the layout's content.
            if (extras == null) {
                selectedRezervasyon = null;
                isGuncelemi = true;
            } else {
                isGuncelemi = extras.getBoolean("REZ_GUNCELLEMEMI");
                selectedRezervasyon = (Rezervasyonlarim) extras.get("SelectedRezervasyon");

            }
        } else {
            isGuncelemi = savedInstanceState.getBoolean("REZ_GUNCELLEMEMI");
            selectedRezervasyon = (Rezervasyonlarim) savedInstanceState.getSerializable("SelectedRezervasyon");
            didChangeState = savedInstanceState.getBoolean("didChangeState");
        }

        if (selectedRezervasyon != null)
            setForm();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // putSerializable requires Rezervasyonlarim to be Serializable; the same object is read
        // back with a cast in onCreate and in onRestoreInstanceState.
        savedInstanceState.putSerializable("SelectedRezervasyon", selectedRezervasyon);
        savedInstanceState.putBoolean("REZ_GUNCELLEMEMI", isGuncelemi);
        savedInstanceState.putBoolean("didChangeState", didChangeState);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation, reads the same two values again and then fills the
        // form; didChangeState is read back only in onCreate.
        super.onRestoreInstanceState(savedInstanceState);

        isGuncelemi = savedInstanceState.getBoolean("REZ_GUNCELLEMEMI");
        selectedRezervasyon = (Rezervasyonlarim) savedInstanceState.getSerializable("SelectedRezervasyon");

        if (selectedRezervasyon != null)
            setForm();
    }

    /**
     * Expects selectedRezervasyon to be non-null, and both callers check this first. The date,
     * start time and end time labels come from BaseDate objects built on the start and end values.
     */
    private void setForm() {
        if (isGuncelemi) {
            Button guncelle = findViewById(R.id.paket_detay_rez_guncelleBtn);
            guncelle.setVisibility(View.VISIBLE);
            guncelle.setTag(selectedRezervasyon);
            Button iptal = findViewById(R.id.paket_detay_rez_iptalBtn);
            iptal.setVisibility(View.VISIBLE);
            iptal.setTag(selectedRezervasyon);
        }

        ((TextView) findViewById(R.id.hizmetAdi)).setText(selectedRezervasyon.HizmetAdi);
        ((TextView) findViewById(R.id.sube_labelField)).setText(selectedRezervasyon.SubeAdi);

        BaseDate baslangicSaati = new BaseDate(selectedRezervasyon.BaslangicSaati);
        BaseDate bitisSaati = new BaseDate(selectedRezervasyon.BitisSaati);

        ((TextView) findViewById(R.id.tarih_labelField)).setText(baslangicSaati.getShortDateString());
        ((TextView) findViewById(R.id.baslangic_saati_labelField)).setText(baslangicSaati.getTimeString());
        ((TextView) findViewById(R.id.bitis_saat_labelField)).setText(bitisSaati.getTimeString());
        ((TextView) findViewById(R.id.personel_labelField)).setText(selectedRezervasyon.ServisVerenPersonelAdiSoyadi);
        ((TextView) findViewById(R.id.durum_labelField)).setText(selectedRezervasyon.getPlanSatisDurumuAdi());
        ((TextView) findViewById(R.id.tesis_labelField)).setText(selectedRezervasyon.getTesisAdi());

    }

    /**
     * Public and taking a View, so it can serve as a button click handler. It reads the
     * reservation from the tag set in setForm, and that tag is set only when isGuncelemi is true.
     */
    public void Iptal(View view) {
        Rezervasyonlarim rezervasyon = (Rezervasyonlarim) view.getTag();
        RezervasyonIptalDialog rezIptalDlg = RezervasyonIptalDialog.newInstance(rezervasyon.getPlanSatisID(), this);
        rezIptalDlg.show(getSupportFragmentManager(), "REZ_IPTAL_DIALOG");
    }

    @Override
    public void buttonClick(int colickedButtonIndex, String instanceTag) {
        rezDetayPopUpKapat(null);
    }

    @Override
    public void onDialogButtonClickIptalKonfirm(String iptalReason, int planSatisID) {
        LapisApi.PostRezervasyonIptal(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int status, String msg) {
                switch (status) {
                    case API_CALL.SUCCESS:
                        // Any exception while showing the alert, here and in the other cases,
                        // falls back to the android_ex snackbar.
                        try {
                            Timber.v("reservasyon iptal ok");
                            // Marks the change before the alert is shown, so when the activity is
                            // later closed through rezDetayPopUpKapat, the caller gets RESULT_OK.
                            didChangeState = true;

                            showAlert(getResources().getString(R.string.rezervasyon_uyarisi), msg, null, null, getResources().getString(R.string.tamam), "POST_IPTAL", false);

                        } catch (Exception ex) {
                            showSnackBar(getString(R.string.android_ex), 1);
                        }
                        break;
                    case API_CALL.NO_DATA:
                        //general error
                        try {
                            showSnackBar(getResources().getString(R.string.unknwon_error), 1);
                        } catch (Exception ex) {
                            showSnackBar(getString(R.string.android_ex), 1);
                        }
                        break;
                    case API_CALL.SERVER_ERROR:
                        //server error
                        try {
                            showSnackBar(getResources().getString(R.string.server_hata), 1);
                        } catch (Exception ex) {
                            showSnackBar(getString(R.string.android_ex), 1);
                        }
                        break;

                    case API_CALL.FAIL:
                        try {
                            // A rejected cancel clears the flag, so a following rezDetayPopUpKapat
                            // reports RESULT_CANCELED even if an earlier update had set it to
                            // true.
                            didChangeState = false;
                            showAlert(getResources().getString(R.string.rezervasyon_uyarisi), msg, null, null, getResources().getString(R.string.tamam), "POST_IPTAL", false);
                        } catch (Exception ex) {
                            showSnackBar(getString(R.string.android_ex), 1);
                        }
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                // Unlike the other cases, this shows the raw errorMsg from the callback.
                showSnackBar(errorMsg, 1);
            }
        }, iptalReason, planSatisID);
    }


    public void Guncelle(View view) {
        Rezervasyonlarim selectedRez = (Rezervasyonlarim) view.getTag();
        final Intent newRezIntent = new Intent(getApplicationContext(), RezervasyonYap.class);
        newRezIntent.putExtra("SelectedRezervasyon", selectedRez);
        // Request code 2121 is what onActivityResult checks to recognise the update screen's
        // answer.
        startActivityForResult(newRezIntent, 2121);
    }


    public void rezDetayPopUpKapat(View view) {
        // Called with null from buttonClick as well as with a view; the view argument is not used.
        if (didChangeState) {
            Timber.v("reservasyon iptal didcahnge");
            setResult(RESULT_OK);
        } else {
            Timber.v("reservasyon iptal not didcahnge");
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the update screen counts as a change; a cancelled or other result
        // leaves didChangeState and the current result as they were.
        if (requestCode == 2121 && resultCode == RESULT_OK) {
            didChangeState = true;
            setResult(RESULT_OK);
        }
    }

}
