/*
 * Shows the user's past branch reservations as a list with no row actions. onCreateView binds the
 * views and calls initForm, which requests the past reservations from LapisApi. On success the
 * parsed list goes to a BransRezervasyonlarimAdapter with no click listener, wrapped in a
 * slide-in-from-right animation. A server or network error shows a snackbar, and NO_DATA writes a
 * no-records text into alert_box.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Type;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonlarim;
import senkron.net.lapis.ui_helper.adapters.recyleviews.BransRezervasyonlarimAdapter;
import senkron.net.lapis.ui_helper.animations.recyclerview.adapter.SlideInRightAnimatorAdapter;
import senkron.net.lapis.util.JsonOperation;

public class BransGecmisRezFragment extends BaseFragment {


    private List<BransRezervasyonlarim> rezervasyonlarim;
    private RecyclerView mRecyclerView;


    private TextView alertBox;


    public BransGecmisRezFragment() {
        // Required empty public constructor
    }

    public static BransGecmisRezFragment newInstance() {
        // Unlike the pending list, this fragment needs no arguments, so no Bundle is attached.
        return new BransGecmisRezFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_brans_gecmis_rez, container, false);
        mRecyclerView = view.findViewById(R.id.brans_rez_gecmis_lst);
        alertBox = view.findViewById(R.id.alert_box);
        // The list is set up before initForm starts the request that fills it.
        initFragmentList(mRecyclerView);
        initForm();
        return view;
    }

    private void initForm() {
        LapisApi.GetGecmisBransRezervasyonlarim(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int responseId, String rawResponse) {
                switch (responseId) {
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1, null);
                        break;
                    case API_CALL.NO_DATA:
                        // NO_DATA leaves the list without an adapter and shows the no-records text
                        // instead.
                        alertBox.setText(getResources().getString(R.string.kayit_yok));
                        break;
                    case API_CALL.SUCCESS:
                        // The TypeToken keeps the generic list type at runtime so Gson builds
                        // BransRezervasyonlarim items.
                        Type listType = new com.google.gson.reflect.TypeToken<List<BransRezervasyonlarim>>() {
                        }.getType();
                        rezervasyonlarim = JsonOperation.deserialize(rawResponse, listType);

                        // A null parse result leaves the list empty, and alertBox is not changed
                        // in that case.
                        if (rezervasyonlarim != null) {
                            refreshList();
                        }
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                showSnackBar(getResources().getString(R.string.internet_check), Snackbar.LENGTH_SHORT, 1, null);
            }
        });
    }


    private void refreshList() {
        // A null listener means taps on past reservations trigger nothing; the third argument is
        // true here where the pending list passes false.
        BransRezervasyonlarimAdapter adapter = new BransRezervasyonlarimAdapter(rezervasyonlarim, null, true);
        SlideInRightAnimatorAdapter animAdapter = new SlideInRightAnimatorAdapter<>(adapter, mRecyclerView);
        mRecyclerView.setAdapter(animAdapter);
    }
}
