/*
 * Shows the details of one studio-lesson reservation, passed in the launching intent as a
 * serializable extra under "SelectedRezervasyon" (StudyoDersRezervasonlar sends it this way).
 * onCreate reads the object and, if one is present, sets the lesson name as the title and calls
 * setForm to fill the branch, date, start time, end time and instructor fields. If there are no
 * extras or the object is missing, the fields keep whatever the inflated layout shows.
 */
package senkron.net.lapis.application.studiodersmodule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.model.studioders.StudyoDersRezervasyonlarim;

public class DersRezervasyonDetay extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ders_rezervasyon_detay);

        Bundle extras = getIntent().getExtras();
        StudyoDersRezervasyonlarim selected = null;
        // The cast assumes the extra was stored as a StudyoDersRezervasyonlarim; a different type
        // under this key would throw ClassCastException here.
        if(extras!=null)selected = (StudyoDersRezervasyonlarim) extras.getSerializable("SelectedRezervasyon");
        if (selected!=null) {
            TextView hizmetAdi = findViewById(R.id.servisAdi);
            hizmetAdi.setText(selected.getDersAdi());
            setForm(selected);
        }
    }

    /**
     * Copies each getter's value into its TextView exactly as it is, with no formatting of the
     * date or times.
     */
    private void setForm(StudyoDersRezervasyonlarim selected) {
        TextView subeAdi = findViewById(R.id.sube_labelField);
        subeAdi.setText(selected.getSubeAdi());

        TextView tarih = findViewById(R.id.tarih_labelField);
        tarih.setText(selected.getTarih());

        TextView baslangicSaati = findViewById(R.id.baslangic_saati_labelField);
        baslangicSaati.setText(selected.getBaslangicSaati());

        TextView bitisSaati = findViewById(R.id.bitis_saat_labelField);
        bitisSaati.setText(selected.getBitisSaati());

        TextView egitmenAdiSoyadi = findViewById(R.id.personel_labelField);
        egitmenAdiSoyadi.setText(selected.getEgitmenAdiSoyadi());
    }

    /**
     * The View parameter fits the click-handler signature and is not read; the method only closes
     * the screen.
     */
    public void dersRezDetayPopUpKapat(View view) {
        finish();
    }
}
