/*
 * Shows the cardio exercises of one program day as a tappable list, and opens the detail screen
 * for the exercise the user taps. newInstance stores the program ID and the day in the fragment
 * arguments, and onCreate copies them into fields. onCreateView inflates the layout and calls
 * showList, which requests the exercises with those two values. The adapter is attached only
 * inside the request callback, so the list stays empty until a SUCCESS answer deserializes. A tap
 * uses its position as an index into that same deserialized list to pick the exercise sent to
 * KardiyoProgramGunDetay.
 */
package senkron.net.lapis.application.programmodule.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.programmodule.KardiyoProgramGunDetay;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.programlar.UyeEgzersizleri;
import senkron.net.lapis.ui_helper.adapters.recyleviews.TextMenuAdapter;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class KardioProgGunListFrag extends BaseFragment {


    private static final String PROGRAM_ID = "program_id";
    private static final String SELECTED_DAY = "selected_day";

    private int progID;
    private String selectedDay;


    public KardioProgGunListFrag() {
        // Required empty public constructor
    }


    /**
     * Values go through the argument bundle rather than constructor parameters, so the framework
     * can rebuild the fragment with the no-argument constructor and still find them in onCreate.
     */
    public static KardioProgGunListFrag newInstance(int progId, String selectedDay) {
        KardioProgGunListFrag fragment = new KardioProgGunListFrag();
        Bundle args = new Bundle();
        args.putInt(PROGRAM_ID, progId);
        args.putString(SELECTED_DAY, selectedDay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, progID stays 0 and selectedDay stays null, and showList sends those
        // defaults to the API unchanged.
        if (getArguments() != null) {
            progID = getArguments().getInt(PROGRAM_ID);
            selectedDay = getArguments().getString(SELECTED_DAY);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kardio_prog_gun_list, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.programGunKardiyoList);
        // showList only starts the request and returns, so this view is returned before any data
        // arrives.
        initFragmentList(recyclerView);
        showList(recyclerView);

        return view;
    }


    private void showList(final RecyclerView list) {
        LapisApi.GetUyeEgezersizleri(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int status, String msg) {
                switch (status) {
                    case API_CALL.SUCCESS:
                        //success
                        //deserialize json..
                        final List<UyeEgzersizleri> kardioList = JsonOperation.deserialize(msg, new TypeToken<List<UyeEgzersizleri>>() {
                        }.getType());
                        if (kardioList != null) {
                            // A LinkedHashMap keeps the server's order, so the n-th entry comes
                            // from kardioList.get(n), which is the index the click handler reads
                            // for position n; a repeated ID would overwrite the earlier name but
                            // keep its first place.
                            LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
                            for (UyeEgzersizleri egzersizleri : kardioList) {
                                map.put(egzersizleri.getUyeEgzersizID(), egzersizleri.getEgzersizAdi());
                            }

                            TextMenuAdapter adapter = new TextMenuAdapter(map, new Helper.onRecyclerViewClick() {
                                @Override
                                public void onItemClick(Object object, final int pos, int status, boolean... boolParams) {

                                    Intent intent = new Intent(getActivity(), KardiyoProgramGunDetay.class);
                                    // Passing the element as an extra requires UyeEgzersizleri to
                                    // be Serializable or Parcelable.
                                    intent.putExtra("SelectedKardiyo", kardioList.get(pos));
                                    startActivity(intent);

                                }

                                @Override
                                public void onLongItemClick(Object object, int pos) {
                                }
                            });
                            list.setAdapter(adapter);
                        } else {
                            showSnackBar("deserialize Error for GET_UYE_EGZERSIZLERI", 1);
                        }
                        break;
                    // NO_DATA shows nothing and leaves the list empty; any status not named here,
                    // such as FAIL, also does nothing.
                    case API_CALL.NO_DATA:
                        //general error
                        break;
                    case API_CALL.SERVER_ERROR:
                        //server error
                        showSnackBar(list.getResources().getString(R.string.server_hata), 1);
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                showSnackBar(list.getResources().getString(R.string.internet_check), 1);
            }
        }, progID, selectedDay);
    }

}
