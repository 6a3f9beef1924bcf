/*
 * Pager adapter for the reservation module's bottom navigation; it fills the base class's fragment
 * list with three pages in a fixed order.
 */
package senkron.net.lapis.application.reservasyonmodule.adapters;

import androidx.fragment.app.FragmentManager;

import senkron.net.lapis.application.reservasyonmodule.fragments.BaseReservartionFragments;
import senkron.net.lapis.application.reservasyonmodule.fragments.MyOrdersListFragment;
import senkron.net.lapis.application.reservasyonmodule.fragments.MyReservationsListFragment;
import senkron.net.lapis.ui_helper.adapters.fragments.BaseBottomNavPagerAdapter;

public class ReservasyonBottomNavPagerAdapter extends BaseBottomNavPagerAdapter<BaseReservartionFragments> {

    public ReservasyonBottomNavPagerAdapter(FragmentManager fm) {
        super(fm);
        //first clear
        fragments.clear();
        //then add new ones
        fragments.add(MyOrdersListFragment.newInstance());
        // Position 0 is the orders list, and positions 1 and 2 are the same reservations fragment
        // built with true and false, so tab indexes must follow this order.
        fragments.add(MyReservationsListFragment.newInstance(true));
        fragments.add(MyReservationsListFragment.newInstance(false));
    }
}
