/*
 * Fetches the list of service groups from the server, shows each group as a row, and opens
 * BranchResScheduler for the group the user taps. onCreate prepares the list and starts the
 * request through LapisApi, with this activity as the callback. onResponse parses the JSON into
 * group objects, and refreshList turns them into id-to-name pairs for a TextMenuAdapter.
 * onItemClick gets the id back and passes it on as the "BRANCH_GRUP_ID" extra. A server error,
 * NO_DATA, a null or empty list and a network error each end in an alert, while an exception
 * during parsing shows a snackbar.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;

import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashMap;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonuHizmetGruplari;
import senkron.net.lapis.ui_helper.adapters.recyleviews.TextMenuAdapter;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class BranchReservationHizmetGruplarActivity extends BaseActivity implements ApiClientCallback, Helper.onRecyclerViewClick {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_reservation);

        setHeaderViewText(getResources().getString(R.string.brans_rez_hizmet_gruplar));
        // The list is set up before the request starts, so refreshList has a view to fill when the
        // answer arrives.
        initList(R.id.hizmetGruplarList);
        showHizmetGroups();

        // Fade and window enter transitions exist only from API 21 (Lollipop), so older devices
        // skip the animation.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setupWindowAnimations();
    }


    private void setupWindowAnimations() {
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);
    }

    private void showHizmetGroups() {
        // The call returns at once; the answer comes later through onResponse or onErrorResponse
        // of this activity.
        LapisApi.GetBransHizmetGruplari(this);
    }

    @Override
    public void onResponse(String apiCall, int responseId, String rawResponse) {
        try {
            if (responseId == API_CALL.SERVER_ERROR) {
                showAlert(getResources().getString(R.string.uyurisi), getResources().getString(R.string.server_hata), null, null, getResources().getString(R.string.tamam), "TAMAM", false);
            } else if (responseId == API_CALL.NO_DATA) {
                showAlert(getResources().getString(R.string.uyurisi), getResources().getString(R.string.bilgieri_bulunmaktadir), null, null, getResources().getString(R.string.tamam), "TAMAM", false);
            } else if (responseId == API_CALL.SUCCESS) {
                // The anonymous TypeToken subclass keeps the full generic type
                // List<BransRezervasyonuHizmetGruplari> at runtime, so Gson builds group objects
                // rather than untyped maps.
                java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<List<BransRezervasyonuHizmetGruplari>>() {
                }.getType();

                List<BransRezervasyonuHizmetGruplari> hizmetGruplari = JsonOperation.deserialize(rawResponse, listType);
                // A null or empty result gets the same no-data alert as a NO_DATA response.
                if (hizmetGruplari != null && hizmetGruplari.size() > 0) {
                    refreshList(hizmetGruplari);
                } else {
                    showAlert(getResources().getString(R.string.uyurisi), getResources().getString(R.string.bilgieri_bulunmaktadir), null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from building the list ends here with a short snackbar
            // instead of a crash.
            showSnackBar(getResources().getString(R.string.android_ex), Snackbar.LENGTH_SHORT, 1);
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        showAlert(getResources().getString(R.string.uyurisi), errorMessage, null, null, getResources().getString(R.string.tamam), "TAMAM", false);
    }


    private void refreshList(List<BransRezervasyonuHizmetGruplari> result) {
        // LinkedHashMap keeps the server's order. A repeated id overwrites the name but keeps the
        // first position: groups (3,"A"), (5,"C"), (3,"B") give two rows, "B" then "C".
        LinkedHashMap<Integer, String> dataEntries = new LinkedHashMap<>();
        for (BransRezervasyonuHizmetGruplari entry : result) {
            dataEntries.put(entry.getHizmetGrupID(), entry.getHizmetGrupAdi());
        }
        TextMenuAdapter adapter = new TextMenuAdapter(dataEntries, this);
        recyclerViewList.setAdapter(adapter);
    }


    private void displayAct(int id) {
        Intent i = new Intent(getApplicationContext(), BranchResScheduler.class);
        i.putExtra("BRANCH_GRUP_ID", id);
        startActivity(i);
    }

    @Override
    public void onItemClick(Object id, int position, int itemAction, boolean... isRefresh) {
        // The cast assumes the adapter reports the Integer map key as the clicked id, so the group
        // id reaches displayAct; any other type throws ClassCastException.
        displayAct((int) id);
    }

    @Override
    public void onLongItemClick(Object id, int position) {

    }
}
