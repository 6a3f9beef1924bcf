/*
 * Recycler adapter for reservation items bound to one row layout, with row actions going to the
 * given MyReservationActions. Before a list reaches the base adapter, each item is stamped with
 * this adapter's current flag and computes its own display time string.
 */
package senkron.net.lapis.application.reservasyonmodule.adapters;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.utils.MyReservationActions;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;
import senkron.net.lapis.ui_helper.adapters.recyleviews.SingleLayoutAdapter;

public class MyReservationsListAdapter extends SingleLayoutAdapter<Rezervasyonlarim> {

    /**
     * Fixed at construction and copied onto every item passed to setData.
     */
    private boolean isCurrent;

    public MyReservationsListAdapter(MyReservationActions actions, boolean isCurrent) {
        super(R.layout.my_reservations_list_item, actions);
        this.isCurrent = isCurrent;
    }

    @Override
    public void setData(List<? extends Rezervasyonlarim> data) {
        for (Rezervasyonlarim model : data) {
            model.setCurrent(isCurrent);
            model.calculateTimeStringForScreen();
        }
        super.setData(data);
    }
}
