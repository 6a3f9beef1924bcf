/*
 * Lists the user's studio-lesson reservations, either pending or past depending on the boolean
 * extra "ISHISTORY", and lets the user cancel one or open its details. The list is requested again
 * in every onStart. onResponse, shared by the list request and the cancel request, switches on the
 * fromMethod name: a list result rebuilds the RecyclerView adapter, and a successful cancel
 * triggers a fresh list request. Each row's View tag carries its StudyoDersRezervasyonlarim
 * object, which the cancel and detail handlers read.
 */
package senkron.net.lapis.application.studiodersmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.DEF;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.studioders.StudyoDersRezervasyonlarim;
import senkron.net.lapis.ui_helper.adapters.recyleviews.StudyoDersRezervsyonlarAdapter;
import senkron.net.lapis.ui_helper.dialogs.RezervasyonIptalDialog;
import senkron.net.lapis.util.JsonOperation;

public class StudyoDersRezervasonlar extends BaseActivity implements RezervasyonIptalDialog.RezIptalDialogListener, ApiClientCallback {

    /**
     * Chooses which list is requested, which title is shown, and what is passed as the adapter's
     * second argument (!isHistory). It is saved in onSaveInstanceState so that it survives
     * recreation.
     */
    private boolean isHistory;
    private final String IPTAL_ALERT_TAG = "POST_IPTAL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyo_ders_rezervasonlar);

        // The intent extra is read only on first creation; after recreation the saved bundle
        // supplies the value. If there are no extras, the screen defaults to the pending list.
        if(savedInstanceState==null){
            Bundle extras = getIntent().getExtras();
            isHistory = extras != null && extras.getBoolean("ISHISTORY");
        }
        else isHistory = savedInstanceState.getBoolean("ISHISTORY");

        TextView title = findViewById(R.id.title);
        if (!isHistory) title.setText(getResources().getString(R.string.bekleyen_rezervasyonlarim));
        else title.setText(getResources().getString(R.string.gecmis_rezervasyonlarim));


       // Must run before onStart, because the response handlers call setAdapter on
       // recyclerViewList.
       initList(R.id.derslerRezervasyonList);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("ISHISTORY", isHistory);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, including a return from the detail screen, so the list is always
        // fetched again.
        GetStudyoDersRezervasyonlar();
    }

    public void DersRezervasonlarPopUpKapat(View view) {
        finish();
    }

    // 1 = pending reservations, 2 = past reservations
    private void GetStudyoDersRezervasyonlar(){
        // DEF.PENDING or DEF.PAST selects the server-side list; this object receives the reply
        // through onResponse.
        if (!isHistory) {
            LapisApi.GetStudioDersRezervasyonlar(this, DEF.PENDING);
        }
        else {
            LapisApi.GetStudioDersRezervasyonlar(this, DEF.PAST);
        }
    }

    @Override
    public void onDialogButtonClickIptalKonfirm(String userNote , int rezerasyonId) {
        // Called back from RezervasyonIptalDialog with the user's note and the id given to
        // newInstance, which is the session id from the row tag. The reply reaches onResponse as
        // "StudioDersSeansIptal".
        LapisApi.DersSeansIptal(StudyoDersRezervasonlar.this, rezerasyonId , userNote);
    }

    @Override
    public void onResponse(String fromMethod,  int resultCode, String responseBody) {
        try
        {
            // Both requests share this callback, so the fromMethod string decides which branch
            // runs; a name that matches neither case is silently ignored, as is any resultCode not
            // listed.
            switch (fromMethod) {
                case "GetStudyoDersRezervasyonlarim":
                    switch (resultCode) {
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata),1);
                            break;
                        case API_CALL.NO_DATA:
                       showSnackBar(getResources().getString(R.string.rezervasyon_yok),0);
                            // Replaces any previous adapter with one built from null, so rows from
                            // an earlier load do not stay visible when the server reports no
                            // reservations.
                            StudyoDersRezervsyonlarAdapter emptyAdapter = new StudyoDersRezervsyonlarAdapter(null, !isHistory);
                            recyclerViewList.setAdapter(emptyAdapter);
                            break;
                        case API_CALL.SUCCESS:
                            // A null result means deserialization failed, and the current adapter
                            // is kept.
                            List<StudyoDersRezervasyonlarim> resultsBekleyenDers = JsonOperation.deserialize(responseBody, new TypeToken<List<StudyoDersRezervasyonlarim>>(){}.getType());
                            if (resultsBekleyenDers != null) {
                                StudyoDersRezervsyonlarAdapter adapter = new StudyoDersRezervsyonlarAdapter(resultsBekleyenDers, !isHistory);
                                recyclerViewList.setAdapter(adapter);
                            }else{
                                showSnackBar("Deserialize Error for GET_STUDIO_DERS_REZERVASYONLAR",1);
                            }
                            break;
                    }
                    break;

                case "StudioDersSeansIptal":
                    switch (resultCode) {
                        case API_CALL.FAIL:
                            // On failure the server's response body is shown to the user as the
                            // message.
                            showSnackBar(responseBody,1);
                            break;
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata),1);
                            break;
                        case API_CALL.NO_DATA:
                            showSnackBar(getResources().getString(R.string.unknwon_error),1);
                            break;
                        case API_CALL.SUCCESS:
                            showSnackBar(responseBody,2);
                            // Reloads the same pending or past list so that the cancelled
                            // reservation no longer appears.
                            GetStudyoDersRezervasyonlar();
                            break;
                    }
                    break;
            }

        }
        catch (Exception ex ) {
            // Any exception in parsing or UI updates, such as a malformed body, ends up here as a
            // generic message instead of crashing the activity.
            showSnackBar(getResources().getString(R.string.android_ex),1);
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        // Covers transport errors from either request with the same connectivity message.
        showSnackBar(getResources().getString(R.string.internet_check),1);
    }

    public void DersRezervasyonIptal(View v){
        // Assumes the clicked view's tag holds the row's reservation; a missing tag causes a
        // NullPointerException.
        RezervasyonIptalDialog rezIptalDlg = RezervasyonIptalDialog.newInstance(((StudyoDersRezervasyonlarim)v.getTag()).getSeansID(),this);
        rezIptalDlg.show(getSupportFragmentManager(),"REZ_IPTAL_DIALOG");
    }

    public void DersRezervasyonDetay(View v){
        Intent myIntent = new Intent(getApplicationContext(), DersRezervasyonDetay.class);
        myIntent.putExtra("SelectedRezervasyon", (StudyoDersRezervasyonlarim) v.getTag());
        // NO_HISTORY removes the detail screen from the back stack once the user leaves it.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(myIntent);

    }

}
