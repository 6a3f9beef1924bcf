/*
 * Base for the reservation list pages: it takes the host activity as IReservationActions when
 * attached, loads data once the activity is created and again on every swipe-to-refresh, and drops
 * the host reference on destroy.
 */
package senkron.net.lapis.application.reservasyonmodule.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import senkron.net.lapis.application.reservasyonmodule.utils.IReservationActions;
import senkron.net.lapis.application.shared.BaseFragment;

import timber.log.Timber;

public abstract class BaseReservartionFragments extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public abstract void resetList();

    public abstract void refreshData();

    public IReservationActions delegate;

    /**
     * Runs as a lifecycle observer on ON_DESTROY; after it, delegate stays null until the next
     * onAttach.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearReferences() {
        Timber.v("clear reservation references");
        delegate = null;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            delegate = (IReservationActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IReservationActions ");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so subclasses can use their views here for the first load.
        refreshData();
    }

}
