package senkron.net.lapis.application.reservasyonmodule;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.fragments.MyOrdersListFragment;
import senkron.net.lapis.application.reservasyonmodule.fragments.MyReservationsListFragment;
import senkron.net.lapis.util.BaseDate;

import static org.robolectric.Shadows.shadowOf;

/** The reservations screen as a member reaches it, and what the tests read from its pages and forms. */
abstract class ReservationTestBase extends LapisTestBase {

    protected ReservationActivity host;

    /** The home grid's reservations entry, for a member logged in behind the licence. */
    protected ReservationActivity openReservations(String user, String pass) throws Exception {
        // setup() takes the screen through create, start and resume at once, so the member has to
        // be logged in before it is built.
        loggedIn(user, pass);
        host = Robolectric.buildActivity(ReservationActivity.class).setup().get();
        return host;
    }

    /** The list of a page (0 bought services, 1 current, 2 past), chosen in the bottom menu, laid out once it has count rows. */
    protected RecyclerView page(int index, int count) throws Exception {
        ((BottomNavigationView) host.findViewById(R.id.rezervasyon_navigation))
                .setSelectedItemId(index == 0 ? R.id.rez_nav_hizmetlerim : index == 1 ? R.id.rez_nav_guncel : R.id.rez_nav_gecmis);
        // The page's fragment is looked up again on every poll, because it may only be attached
        // after the menu switches to it.
        waitFor(() -> pageList(index).getAdapter().getItemCount() == count);
        RecyclerView list = pageList(index);
        // RecyclerView only makes child views for rows that fit. A 1080 x 4000 pixel box is tall
        // enough for every expected row, so callers can reach each one with getChildAt(row).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private RecyclerView pageList(int index) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Index 0 is the orders fragment. Indexes 1 and 2 share MyReservationsListFragment and
            // are told apart by its "is_current" argument: true for 1, false for 2.
            if (index == 0 && f instanceof MyOrdersListFragment) return f.getView().findViewById(R.id.my_orders_list);
            if (index > 0 && f instanceof MyReservationsListFragment && f.getArguments().getBoolean("is_current") == (index == 1))
                return f.getView().findViewById(R.id.my_reservations);
        }
        // Any index of 2 or more maps to the past page, both in the menu choice above and here.
        throw new AssertionError("no page " + index);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown alert's message, or null. */
    protected static String alert(FragmentActivity activity) {
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        // Null both before the dialog is added and while its view is not yet created.
        return d == null || d.getView() == null ? null : text(d.getView(), R.id.mesaj);
    }

    protected static void closeAlert(FragmentActivity activity) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomDialog")).getView().findViewById(R.id.button2).performClick();
    }

    /** The text of the latest snackbar, or null. */
    protected static String snackbar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Snackbars are added at the end of the content view, so the walk goes from the last child
        // to find the newest one.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            TextView t = content.getChildAt(i).findViewById(R.id.snackbar_text);
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    /** Taps reserve on a bought service's row and opens the booking form it starts. */
    protected RezervasyonYap book(int row, int rows) throws Exception {
        page(0, rows).getChildAt(row).findViewById(R.id.rezerve_yap_btn).performClick();
        // The click must have started an activity. getNextStartedActivity hands that intent over
        // only once.
        return form(shadowOf(host).getNextStartedActivity());
    }

    /** Opens the booking form an intent starts and waits for its branch and facility. */
    protected RezervasyonYap form(Intent intent) throws Exception {
        RezervasyonYap yap = Robolectric.buildActivity(RezervasyonYap.class, intent).setup().get();
        // The facility spinner is filled once the form's data has loaded. Tests read the form only
        // after that.
        waitFor(() -> filled(yap.findViewById(R.id.reservasyon_tesisSpinner)));
        return yap;
    }

    protected static boolean filled(Spinner s) {
        return s != null && s.getAdapter() != null && s.getAdapter().getCount() > 0;
    }

    /** Picks the day that many days from today in the form's date picker. */
    protected void pickDay(RezervasyonYap yap, int days) throws Exception {
        yap.findViewById(R.id.btn_rez_yap_cal).performClick();
        settle(50);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends. For example, 1 day from 31 December gives 1
        // January. Negative values go back.
        c.add(Calendar.DATE, days);
        // Months are 0-based in both Calendar and DatePickerDialog, so the value passes through
        // unchanged.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
    }

    /** Tomorrow at that hour as the lists show a reservation's start. */
    protected static String tomorrowAt(String time) {
        BaseDate d = new BaseDate();
        d.addDaysToDate(1);
        // The app's own date class builds the string, so it has the same form as the start shown
        // in the lists.
        d.setTimeToDate(time);
        return d.getDateTimeString();
    }

    protected void save(RezervasyonYap yap) throws Exception {
        yap.findViewById(R.id.reservasyon_yap_Kaydet).performClick();
    }
}
