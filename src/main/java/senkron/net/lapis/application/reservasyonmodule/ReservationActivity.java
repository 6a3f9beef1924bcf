package senkron.net.lapis.application.reservasyonmodule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.adapters.ReservasyonBottomNavPagerAdapter;
import senkron.net.lapis.application.reservasyonmodule.fragments.BaseReservartionFragments;
import senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel;
import senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel;
import senkron.net.lapis.application.reservasyonmodule.utils.IReservationActions;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.DEF;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;
import senkron.net.lapis.ui_helper.dialogs.RezervasyonIptalDialog;

/**
 * Hosts the bought services, current and past reservation pages in a ViewPager kept in step with
 * a bottom navigation menu, and carries out the pages' booking, update and cancel actions. The
 * lists reload after a booking or a cancel.
 */
public class ReservationActivity extends BaseActivity implements IReservationActions, RezervasyonIptalDialog.RezIptalDialogListener {

    /**
     * Page indexes 0 to 2 match the menu items' order, which the item listener and onPageSelected
     * both rely on.
     */
    private ViewPager viewPager;
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        setHeaderViewText(getResources().getString(R.string.rezervasyonlarim));

        viewPager = findViewById(R.id.rezervasyon_pager);
        // All three pages stay alive, so a reload after a change reaches every list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ReservasyonBottomNavPagerAdapter(getSupportFragmentManager()));

        navigation = findViewById(R.id.rezervasyon_navigation);
        // Menu item order is page order: bought services, current, past.
        navigation.setOnNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.rez_nav_hizmetlerim:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.rez_nav_guncel:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.rez_nav_gecmis:
                    viewPager.setCurrentItem(2);
                    return true;
                default:
                    // Returning false for any other id leaves the current item and page as they
                    // were.
                    return false;
            }
        });
        // Tapping the selected item again scrolls its list back to the top.
        navigation.setOnNavigationItemReselectedListener(menuItem -> {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Only the visible page is resumed (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).
                if (fragment instanceof BaseReservartionFragments && fragment.isResumed())
                    ((BaseReservartionFragments) fragment).resetList();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getItem(position) needs the menu to have its items in page order. setChecked
                // does not call the selection listener, so this does not switch the page again.
                navigation.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    /**
     * Reloads every page whose view exists; the pager may hold restored fragments that are not the
     * adapter's own instances, so they are taken from the fragment manager.
     */
    private void refreshLists() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // A fragment without a view is skipped; it loads its data when its view is created
            // again.
            if (fragment instanceof BaseReservartionFragments && fragment.getView() != null)
                ((BaseReservartionFragments) fragment).refreshData();
        }
    }

    private void openRezervasyonYap(Rezervasyonlarim rezervasyon) {
        Intent intent = new Intent(this, RezervasyonYap.class);
        intent.putExtra(DEF.INTENT_KEYS.SELECTED_REZERVASYON, rezervasyon);
        // Only this request code with RESULT_OK reloads the lists in onActivityResult; a cancelled
        // screen leaves them as they are.
        startActivityForResult(intent, DEF.REZ_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call hands the pages' own requests (the detail screen's 1111) back to them.
        super.onActivityResult(requestCode, resultCode, data);
        // data is not read, so a result without an Intent is fine.
        if (requestCode == DEF.REZ_LIST && resultCode == RESULT_OK)
            refreshLists();
    }

    /**
     * A new booking of a bought service: PlanID 0 with the service's id, name, staff count and
     * booking modes, which is all RezervasyonYap reads.
     */
    @Override
    public void MakeReservation(AldigimHizmetlerModel hizmet) {
        Rezervasyonlarim rezervasyon = new Rezervasyonlarim();
        rezervasyon.setPlanID(0);
        rezervasyon.setHizmetID(hizmet.getHizmetID());
        rezervasyon.setHizmetAdi(hizmet.getHizmetAdi());
        rezervasyon.setPersonelSayisi(hizmet.getPersonelSayisi());
        rezervasyon.setUseTakvimeGore(hizmet.isUseTakvimeGore());
        rezervasyon.setUsePersoneleGore(hizmet.isUsePersoneleGore());
        rezervasyon.setUseMekanaGore(hizmet.isUseMekanaGore());
        openRezervasyonYap(rezervasyon);
    }

    @Override
    public void UpdateReservation(Rezervasyonlarim rezervasyonlarim) {
        // The reservation goes as it is, keeping its own PlanID, unlike the PlanID 0 of a new
        // booking.
        openRezervasyonYap(rezervasyonlarim);
    }

    /**
     * A free service carries no staff count or booking modes, so it is booked by calendar, where
     * the places of the chosen hour are offered.
     */
    @Override
    public void TakeRandevu(UcretsizHizmetlerModel ucretsizHizmetlerModel) {
        Rezervasyonlarim rezervasyon = new Rezervasyonlarim();
        rezervasyon.setPlanID(0);
        rezervasyon.setHizmetID(ucretsizHizmetlerModel.getHizmetID());
        rezervasyon.setHizmetAdi(ucretsizHizmetlerModel.getHizmetAdi());
        // The staff count and the other booking modes stay at the defaults of a new
        // Rezervasyonlarim.
        rezervasyon.setUseTakvimeGore(true);
        openRezervasyonYap(rezervasyon);
    }

    @Override
    public void CancelReservation(Rezervasyonlarim rezervasyonlarim) {
        // Only the sale id goes to the dialog. Its confirm comes back to
        // onDialogButtonClickIptalKonfirm, because this activity is the listener.
        RezervasyonIptalDialog rezIptalDlg = RezervasyonIptalDialog.newInstance(rezervasyonlarim.getPlanSatisID(), this);
        rezIptalDlg.show(getSupportFragmentManager(), DEF.REZ_IPTAL_DIALOG);
    }

    @Override
    public void onDialogButtonClickIptalKonfirm(String iptalReason, int planSatisID) {
        LapisApi.PostRezervasyonIptal(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int status, String msg) {
                // A status other than these four shows nothing and leaves the lists unchanged.
                switch (status) {
                    case API_CALL.SUCCESS:
                        // The lists reload before the alert opens, so they are current once it is
                        // closed.
                        refreshLists();
                        showAlert(getResources().getString(R.string.rezervasyon_uyarisi), msg, null, null, getResources().getString(R.string.tamam), "POST_IPTAL", false);
                        break;
                    case API_CALL.NO_DATA:
                        showSnackBar(getResources().getString(R.string.unknwon_error), 1);
                        break;
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), 1);
                        break;
                    case API_CALL.FAIL:
                        // A refused cancel shows the service's own message in the same alert, and
                        // the lists are not reloaded.
                        showAlert(getResources().getString(R.string.rezervasyon_uyarisi), msg, null, null, getResources().getString(R.string.tamam), "POST_IPTAL", false);
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                // The error text is shown as it comes, with nothing added.
                showSnackBar(errorMsg, 1);
            }
        }, iptalReason, planSatisID);
    }

    /**
     * The alerts here only report a cancel's outcome; closing them keeps the screen open, unlike
     * BaseActivity, whose second button finishes the activity.
     */
    @Override
    public void buttonClick(int whichButton, String ActionTAG) {
    }
}
