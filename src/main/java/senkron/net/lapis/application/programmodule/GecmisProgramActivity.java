/*
 * Lists the member's past training programs and opens a chosen one. Each time the activity starts
 * it requests the past programs and receives the response itself. A successful body is parsed into
 * UserProgram objects, kept in gecmisProgramiList, and shown as a text menu labelled with each
 * program's start and end dates. Server errors, an empty result and connection errors show
 * snackbar messages. A tapped row opens ProgramlarimActivity with that program.
 */
package senkron.net.lapis.application.programmodule;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.programlar.UserProgram;
import senkron.net.lapis.ui_helper.adapters.recyleviews.TextMenuAdapter;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class GecmisProgramActivity extends BaseActivity implements ApiClientCallback, Helper.onRecyclerViewClick {
    /******************** Variable ***************************/
    List<UserProgram> gecmisProgramiList;

    /******************** Variable ***************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gecmis_program);
        /************************ View Toolbar *****************************/
        setHeaderViewText(getResources().getString(R.string.gecmis_programim));
        initList(R.id.gecmisProgramlarList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the list is fetched again whenever the
        // screen returns to the foreground.
        LapisApi.GetGecmisProgram(this);
    }

    /******************************** API Service Call Back ********************************/
    @Override
    public void onResponse(String requestType, int result, String msg) {
        // Result codes other than the three handled cases are ignored.
        switch (result) {
            case API_CALL.SUCCESS: //Success Calisti
                try {
                    final Type type = new TypeToken<List<UserProgram>>() {}.getType();
                    gecmisProgramiList = JsonOperation.deserialize(msg, type);
                    if (gecmisProgramiList != null) {
                        // LinkedHashMap keeps insertion order, so menu rows follow the list order
                        // that onItemClick indexes by position. A repeated program ID keeps its
                        // first position but takes the later label.
                        LinkedHashMap<Integer, String> menu = new LinkedHashMap<>();
                        for (UserProgram uyeProgram : gecmisProgramiList) {
                            // Removing the midnight time part leaves a trailing space. A start of
                            // "A 00:00:00" and an end of "B 00:00:00" give "A  - B   " followed by
                            // the program label string.
                            menu.put(uyeProgram.getUyeProgramId(), String.format("%s - %s  %s",
                                    uyeProgram.getBaslangicTarihi().replace("00:00:00", ""),
                                    uyeProgram.getBitisTarihi().replace("00:00:00", ""),
                                    getResources().getString(R.string.tarihli_program)));
                        }
                        TextMenuAdapter adapter = new TextMenuAdapter(menu, this);
                        recyclerViewList.setAdapter(adapter);
                    } else {
                        showSnackBar("deserialize Error for GetGecmisProgram",
                                1);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building labels, such as a null date, ends
                    // here with a generic message instead of ending the activity.
                    showSnackBar(getResources().getString(R.string.android_ex),
                            1);
                }
                break;
            case API_CALL.SERVER_ERROR: //Hata Olustu
                try {
                    showSnackBar(getResources().getString(R.string.server_hata),
                            1);
                } catch (Exception e) {
                    showSnackBar(getResources().getString(R.string.android_ex),
                            1);
                }
                break;
            case API_CALL.NO_DATA: //No Data
                try {
                    showSnackBar(getResources().getString(R.string.gecmis_programim_yok),
                            0);
                } catch (Exception e) {
                    showSnackBar(getResources().getString(R.string.android_ex),
                            1);
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(String errorMsg) {
        // Reached on connection failure; the user is asked to check the internet connection.
        showSnackBar(getResources().getString(R.string.internet_check), 1);
    }
    /******************************** API Service Call Back ********************************/

    @Override
    public void onItemClick(Object clickedObj, int pos, int id, boolean... param) {
        // The program goes to ProgramlarimActivity as the SelectedGecmisProgram extra, together
        // with a false GECMIS_PROGRAM flag.
        UserProgram selectedGecmisProgram = gecmisProgramiList.get(pos);
        Intent gunDetayIntent = new Intent(this, ProgramlarimActivity.class);
        gunDetayIntent.putExtra("SelectedGecmisProgram", selectedGecmisProgram);
        gunDetayIntent.putExtra("GECMIS_PROGRAM", false);
        startActivity(gunDetayIntent);
    }

    @Override
    public void onLongItemClick(Object clickedObj, int pos) {

    }
}
