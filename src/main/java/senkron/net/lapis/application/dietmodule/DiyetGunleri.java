/*
 * Lists the days of one diet and opens a day's menu when one is tapped. The diet id and name come
 * from the intent on first creation and from the saved state after that. onStart requests the days
 * through LapisApi.GetDietGunleri and shows them through a TextMenuAdapter built from a map of day
 * number to day name. A tap passes the diet id, the day and the name on to DiyetGunMenusu.
 */
package senkron.net.lapis.application.dietmodule;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.diet.MusteriDiyetGunleri;
import senkron.net.lapis.ui_helper.adapters.recyleviews.TextMenuAdapter;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class DiyetGunleri extends BaseActivity implements Helper.onRecyclerViewClick {

    private String dietAdi;
    private int diyetID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyet_gunleri);

        setHeaderViewText(getResources().getString(R.string.diyet_gunleri));
        // Read here as well as in onRestoreInstanceState because onStart, which sends the request,
        // runs before onRestoreInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras the id is 0 and the name "", and the request is still sent with id 0.
            diyetID = extras != null ? extras.getInt("DIYETID") : 0;
            dietAdi = extras != null ? extras.getString("DIYETADI") : "";
        } else {
            diyetID = savedInstanceState.getInt("DIYETID");
            dietAdi = savedInstanceState.getString("DIYETADI");
        }

        initList(R.id.diyetGunleriList);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are needed after recreation, to repeat the request and to pass on to the
        // menu screen.
        outState.putString("DIYETADI", dietAdi);
        outState.putInt("DIYETID", diyetID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        diyetID = savedInstanceState.getInt("DIYETID");
        dietAdi = savedInstanceState.getString("DIYETADI");

    }

    @Override
    protected void onStart() {
        super.onStart();

        LapisApi.GetDietGunleri(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int responseCode, String response) {
                // 1: success, -2: server error, -1: no records
                switch (responseCode) {
                    case API_CALL.SUCCESS:
                        try {
                            Type type = new TypeToken<List<MusteriDiyetGunleri>>() {
                            }.getType();
                            List<MusteriDiyetGunleri> list = JsonOperation.deserialize(response, type);

                            if (list == null) {
                                showSnackBar("Deserialize Error for GetDietGunleri", 1);
                                return;
                            }
                            // Insertion order keeps the days in reply order. A repeated day number
                            // keeps its first position but takes the later name: (1, Mon), (2,
                            // Tue), (1, X) gives 1→X, 2→Tue.
                            LinkedHashMap<Integer, String> gunMap = new LinkedHashMap<>();
                            for (MusteriDiyetGunleri gun : list) {
                                gunMap.put(gun.getGun(), gun.getGunAdi());
                            }

                            TextMenuAdapter textMenuAdapter = new TextMenuAdapter(gunMap, DiyetGunleri.this);
                            recyclerViewList.setAdapter(textMenuAdapter);
                        } catch (Exception e) {
                            // Any failure while building the map or adapter ends in a generic
                            // snackbar.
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
                            showAlert(getResources().getString(R.string.diyet_gunleri_alert),
                                    getResources().getString(R.string.diyet_gunleri_yok), "OK",
                                    null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } catch (Exception e) {
                            showSnackBar(getResources().getString(R.string.android_ex), 1);
                        }
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // Shown when the request itself fails rather than returning a code.
                showSnackBar(getResources().getString(R.string.internet_check), 1);
            }
        }, diyetID);
    }

    @Override
    public void buttonClick(int id, String tag) {
        // Any button closes the screen.
        finish();
    }

    @Override
    public void onItemClick(Object object, int position, int action, boolean... customTag) {
        // The tapped object is cast to Integer and sent as DIYET_GUN, which DiyetGunMenusu reads
        // with getInt. The diet name goes along as that screen's title.
        Integer diyetGun = (Integer) object;
        Intent intent = new Intent(DiyetGunleri.this, DiyetGunMenusu.class);
        intent.putExtra("DIYETID", diyetID);
        intent.putExtra("DIYET_GUN", diyetGun);
        intent.putExtra("DIYETADI", dietAdi);
        startActivity(intent);
    }

    @Override
    public void onLongItemClick(Object object, int adapterPosition) {

    }
}
