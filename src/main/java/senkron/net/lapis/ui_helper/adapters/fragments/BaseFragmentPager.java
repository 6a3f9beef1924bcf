package senkron.net.lapis.ui_helper.adapters.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs in the order they are added, each with its title; getItem gives back the very fragment
 * that was added, so callers may call it directly.
 */
public class BaseFragmentPager extends FragmentPagerAdapter {

    /**
     * fragments and titles always have the same length, so a position means the same tab in both
     * lists.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public BaseFragmentPager(FragmentManager fm) {
        // Only the visible page is moved to resumed, as in BaseBottomNavPagerAdapter.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Add tabs before the adapter is given to a ViewPager, or call notifyDataSetChanged
     * afterwards, because getCount changes here.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the added tabs throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
