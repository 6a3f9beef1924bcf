/*
 * Shows a user's reservations in two tabs, pending and past, under a custom toolbar title, with a
 * close button that ends the activity. The history flag and a group ID come from the launching
 * intent on first start, or from the saved state after recreation. The group ID is passed into the
 * pending-reservations fragment, and the history flag chooses which tab opens first. Both values
 * are written back in onSaveInstanceState so a rotation keeps the same group and tab.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.ui_helper.adapters.fragments.BaseFragmentPager;
import senkron.net.lapis.util.Helper;

public class BranchResList extends BaseActivity {

    private boolean isHistory;
    private int grupID;
    /**
     * Saved-state key for the group ID; the launching intent uses a different key, BRANCH_GRUP_ID,
     * for the same value.
     */
    private static String HIZMET_GRUP_ID = "HIZMET_GRUP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_res_list);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras at all, the screen opens on the pending tab with group ID -1; with
            // extras that lack BRANCH_GRUP_ID, getInt gives 0 instead.
            isHistory = (extras != null && extras.getBoolean("ISHISTORY"));
            grupID = extras != null ? extras.getInt("BRANCH_GRUP_ID") : -1;
        } else {
            isHistory = savedInstanceState.getBoolean("ISHISTORY");
            grupID = savedInstanceState.getInt(HIZMET_GRUP_ID);
        }
        Toolbar tb = findViewById(R.id.brans_list_title);
        setSupportActionBar(tb);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the view has no layout params of its own; the params passed
        // with setCustomView below supply them.
        View customView = inflater.inflate(R.layout.custom_bar, null);
        TextView titleView = customView.findViewById(R.id.titleCustomBar);
        if(titleView != null) {
            titleView.setText(getResources().getString(R.string.rezervasyonlarim));
        }
        // MATCH_PARENT on both axes lets the custom title view fill the whole action bar area.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // setDisplayOptions with a single flag clears every other display option, so only the
            // custom view is shown.
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayUseLogoEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
            ab.setCustomView(customView, lp);
        }

        // The pager is built after grupID is resolved, because the pending fragment receives the
        // group ID when it is created.
        ViewPager vp = findViewById(R.id.brans_rez_pager);
        if (vp != null) {
            setupViewPager(vp);
        }
        final TabLayout tabLayout = findViewById(R.id.brans_rez_list_tabs);
        if (tabLayout != null) {
            // The tabs take their labels and count from the pager adapter, so this must come after
            // setupViewPager.
            tabLayout.setupWithViewPager(vp);
        }
        Helper.changeTabsFont(tabLayout,this);

        findViewById(R.id.brans_rez_list_kapatBtn).setOnClickListener(view -> finish());
    }

    @Override
    public void buttonClick(int buttonID,String value){

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(HIZMET_GRUP_ID, grupID);
        outState.putBoolean("ISHISTORY", isHistory);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        grupID = savedInstanceState.getInt(HIZMET_GRUP_ID);
        isHistory = savedInstanceState.getBoolean("ISHISTORY");
    }

    private void setupViewPager(ViewPager viewPager) {
        BaseFragmentPager adapter = new BaseFragmentPager(getSupportFragmentManager());
        // Each tab label is an icon string and a text label on two lines, for example the pending
        // icon, a newline, then the pending label.
        adapter.addFragment(BransBekleyenRezFragment.newInstance(grupID),
                String.format(Locale.getDefault(),
                        "%s \n %s",getResources().getString(R.string.pending_icon),getResources().getString(R.string.bekleyen)));
        adapter.addFragment(BransGecmisRezFragment.newInstance(),
                String.format(Locale.getDefault(),
                        "%s \n %s",getResources().getString(R.string.cal_icon),getResources().getString(R.string.gecmis)));
        viewPager.setAdapter(adapter);
        // Tab 0 holds pending reservations and tab 1 past ones, so isHistory true opens tab 1;
        // passing false jumps there without a scroll animation.
        if(!isHistory)
            viewPager.setCurrentItem(0, false);
        else
            viewPager.setCurrentItem(1, false);
    }
}
