/*
 * Shows one list of the user's reservations, either current or the other kind, chosen by a boolean
 * that newInstance stores in the arguments and onCreate reads back. onCreateView binds the layout,
 * the swipe refresh and the adapter. refreshData fetches the list and passes it to the adapter.
 * Row actions from the adapter either go to the inherited delegate (update, cancel) or open a
 * detail screen, and a successful return from that screen reloads the list.
 */
package senkron.net.lapis.application.reservasyonmodule.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.ReservasonlarimDetay;
import senkron.net.lapis.application.reservasyonmodule.adapters.MyReservationsListAdapter;
import senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;
import senkron.net.lapis.databinding.FragmentMyReservationsBinding;
import senkron.net.lapis.util.ActivityManager;
import senkron.net.lapis.util.JsonOperation;

import timber.log.Timber;

public class MyReservationsListFragment extends BaseReservartionFragments {

    /**
     * Argument key for the current/other flag; when there are no arguments, isCurrentView keeps
     * its default of false.
     */
    private static final String IS_CURRENT = "is_current";
    private boolean isCurrentView;
    private FragmentMyReservationsBinding mBinding;
    private MyReservationsListAdapter adapter;

    public MyReservationsListFragment() {


    }

    /**
     * Callbacks handed to the adapter: update and cancel are passed unchanged to the inherited
     * delegate, and showDetail opens the detail activity for that reservation.
     */
    private final MyReservationActions myReservationActions = new MyReservationActions() {
        @Override
        public void update(final Rezervasyonlarim rezervasyon) {

            delegate.UpdateReservation(rezervasyon);

        }

        @Override
        public void cancel(final Rezervasyonlarim rezervasyon) {

            delegate.CancelReservation(rezervasyon);

        }

        @Override
        public void showDetail(final Rezervasyonlarim rezervasyonlarim) {
           showDetailForReservation(rezervasyonlarim);
        }
    };


    public static MyReservationsListFragment newInstance(final boolean isCurrent) {
        final MyReservationsListFragment fragment = new MyReservationsListFragment();

        final Bundle args = new Bundle();
        args.putBoolean(IS_CURRENT, isCurrent);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isCurrentView = getArguments().getBoolean(IS_CURRENT);
        }

    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_reservations, container, false);
        initFragmentList(mBinding.myReservations);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);

        mBinding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The adapter gets the same flag that refreshData turns into the request type. refreshData
        // writes to both adapter and mBinding, so it needs this method to have run first.
        adapter = new MyReservationsListAdapter(myReservationActions, isCurrentView);
        mBinding.myReservations.setAdapter(adapter);

        return mBinding.getRoot();
    }

    @Override
    public void refreshData() {

        // The current view asks for type "1" and the other view for type "2"; the final false is
        // passed unchanged to GetRezervasyonlarim.
        final String timeType = (isCurrentView) ? "1" : "2";

        mBinding.setIsLoading(true);
        LapisApi.GetRezervasyonlarim(new ApiClientCallback() {
            @Override
            public void onResponse(final String requestName, final int result, final String response) {

                // The loading flag is cleared first on every response, whatever its result code,
                // and also in onErrorResponse.
                mBinding.setIsLoading(false);

                switch (result){

                    case API_CALL.SUCCESS:

                        // The response is a JSON array, read into a list of Rezervasyonlarim that
                        // replaces the adapter's data.
                        final List<Rezervasyonlarim> rez_list = JsonOperation.deserialize(response, new TypeToken<List<Rezervasyonlarim>>() {}.getType());
                        adapter.setData(rez_list);

                        break;

                    case API_CALL.NO_DATA:

                        // No data empties the adapter so rows from an earlier load do not stay. A
                        // server error only shows a message and keeps the old rows, and any other
                        // code changes nothing.
                        adapter.clearAdapter();
                        break;
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), 1);
                        break;
                }

            }


            @Override
            public void onErrorResponse(String errorMessage) {
                mBinding.setIsLoading(false);
                showSnackBar(getResources().getString(R.string.internet_check), 1);
            }
        },timeType, false);
    }

    @Override
    public void resetList() {
        mBinding.myReservations.smoothScrollToPosition(0);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Timber.v("rezervasyonlarim fragment activity on activityResult with requestCode :%s", String.valueOf(requestCode));
        Timber.v("rezervasyonlarim fragment activity on activityResult with resultCode :%s", String.valueOf(resultCode));

        // 1111 is the request code that showDetailForReservation uses, so only a detail screen
        // that finished with RESULT_OK causes a reload.
        if(requestCode == 1111 && resultCode == Activity.RESULT_OK){
            ActivityManager.getInstance().updateCurrentActivity(getActivity());
            refreshData();
        }
    }

    private void showDetailForReservation(final Rezervasyonlarim rezervasyonlarim) {
        final Intent intent= new Intent(getContext(), ReservasonlarimDetay.class);
        intent.putExtra("SelectedRezervasyon",rezervasyonlarim);
        intent.putExtra("REZ_GUNCELLEMEMI", isCurrentView);
        // With NO_HISTORY the detail activity is not kept in the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivityForResult(intent, 1111);
    }
}
