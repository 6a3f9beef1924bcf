/*
 * Hosts the screen for making or updating a branch reservation in one container. Before the form
 * it shows the group's rules, unless the call is an update or the rules were accepted earlier. The
 * launch intent supplies the group id, the date as a Calendar, the update flag and the reservation
 * to update. After a recreation these come back from saved state under this activity's own keys.
 * initForm puts RezervasyonKuralariFragment in frag_contanier, and its buttons reach
 * onRulesButtonClick: agree sets didShowKural and swaps in BransRezYapFragment, cancel finishes
 * the activity.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import java.util.Calendar;
import java.util.Date;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonlarim;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;

public class BransRezYapActivity extends BaseActivity implements Helper.OnRulesButtonClickListener {

    /**
     * Keys for saved state only; the launch extras use other names ("BRANCH_GRUP_ID",
     * "SelectedDate", "isUpdate", "SelectedHizmet").
     */
    private static final String GROUP_ID = "GROUP_ID";
    private static final String SELECTED_DATE = "DATE";
    private static final String IS_UPDATE = "isUPDATE";
    private static final String SELECTED_SERVIS = "selectedServis";
    /**
     * Saved with the other state, so a recreated activity still knows the rules were accepted.
     */
    private static final String DID_SHOW_KURAL = "didShowKural";


    private int grupId;
    private BaseDate selectedDate;
    private boolean isUpdate;
    private BransRezervasyonlarim updateItem;

    private boolean didShowKural = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brans_rez_yap);
        // A touch outside the window does not finish the activity.
        setFinishOnTouchOutside(false);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Activities Extras
            grupId = extras != null ? extras.getInt("BRANCH_GRUP_ID", -1) : -1;
            // Without extras the group id is -1 and the date is the current time. With extras, the
            // date must be a Calendar under "SelectedDate", as BransBekleyenRezFragment puts it.
            Calendar c = extras != null ? (Calendar) extras.getSerializable("SelectedDate") : Calendar.getInstance();
            isUpdate = extras != null && extras.getBoolean("isUpdate");
            selectedDate = new BaseDate(c);
            if (isUpdate) {
                // extras cannot be null here, because isUpdate is true only when extras exist.
                updateItem = (BransRezervasyonlarim) extras.getSerializable("SelectedHizmet");
            }
        } else {
            // The fragment manager brings back the rules or the form that was shown, so initForm
            // does not build a new one; didShowKural is restored in onRestoreInstanceState.
            grupId = savedInstanceState.getInt(GROUP_ID, -1);
            // Saved state holds the date as a Date (see onSaveInstanceState), not the Calendar the
            // intent carries.
            Date c = (Date) savedInstanceState.getSerializable(SELECTED_DATE);
            selectedDate = new BaseDate(c);
            isUpdate = savedInstanceState.getBoolean(IS_UPDATE);
            if (isUpdate) {
                updateItem = (BransRezervasyonlarim) savedInstanceState.getSerializable(SELECTED_SERVIS);
            }
        }

        // On recreation no fragment is built; the fragment manager brings back the one shown
        // before.
        if (savedInstanceState == null)
            initForm();
    }

    private void initForm() {
        if (findViewById(R.id.frag_contanier) != null) {
            // initForm runs only on first creation, when didShowKural is still false, so there
            // isUpdate alone decides whether the rules are skipped.
            if (isUpdate || didShowKural) {
                showRezYapFrag();
            } else {
                RezervasyonKuralariFragment kuralariFragment = RezervasyonKuralariFragment.newInstance(grupId);
                // The retained instance survives configuration changes instead of being rebuilt.
                kuralariFragment.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frag_contanier, kuralariFragment).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putInt(GROUP_ID, grupId);
        // The date is saved as a Date and rebuilt into a BaseDate both in onCreate and in
        // onRestoreInstanceState.
        savedInstanceState.putSerializable(SELECTED_DATE, selectedDate.getDate());
        savedInstanceState.putBoolean(IS_UPDATE, isUpdate);
        savedInstanceState.putBoolean(DID_SHOW_KURAL, didShowKural);
        // updateItem is saved only for updates, matching the reads, which also check isUpdate
        // first.
        if (isUpdate) {
            savedInstanceState.putSerializable(SELECTED_SERVIS, updateItem);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and repeats its reads. It alone restores didShowKural, so a
        // recreated activity still knows the rules were accepted.
        super.onRestoreInstanceState(savedInstanceState);
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        grupId = savedInstanceState.getInt(GROUP_ID);
        Date c = (Date) savedInstanceState.getSerializable(SELECTED_DATE);
        selectedDate = new BaseDate(c);
        isUpdate = savedInstanceState.getBoolean(IS_UPDATE);
        didShowKural = savedInstanceState.getBoolean(DID_SHOW_KURAL);
        if (isUpdate) {
            updateItem = (BransRezervasyonlarim) savedInstanceState.getSerializable(SELECTED_SERVIS);
        }

    }

    @Override
    public void onRulesButtonClick(View source) {
        // The button ids come from the rules fragment; other ids are ignored.
        switch (source.getId()) {
            case R.id.cancel_btn:
                finish();
                break;

            case R.id.agree_btn:
                // The flag is set before swapping fragments so that a later save records the
                // acceptance.
                didShowKural = true;
                showRezYapFrag();
                break;
        }
    }


    private void showRezYapFrag() {

        // updateItem is null when not updating; the date is passed as a Calendar taken from
        // selectedDate.
        BransRezYapFragment rezYapFragment = BransRezYapFragment.newInstance(isUpdate, grupId, updateItem, selectedDate.getCalendar());
        rezYapFragment.setRetainInstance(true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // replace removes the rules fragment. No back-stack entry is added, so Back leaves the
        // activity instead of returning to the rules.
        transaction.replace(R.id.frag_contanier, rezYapFragment);
        transaction.commit();

    }
}
