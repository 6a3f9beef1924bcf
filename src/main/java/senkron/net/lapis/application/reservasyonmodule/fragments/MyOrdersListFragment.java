/*
 * Page listing the services the user has bought, in a pull-to-refresh list. refreshData asks the
 * API for them and, depending on the status, fills, clears or keeps the list while toggling the
 * binding's loading flag; it runs after the activity is created and on every swipe. A row's
 * reservation action goes through the adapter's callback to the host's MakeReservation.
 */
package senkron.net.lapis.application.reservasyonmodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.utils.RezervasyonYapCallback;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.newsales.SatinAldigimHizmetler;
import senkron.net.lapis.databinding.FragmentMyOrdersBinding;
import senkron.net.lapis.ui_helper.adapters.recyleviews.SingleLayoutAdapter;
import senkron.net.lapis.util.JsonOperation;

public class MyOrdersListFragment extends BaseReservartionFragments {

    private SingleLayoutAdapter mAdapter;
    private FragmentMyOrdersBinding myOrdersBinding;
    /**
     * Forwards to delegate, which onAttach sets and clearReferences nulls, so this only works
     * while the fragment is attached to its host.
     */
    private final RezervasyonYapCallback mRezervasyonYapCallback = model -> delegate.MakeReservation(model);

    public MyOrdersListFragment() {
    }

    public static MyOrdersListFragment newInstance() {
        return new MyOrdersListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myOrdersBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_orders, container, false);
        initFragmentList(myOrdersBinding.myOrdersList);
        // Swipes reach onRefresh in the base class, which calls refreshData.
        myOrdersBinding.swipeRefreshLayout.setOnRefreshListener(this);
        myOrdersBinding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Rows use the my_orders_list_item layout and get the callback for their reservation
        // action.
        mAdapter = new SingleLayoutAdapter<>(R.layout.my_orders_list_item, mRezervasyonYapCallback);
        myOrdersBinding.myOrdersList.setAdapter(mAdapter);
        return myOrdersBinding.getRoot();
    }


    @Override
    public void resetList() {
        //reset list to initial position
        myOrdersBinding.myOrdersList.smoothScrollToPosition(0);
    }

    @Override
    public void refreshData() {
        // Before the view exists there is nothing to load into, and the callback below needs the
        // binding: onActivityCreated, which follows onCreateView, loads the list then.
        if (myOrdersBinding == null)
            return;
        myOrdersBinding.setIsLoading(true);
        LapisApi.GetSatimAldiklarim(new ApiClientCallback() {
            @Override
            public void onResponse(String serviceName, int statusCode, String data) {
                // The loading flag is cleared first for every status, so loading ends whatever the
                // result.
                myOrdersBinding.setIsLoading(false);
                switch (statusCode) {
                    case API_CALL.SERVER_ERROR:
                        // On a server error the current items are kept.
                        showSnackBar(getResources().getString(R.string.server_hata), 0);
                        break;
                    case API_CALL.NO_DATA:
                        // NO_DATA empties the list instead of keeping old items.
                        mAdapter.clearAdapter();
                        break;
                    case API_CALL.SUCCESS:
                        List<SatinAldigimHizmetler> list = JsonOperation.deserialize(data, new TypeToken<List<SatinAldigimHizmetler>>() {
                        }.getType());
                        mAdapter.setData(list);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {

                // A failed request clears the list as well as the loading flag before showing a
                // generic error.
                myOrdersBinding.setIsLoading(false);
                mAdapter.clearAdapter();
                showSnackBar(getResources().getString(R.string.hata), 1);
            }
        }, false);
    }

}
