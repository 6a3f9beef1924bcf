/*
 * Shows one day of a diet as meals, each with its hours, followed by the foods for that meal.
 * onCreate reads the diet id, day and title from the intent. onStart requests that day's menu
 * through LapisApi.GetDietGunMenu and, on success, builds the rows by hand inside the diyetLL
 * layout instead of through an adapter. Meals appear in the order their first item arrives, and
 * the foods of one meal are grouped even when the reply interleaves meals.
 */
package senkron.net.lapis.application.dietmodule;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Collections2;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.diet.MusteriDiyetGunMenusu;
import senkron.net.lapis.util.JsonOperation;

public class DiyetGunMenusu extends BaseActivity {

    private LinearLayout DiyetLL;
    private int diyetID;
    /**
     * Name of the meal whose header was written last; an item whose meal differs from it gets a
     * new header first.
     */
    private String ogun = "";
    /**
     * Day number from the intent, sent with diyetID in the menu request.
     */
    private Integer gun;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyet_gun_menusu);

        Bundle extras = getIntent().getExtras();
        diyetID = extras.getInt("DIYETID");
        // getInt gives 0 when DIYET_GUN is missing.
        gun = extras.getInt("DIYET_GUN");
        // Uses the generic menu title when no diet name was passed.
        setHeaderViewText(extras.getString("DIYETADI", getResources().getString(R.string.diyet_gun_menu)));
    }


    @Override
    protected void onStart() {
        super.onStart();

        LapisApi.GetDietGunMenu(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int responseCode, String response) {
                // 1: success, -2: server error, -1: no records
                switch (responseCode) {
                    case API_CALL.SUCCESS:
                        try {
                            Type type = new TypeToken<List<MusteriDiyetGunMenusu>>() {
                            }.getType();
                            List<MusteriDiyetGunMenusu> list = JsonOperation.deserialize(response, type);

                            if (list == null) {
                                showSnackBar("Deserialize Error for GetDietGunMenu", 1);
                                return;
                            }
                            // Each meal once, at its first item: its header, then all its foods.
                            // The screen is emptied first, as onStart runs on every return.
                            ((LinearLayout) findViewById(R.id.diyetLL)).removeAllViews();
                            // Reset so that the first meal of this rebuild gets its header, even
                            // if the previous build ended with the same meal.
                            ogun = "";
                            Set<String> ogunler = new HashSet<>();
                            // Example: for items Breakfast/egg, Lunch/soup, Breakfast/bread, the
                            // first pass writes the Breakfast header, egg and bread; the second
                            // writes the Lunch header and soup; the third is skipped. The result
                            // is Breakfast, egg, bread, Lunch, soup.
                            for (MusteriDiyetGunMenusu diyet : list) {
                                // Set.add returns false for a meal already drawn, so later items
                                // of that meal are skipped here; their foods were written when the
                                // meal first appeared.
                                if (!ogunler.add(diyet.getOgun())) continue;
                                // Guava's filter gives a lazy view of list holding only this
                                // meal's items, in list order.
                                Collection<MusteriDiyetGunMenusu> filtered = Collections2.filter(list, input -> input.getOgun().equals(diyet.getOgun()));
                                for (MusteriDiyetGunMenusu filteredDiyet : filtered) {
                                    // Add a meal header row when the meal changes
                                    if (!filteredDiyet.getOgun().equals(ogun)) {
                                        // Reached for a meal's first item while ogun still holds
                                        // another name; DiyetLL is looked up here before any food
                                        // row uses it.
                                        DiyetLL = findViewById(R.id.diyetLL);
                                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        // Inflated without a parent and appended to DiyetLL below.
                                        View addView = inflater.inflate(R.layout.diyet_gun_lst_row, null);

                                        TextView ogunNameText = addView.findViewById(R.id.diyetGunOgun);
                                        // Header text and hours come from the outer item, which
                                        // has the same meal as filteredDiyet.
                                        ogunNameText.setText(diyet.getOgun());

                                        String baslangicSaati = diyet.getBaslangicSaati();
                                        String bitisSaati = diyet.getBitisSaati();
                                        TextView saatText = addView.findViewById(R.id.diyetGunSaat);
                                        saatText.setText(String.format("%s - %s", baslangicSaati, bitisSaati));

                                        DiyetLL.addView(addView);
                                    }

                                    if (filteredDiyet.getOgun().equals(diyet.getOgun())) {
                                        TextView diyetNameText = new TextView(DiyetGunMenusu.this);
                                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        // Margins in pixels: 10 on the left, top and bottom, none
                                        // on the right.
                                        ll.setMargins(10, 10, 0, 10);
                                        diyetNameText.setText(filteredDiyet.getYiyecek());
                                        // Size 20 in scaled pixels, the unit the one-argument
                                        // setTextSize uses.
                                        diyetNameText.setTextSize(20);
                                        diyetNameText.setTypeface(null, Typeface.BOLD);
                                        // The getColor overload that takes a theme exists from API
                                        // 23 (M); older devices use the one-argument form.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            diyetNameText.setTextColor(getResources().getColor(R.color.white, null));
                                        } else {
                                            diyetNameText.setTextColor(getResources().getColor(R.color.white));
                                        }
                                        diyetNameText.setLayoutParams(ll);
                                        // Recording the meal stops the rest of its items from
                                        // adding another header.
                                        ogun = filteredDiyet.getOgun();
                                        DiyetLL.addView(diyetNameText);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while building rows ends in a generic snackbar; rows
                            // already added stay on screen.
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
                            showAlert(getResources().getString(R.string.diyet_gun_menu_alert),
                                    getResources().getString(R.string.diyet_gun_menu_yok), "OK",
                                    null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } catch (Exception e) {
                            showSnackBar(getResources().getString(R.string.android_ex), 1);
                        }
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                showSnackBar(getResources().getString(R.string.internet_check), 1);
            }
        }, diyetID, gun);
    }

    @Override
    public void buttonClick(int id, String tag) {
        // Any button closes the screen.
        finish();
    }
}
