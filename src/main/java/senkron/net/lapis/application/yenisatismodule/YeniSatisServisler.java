/*
 * Shows a list of items fetched from the server for one group ID and opens a detail or purchase
 * screen for the item a user taps. onCreate takes the group ID from the launching intent or from
 * saved state and sets up the list view, then onStart sends the request through LapisApi with this
 * activity as the callback. onResponse turns the JSON into a list for the adapter, or shows a
 * message for no data, a server error or a parse failure. The two click handlers read the tapped
 * item from the view's tag.
 */
package senkron.net.lapis.application.yenisatismodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.DEF;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.newsales.SatisiYapilabilenHizmetler;
import senkron.net.lapis.ui_helper.adapters.recyleviews.YeniSatisHizmetlerAdapter;
import senkron.net.lapis.util.JsonOperation;

public class YeniSatisServisler extends BaseActivity implements ApiClientCallback {

    /**
     * Group ID sent with the request in onStart; onSaveInstanceState saves it so it survives the
     * activity being recreated.
     */
    private int hizmetGrupID;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yeni_satis_servisler);

        setHeaderViewText(getResources().getString(R.string.yeni_satis_servisler));

        // A null bundle means a fresh launch, so the ID comes from the intent; otherwise it comes
        // from the state written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            // -1 only when the intent has no extras at all; if extras exist but lack the key,
            // getInt returns 0.
            hizmetGrupID = extras != null ? extras.getInt(DEF.INTENT_KEYS.NEW_SALE_HIZMETGRUP_ID) : -1;
        }else
        {
            hizmetGrupID = savedInstanceState.getInt(DEF.INTENT_KEYS.NEW_SALE_HIZMETGRUP_ID);
        }

        initList(R.id.YeniSatisServislerList);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved under the same key the intent uses, so one key serves both onCreate paths and
        // onRestoreInstanceState.
        savedInstanceState.putInt(DEF.INTENT_KEYS.NEW_SALE_HIZMETGRUP_ID, hizmetGrupID);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        // onRestoreInstanceState runs after onStart, so the request has already gone out with the
        // value read in onCreate.
        hizmetGrupID = savedInstanceState.getInt(DEF.INTENT_KEYS.NEW_SALE_HIZMETGRUP_ID);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back to this screen fetches the list again; the result
        // arrives in onResponse or onErrorResponse.
        LapisApi.GetSatisServisler(this, hizmetGrupID);
    }

    @Override
    public void buttonClick(@DEF.BUTTONTYPE int buttonType, String tag) {
        // Every button type and tag simply closes the screen.
        finish();
    }

    @Override
    public void onResponse(String apiCall, int responseCode, String response) {
        switch (responseCode) {
            case API_CALL.SUCCESS:

                try {
                    // The anonymous TypeToken subclass keeps the element type, which Gson needs to
                    // build a List of SatisiYapilabilenHizmetler.
                    Type listType = new TypeToken<List<SatisiYapilabilenHizmetler>>() {
                    }.getType();
                    List<SatisiYapilabilenHizmetler> hizmetler = JsonOperation.deserialize(response, listType);

                    // A null result shows the deserialize message; any exception thrown while
                    // parsing or setting the adapter shows the generic message instead.
                    if (hizmetler != null) {
                        YeniSatisHizmetlerAdapter adapter = new YeniSatisHizmetlerAdapter(hizmetler, this);
                        // recyclerViewList is not declared here, so it comes from BaseActivity.
                        recyclerViewList.setAdapter(adapter);
                    } else
                        showSnackBar("Deserialize error in GetSatisServisler", 1);

                } catch (Exception ex) {
                    showSnackBar(getString(R.string.android_ex), 1);

                }
                break;
            case API_CALL.NO_DATA:

                try {
                    showAlert(getResources().getString(R.string.tesis_servisler_uyurisi), getResources().getString(R.string.tesis_servisler__yok),

                            "OK" , null, getResources().getString(R.string.tamam), "TAMAM", false);
                } catch (Exception ex) {
                    showSnackBar(getString(R.string.android_ex), 1);
                }
                break;

            case API_CALL.SERVER_ERROR:

                try {
                    showSnackBar(getString(R.string.server_hata), 1);
                } catch (Exception ex) {
                    showSnackBar(getString(R.string.android_ex), 1);

                }
                break;
        }
    }

    @Override
    public void onErrorResponse(String error) {
        // Every transport failure shows the same connectivity message; the error text is not
        // shown.
        showSnackBar(getString(R.string.internet_check), 1);
    }

    public void showHizmetDetay(View view) {
        // The tag must hold a SatisiYapilabilenHizmetler; another type throws ClassCastException,
        // and a null tag fails at getHizmetID.
        SatisiYapilabilenHizmetler selectedHizmet = (SatisiYapilabilenHizmetler) view.getTag();

        Intent intent = new Intent(getApplicationContext(), PaketDetay.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the started screen off the back stack once the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Only the ID is passed here, while hizmetStainAl passes the whole object.
        intent.putExtra(DEF.INTENT_KEYS.NEW_SALE_HIZMETID, selectedHizmet.getHizmetID());

        startActivity(intent);
    }

    public void hizmetStainAl(View view) {
        SatisiYapilabilenHizmetler selectedHizmet = (SatisiYapilabilenHizmetler) view.getTag();

        Intent intent = new Intent(getApplicationContext(), ServisSatinAl.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // putExtra accepts the object, so SatisiYapilabilenHizmetler is Parcelable or
        // Serializable.
        intent.putExtra(DEF.INTENT_KEYS.SELECTED_HIZMET, selectedHizmet);

        startActivity(intent);
    }
}
