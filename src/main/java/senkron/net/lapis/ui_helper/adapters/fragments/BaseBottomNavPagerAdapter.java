/*
 * Backs a ViewPager with fragments that callers add to the public fragments list, so pages appear
 * in insertion order and the page count follows that list.
 */
package senkron.net.lapis.ui_helper.adapters.fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import senkron.net.lapis.application.shared.BaseFragment;

public abstract class BaseBottomNavPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {

    public ArrayList<T> fragments = new ArrayList<>();

    public BaseBottomNavPagerAdapter(FragmentManager fm) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
    @Override
    public T getItem(int position) {
        // Returns the stored instance rather than creating one, so position must be below
        // fragments.size().
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
}
