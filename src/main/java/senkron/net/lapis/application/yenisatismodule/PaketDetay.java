/*
 * Shows the package details of one service, identified by the int extra "NEW_SALE_HIZMETID". The
 * id is read from the intent on first creation and from the saved bundle after recreation. Each
 * onStart sends GetPaketDetay for that id, and onResponse either fills the list with
 * SatisiYapilanPaketDetay rows or shows an alert or snackbar.
 */
package senkron.net.lapis.application.yenisatismodule;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.newsales.SatisiYapilanPaketDetay;
import senkron.net.lapis.ui_helper.adapters.recyleviews.PaketDetayAdapter;
import senkron.net.lapis.util.JsonOperation;

public class PaketDetay extends BaseActivity implements ApiClientCallback {
   /**
    * Service id sent with every detail request. It is -1 when the activity was started without
    * extras.
    */
   private int hizmetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paket_detay);
        if(savedInstanceState==null){
            Bundle extras = getIntent().getExtras();
            // With extras present but the key missing, getInt returns 0, not -1.
            hizmetId = extras != null ? extras.getInt("NEW_SALE_HIZMETID") : -1;
        }
        else hizmetId = savedInstanceState.getInt("NEW_SALE_HIZMETID");

        // Prepares recyclerViewList before onStart's request can complete.
        initList(R.id.paketDetayList);

    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the id so that onCreate and onRestoreInstanceState can recover it after the
        // activity is recreated.
        savedInstanceState.putInt("NEW_SALE_HIZMETID", hizmetId);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called after onStart, so the request has already used the id read in onCreate; this
        // assigns the same saved value again.
        hizmetId = savedInstanceState.getInt("NEW_SALE_HIZMETID");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request is repeated on every start, and its reply comes back to this activity's
        // onResponse.
        LapisApi.GetPaketDetay(this,hizmetId);
    }

    public void paketDetayPopUpKapat(View view) {
        finish();
    }

    @Override
    public void onResponse(String fromMethod, int resultCode, String responseBody) {
        try
        {
            // Only this request reports to this activity, so fromMethod is not checked; result
            // codes without a case, such as FAIL, produce no feedback.
            switch (resultCode) {
                case API_CALL.SERVER_ERROR:
                    showAlert(getResources().getString(R.string.paket_detayı_uyurisi),getResources().getString(R.string.server_hata), "OK", null, getResources().getString(R.string.tamam), "TAMAM", false);
                    break;
                case API_CALL.NO_DATA:
                    showAlert(getResources().getString(R.string.paket_detayı_uyurisi), getResources().getString(R.string.paket_detay_yok), "OK", null, getResources().getString(R.string.tamam), "TAMAM", false);
                    break;

                case API_CALL.SUCCESS:
                    List<SatisiYapilanPaketDetay> results = JsonOperation.deserialize(responseBody, new TypeToken<List<SatisiYapilanPaketDetay>>(){}.getType());
                    // A null result means deserialization failed, and any earlier adapter stays in
                    // place.
                    if (results != null) {
                        PaketDetayAdapter adapter = new PaketDetayAdapter(results);
                        recyclerViewList.setAdapter(adapter);
                    }else{
                        showSnackBar("Deserialize error in GetPaketdeaty", 1);
                    }
                    break;
            }

        }
        catch (Exception ex ) {
            // Any exception while parsing or updating the list is reported with a generic message.
            showSnackBar(getString(R.string.android_ex),1);
        }
    }

    @Override
    public void onErrorResponse(String error) {
        // Network failures show the connectivity message and do not change the list.
        showSnackBar(getString(R.string.internet_check),1);
    }

}
