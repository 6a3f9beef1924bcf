/*
 * Loads the service groups that can be sold and shows them as a tappable text menu; tapping one
 * opens YeniSatisServisler for that group. onCreate sets the header, prepares the list, then
 * requests the groups. On success each group's ID and name go into a map handed to
 * TextMenuAdapter. A tap forwards the item as the extra "NEW_SALE_HIZMETGRUP_ID". Server errors,
 * no data, an empty list and transport errors each show an alert.
 */
package senkron.net.lapis.application.yenisatismodule;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.newsales.SatisiYapilabilenHizmetGruplari;
import senkron.net.lapis.ui_helper.adapters.recyleviews.TextMenuAdapter;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class YeniSatisGruplari extends BaseActivity implements Helper.onRecyclerViewClick {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_satis);
        setHeaderViewText(getResources().getString(R.string.yeni_satis));

        initList(R.id.yeni_satis_gruplari);
        GetSatisiYapilabilenHizmetGruplari();
    }

    private void refreshList(List<SatisiYapilabilenHizmetGruplari> gruplar) {
        // LinkedHashMap keeps the server's order. A repeated group ID overwrites the earlier name
        // but keeps the first position, so a duplicate ID shows once.
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        for (SatisiYapilabilenHizmetGruplari grp : gruplar) {
            map.put(grp.getHizmetGrupID(), grp.getHizmetGrupAdi());
        }
        TextMenuAdapter adapter = new TextMenuAdapter(map, this);
        this.recyclerViewList.setAdapter(adapter);
    }


    @Override
    public void buttonClick(int which, String tag) {
        finish();
    }

    public void GetSatisiYapilabilenHizmetGruplari() {
        LapisApi.GetHizmetSatisGruplari(new ApiClientCallback() {
            @Override
            public void onResponse(String functionName, int resultCode, String responseMessage) {
                String returned_error = "";
                switch (resultCode) {
                    case API_CALL.SERVER_ERROR://SERVER ERROR
                        returned_error = getResources().getString(R.string.server_hata);
                        showAlert(getResources().getString(R.string.uyurisi),
                                returned_error, null, null, getResources().getString(R.string.tamam), "TAMAM", false);

                        break;
                    case API_CALL.NO_DATA: //INFO
                        returned_error = getResources().getString(R.string.hizmetler_yok);
                        showAlert(getResources().getString(R.string.uyurisi),
                                returned_error, null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        break;
                    case API_CALL.SUCCESS://SUCCESS
                        List<SatisiYapilabilenHizmetGruplari> result = JsonOperation.deserialize(responseMessage,
                                new TypeToken<List<SatisiYapilabilenHizmetGruplari>>() {
                                }.getType());
                        // A null or empty list gets the same no-information alert, so the user is
                        // not left with a blank screen.
                        if (result != null && result.size() > 0) {
                            refreshList(result);
                        } else {
                            returned_error = getResources().getString(R.string.bilgieri_bulunmaktadir);
                            showAlert(getResources().getString(R.string.uyurisi),
                                    returned_error, null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        }
                        break;
                    // Result codes other than the three handled leave the list unchanged and show
                    // nothing.
                    default:
                        break;
                }
            }

            @Override
            public void onErrorResponse(String message) {
                showAlert(getResources().getString(R.string.uyurisi),
                        message, null, null,
                        getResources().getString(R.string.tamam), "TAMAM", false);
            }
        });
    }

    private void displayActivity(int value) {
        Intent intent = new Intent(this.getApplicationContext(), YeniSatisServisler.class);
        intent.putExtra("NEW_SALE_HIZMETGRUP_ID", value);
        startActivity(intent);
    }
    @Override
    public void onItemClick(Object item, int position, int id, boolean... options) {
        // The cast requires the clicked item to be an Integer group ID (the map key); it is then
        // passed on unchanged.
        displayActivity((int) item);
    }

    @Override
    public void onLongItemClick(Object item, int position) {

    }
}
