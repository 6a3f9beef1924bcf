/*
 * Shows one day of a member's program as two swipeable tabs, training and then cardio. The day
 * name, program ID and flag come from the intent or the saved state, and the day name becomes the
 * toolbar title. Both tab fragments get the program ID and the day with its spaces turned into
 * hyphens.
 */
package senkron.net.lapis.application.programmodule;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import senkron.net.lapis.R;
import senkron.net.lapis.application.programmodule.fragments.KardioProgGunListFrag;
import senkron.net.lapis.application.programmodule.fragments.ProgramGunDetayFrag;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.ui_helper.adapters.fragments.BaseFragmentPager;
import senkron.net.lapis.util.Helper;

public class ProgramGun extends BaseActivity {
    /******************* Variables *******************/
    private String selectedDay;
    private int uyeProgramID;
    private boolean isGuncel;

    /******************* Variables *******************/


    /***************************** Life Cycles ********************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_gun);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras the screen falls back to an empty day, program ID -1 and a false
            // flag.
            selectedDay = (extras != null) ? extras.getString("PROGRAM_GUN") : "";
            uyeProgramID = (extras != null) ? extras.getInt("PROGRAM_UYE_ID") : -1;
            // The value stored under GECMIS_PROGRAM is kept in isGuncel and handed unchanged to
            // the training fragment.
            isGuncel = (extras != null) && extras.getBoolean("GECMIS_PROGRAM");

        } else {
            selectedDay = savedInstanceState.getString("PROGRAM_GUN");
            uyeProgramID = savedInstanceState.getInt("PROGRAM_UYE_ID");
            isGuncel = savedInstanceState.getBoolean("GECMIS_PROGRAM");
        }
        setHeaderViewText(selectedDay);
        setPage();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate, so a recreated activity rebuilds the same tabs.
        outState.putString("PROGRAM_GUN", selectedDay);
        outState.putInt("PROGRAM_UYE_ID", uyeProgramID);
        outState.putBoolean("GECMIS_PROGRAM", isGuncel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same values onCreate already took from this bundle.
        selectedDay = savedInstanceState.getString("PROGRAM_GUN");
        uyeProgramID = savedInstanceState.getInt("PROGRAM_UYE_ID");
        isGuncel = savedInstanceState.getBoolean("GECMIS_PROGRAM");
    }

    /******************************** Init ****************************************/
    private void setPage() {
        //Get the page component from XML Layout
        ViewPager viewPager = findViewById(R.id.prog_gun_pager);
        //Make sure it exists
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        TabLayout tabLayout = findViewById(R.id.program_gun_tabs);
        if (tabLayout != null) {
            // setupWithViewPager makes one tab for each adapter page and names it from the page
            // title, antreman first and kardiyo second.
            tabLayout.setupWithViewPager(viewPager);
        }
        Helper.changeTabsFont(tabLayout, this);
    }

    private void setupViewPager(ViewPager viewPager) {
        BaseFragmentPager adapter = new BaseFragmentPager(getSupportFragmentManager());
        // String.valueOf turns a null day into "null" instead of failing; a day of "A B" is passed
        // on as "A-B".
        adapter.addFragment(ProgramGunDetayFrag.newInstance(uyeProgramID,
                String.valueOf(selectedDay).replace(" ", "-"), isGuncel),
                getResources().getString(R.string.antreman));
        adapter.addFragment(KardioProgGunListFrag.newInstance(uyeProgramID, String.valueOf(selectedDay).replace(" ", "-")),
                getResources().getString(R.string.kardiyo));
        viewPager.setAdapter(adapter);
    }
}
