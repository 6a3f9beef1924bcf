/*
 * Shows the exercise movements of one program day as a tappable list, and opens the detail screen
 * for the movement the user taps. newInstance puts the program ID, the day and an update flag into
 * the argument bundle, and onCreate reads them back into fields. onCreateView calls showList,
 * which requests the day's details with the ID and the day. The update flag is not sent with the
 * request; it only travels on to ProgramGunDetay with each tapped item. The list gets its adapter
 * only inside the callback, after a SUCCESS answer deserializes.
 */
package senkron.net.lapis.application.programmodule.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.programmodule.ProgramGunDetay;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.programlar.UyeProgramDetay;
import senkron.net.lapis.ui_helper.adapters.recyleviews.TextMenuAdapter;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class ProgramGunDetayFrag extends BaseFragment {


    private static final String PROGRAM_ID = "program_id";
    private static final String SELECTED_DAY = "selected_day";
    private static final String IS_UPDATE = "is_update";

    private int progID;
    private String selectedDay;
    private boolean isGuncel;


    public ProgramGunDetayFrag() {
        // Required empty public constructor
    }


    public static ProgramGunDetayFrag newInstance(int progId, String selectedDay, boolean isGuncel) {
        ProgramGunDetayFrag fragment = new ProgramGunDetayFrag();
        Bundle args = new Bundle();
        args.putInt(PROGRAM_ID, progId);
        args.putString(SELECTED_DAY, selectedDay);
        args.putBoolean(IS_UPDATE, isGuncel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fields keep their defaults: ID 0, day null and flag false.
        if (getArguments() != null) {
            progID = getArguments().getInt(PROGRAM_ID);
            selectedDay = getArguments().getString(SELECTED_DAY);
            isGuncel = getArguments().getBoolean(IS_UPDATE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_gun_detay, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.programGunList);
        initFragmentList(recyclerView);
        // The request starts once the RecyclerView is found, and the callback keeps that same
        // instance through the final parameter of showList.
        showList(recyclerView);

        return view;
    }



    private void showList(final RecyclerView list) {
        LapisApi.GetUyeProgramDetay(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int status, String msg) {
                switch (status) {
                    case API_CALL.SUCCESS:
                        //success
                        //deserialize json..
                        final List<UyeProgramDetay> uyeProgramDetayList = JsonOperation.deserialize(msg, new TypeToken<List<UyeProgramDetay>>() {
                        }.getType());
                        if (uyeProgramDetayList != null) {
                            // Insertion order is kept, so entry n matches
                            // uyeProgramDetayList.get(n), which the click handler reads for
                            // position n; a duplicate ID would replace the earlier name but keep
                            // its place.
                            LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
                            for (UyeProgramDetay detay : uyeProgramDetayList) {
                                map.put(detay.getUyeProgramDetayID(), detay.getHareket());
                            }

                            TextMenuAdapter adapter = new TextMenuAdapter(map, new Helper.onRecyclerViewClick() {
                                @Override
                                public void onItemClick(Object object, final int pos, int status, boolean... boolParams) {
                                    // The list is captured as final, so the handler reads the same
                                    // list the adapter was built from, even long after the
                                    // callback has returned.
                                    UyeProgramDetay selectedProgramDetay = uyeProgramDetayList.get(pos);
                                    Intent intent = new Intent(getActivity(), ProgramGunDetay.class);
                                    intent.putExtra("GUNCEL_PROGRAM_GUN", selectedProgramDetay);
                                    // The update flag read from IS_UPDATE is sent under the key
                                    // GECMIS_PROGRAM, so the receiving activity must read it by
                                    // that key.
                                    intent.putExtra("GECMIS_PROGRAM", isGuncel);
                                    // With NO_HISTORY, the detail activity is not kept in the back
                                    // stack once the user leaves it, so going back from a later
                                    // screen skips it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                }

                                @Override
                                public void onLongItemClick(Object object, int pos) {

                                }

                            });
                            list.setAdapter(adapter);
                        } else {
                            // This call also passes the duration, unlike the cardio list,
                            // which calls showSnackBar with two arguments.
                            showSnackBar("deserialize Error for GET_UYE_PROGRAM_DETAY", Snackbar.LENGTH_SHORT, 1);
                        }
                        break;
                    // NO_DATA and any status not named here, such as FAIL, leave the list empty
                    // and show no message.
                    case API_CALL.NO_DATA:
                        //general error
                        break;
                    case API_CALL.SERVER_ERROR:
                        //server error
                        showSnackBar(list.getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                // A failed request shows a fixed connection hint rather than errorMsg.
                showSnackBar(list.getResources().getString(R.string.internet_check), Snackbar.LENGTH_SHORT, 1);

            }

        }, progID, selectedDay);
    }




}
