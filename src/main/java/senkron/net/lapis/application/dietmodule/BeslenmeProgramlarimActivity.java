/*
 * Lists the customer's nutrition programs and opens a program's days when one is tapped. Each
 * onStart requests the programs through LapisApi.GetDiet. It turns the reply into MusteriDiyetleri
 * items with a Gson TypeToken for the list type and sets a DiyetList adapter on recyclerViewList.
 * A server error, an empty result and a failed request are each reported with their own message.
 */
package senkron.net.lapis.application.dietmodule;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.diet.MusteriDiyetleri;
import senkron.net.lapis.ui_helper.adapters.recyleviews.DiyetList;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class BeslenmeProgramlarimActivity extends BaseActivity implements Helper.onRecyclerViewClick {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beslenme_programlarim);


        setHeaderViewText(getResources().getString(R.string.beslenme_programlarim));
        // The request only starts in onStart, after initList has run here.
        initList(R.id.beslenmePrgList);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the screen, so the list is fetched again each time.
        // Response codes other than the three handled cases do nothing.
        LapisApi.GetDiet(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int responseCode, String response) {
                // 1: success, -2: server error, -1: no records
                switch (responseCode) {
                    case API_CALL.SUCCESS:
                        try {
                            Type type = new TypeToken<List<MusteriDiyetleri>>() {
                            }.getType();
                            List<MusteriDiyetleri> list = JsonOperation.deserialize(response, type);
                            // Null means the reply could not be read as the list type; the list
                            // keeps whatever adapter it had before.
                            if (list == null) {
                                showSnackBar("Deserialize Error for GetDiet", 1);
                                return;
                            }
                            DiyetList listAdapter = new DiyetList(BeslenmeProgramlarimActivity.this, list);
                            recyclerViewList.setAdapter(listAdapter);

                        } catch (Exception e) {
                            // Any failure while building the adapter ends in a generic snackbar
                            // instead of leaving the callback.
                            showSnackBar(getResources().getString(R.string.android_ex), 1);
                        }
                        break;
                    case API_CALL.SERVER_ERROR:
                        try {
                            showSnackBar(getResources().getString(R.string.server_hata), 1);
                        } catch (Exception e) {
                            showSnackBar(getResources().getString(R.string.android_ex), 1);
                        }
                        break;
                    case API_CALL.NO_DATA:
                        try {
                            showAlert(getResources().getString(R.string.beslenme_progmramlar_alert),
                                    getResources().getString(R.string.beslenme_progmramlar_yok), "OK",
                                    null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } catch (Exception e) {
                            showSnackBar(getResources().getString(R.string.android_ex), 1);
                        }
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // Reached when the request itself fails, as opposed to a reply carrying an error
                // code.
                showSnackBar(getResources().getString(R.string.internet_check), 1);
            }
        });
    }

    @Override
    public void buttonClick(int id, String tag) {
        // Every button closes the screen, whatever its id or tag.
        finish();
    }

    @Override
    public void onItemClick(Object object, int position, int action, boolean... customTag) {
        // The tapped item is cast to MusteriDiyetleri. Its id and name go to DiyetGunleri under
        // the keys that screen reads, DIYETID and DIYETADI.
        MusteriDiyetleri diyet = (MusteriDiyetleri) object;
        int diyetID = diyet.DiyetID;
        String diyetAdi = diyet.getDiyetAdi();

        Intent intent = new Intent(this, DiyetGunleri.class);
        intent.putExtra("DIYETID", diyetID);
        intent.putExtra("DIYETADI", diyetAdi);
        startActivity(intent);
    }

    @Override
    public void onLongItemClick(Object object, int adapterPosition) {

    }
}
