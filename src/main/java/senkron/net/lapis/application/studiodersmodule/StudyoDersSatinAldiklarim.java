/*
 * Shows the studio lessons the user has bought. onCreate prepares the RecyclerView. Each onStart
 * requests the list through an anonymous callback, which deserializes a successful body into
 * SatinAldigimStudyoDersler items and sets a new DersSatinAldikAdapter. Failures appear as
 * snackbar messages.
 */
package senkron.net.lapis.application.studiodersmodule;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.studioders.SatinAldigimStudyoDersler;
import senkron.net.lapis.ui_helper.adapters.recyleviews.DersSatinAldikAdapter;
import senkron.net.lapis.util.JsonOperation;

public class StudyoDersSatinAldiklarim extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyo_ders_satin_aldiklarim);

        // Sets up recyclerViewList, which the callback later fills.
        initList(R.id.ders_servis_List);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new callback is created on each start, and the list is requested again each time the
        // screen becomes visible.
        LapisApi.GetSatinAldigimDersler(new ApiClientCallback() {
            @Override
            public void onResponse(String fromMethod, int resultCode, String responseBody) {
                try
                {
                    // Only this request uses the callback, so fromMethod is ignored and the branch
                    // depends on resultCode alone.
                    switch (resultCode) {
                        case API_CALL.SERVER_ERROR:
                            showSnackBar(getResources().getString(R.string.server_hata),1);
                            break;
                        case API_CALL.NO_DATA:
                            // No adapter is set here, so a list already loaded on an earlier start
                            // stays on screen.
                            showSnackBar(getResources().getString(R.string.satin_alma_yok),0);
                            break;
                        case API_CALL.SUCCESS:
                            List<SatinAldigimStudyoDersler> results = JsonOperation.deserialize(responseBody, new TypeToken<List<SatinAldigimStudyoDersler>>(){}.getType());
                            // A null result means deserialization failed; the previous adapter, if
                            // there is one, is kept.
                            if (results != null) {
                                DersSatinAldikAdapter adapter = new DersSatinAldikAdapter(results);
                                recyclerViewList.setAdapter(adapter);
                            }else{
                                showSnackBar("Deserialize Error for GetSatinAldigimDersler",1);
                            }
                            break;
                    }
                }
                catch (Exception ex ) {
                    // Parsing or UI exceptions are caught and turned into a generic message.
                    showSnackBar(getResources().getString(R.string.android_ex),1);
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // Transport failures show the connectivity message, and the list stays as it was.
                showSnackBar(getResources().getString(R.string.internet_check),1);
            }
        });
    }

    public void DersSatinAldiklarimPopUpKapat(View view) {
        finish();
    }
}
