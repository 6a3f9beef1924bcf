package senkron.net.lapis.application.bransrezervasyonlar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.ui_helper.widgets.bransscheduler.SchView;

/** What the branch reservation tests share: the scheduler of the Tenis group (4) and reading the screen. */
abstract class BransTestBase extends LapisTestBase {

    /**
     * Toast text shown when a Kort 1 booking is tapped.
     */
    static final String KORT_1_SAAT = "Tenis Kortu 1 Saat";

    /** The scheduler as the group list opens it, its chain loaded (branch, facility, services). */
    BranchResScheduler scheduler() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BranchResScheduler.class).putExtra("BRANCH_GRUP_ID", 4);
        BranchResScheduler s = Robolectric.buildActivity(BranchResScheduler.class, i).setup().get();
        Spinner services = s.findViewById(R.id.branch_toolbar_servisler_spinner);
        // Three services listed means the whole toolbar chain has loaded.
        waitFor(() -> services.getCount() == 3);
        return s;
    }

    /** The stand-in on a seed copy where tennis is also offered, without courts, at Sahil Fitness and Merkez Stüdyo. */
    void tennisAlsoAtTheStudios() throws Exception {
        // Facilities 3 and 4 join the group, but the courts stay 311 and 312, so the new
        // facilities have no venues.
        seedReplaced("\"Tesisler\": [2], \"Mekanlar\": [311, 312]", "\"Tesisler\": [2, 3, 4], \"Mekanlar\": [311, 312]");
    }

    /** A one-hour court booking by another member (13), made outside the app. */
    void booked(int mekanID, Calendar day, String hour) throws Exception {
        // Booked as member 13, so the booking is not ayse's. The date is sent as "date hour".
        call("BransRezervasyon", "{\"MusteriID\":13,\"HizmetID\":130,\"MekanID\":" + mekanID + ",\"PlanID\":0,\"Tarih\":\""
                + new BaseDate(day).getDateString() + " " + hour + "\"}");
    }

    /** The activity started last through the application context (as the scheduler starts its screens). */
    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one or null.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Calendar day(int plus) {
        // Keeps the current time of day; day(0) is today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return c;
    }

    /** Picks the day in the date picker dialog that is open. */
    static DatePickerDialog pickDate(Calendar c) {
        // Runs posted work first so the dialog is shown. The latest dialog must be a
        // DatePickerDialog, or the cast throws.
        ShadowLooper.idleMainLooper();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the date listener posted.
        ShadowLooper.idleMainLooper();
        return d;
    }

    /** Taps the scheduler (scrolled to 07:00, header about 30dp) mid-hour in the venue column (of two); the toast, if any. */
    static String tap(BranchResScheduler s, int hour, int column) {
        SchView v = s.findViewById(R.id.brans_sch);
        // Robolectric draws nothing by itself; drawing into a bitmap runs SchView's onDraw before
        // the touches.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        float d = v.getResources().getDisplayMetrics().density;
        // With the 60dp hours below the header, hour 17 at density 1 gives y = 30 + (17.5 − 7) ×
        // 60 = 660 px. Column 0 is at 35% of the width, column 1 at 85%.
        float x = v.getWidth() * (column == 0 ? 0.35f : 0.85f), y = (30 + (hour + 0.5f - 7) * 60) * d;
        // Clears old toasts, so the result belongs to this tap only, or is null when it shows
        // none.
        ShadowToast.reset();
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after Down, a short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return ShadowToast.getTextOfLatestToast();
    }

    static String snackbar(Activity a) {
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    static AlertDialog alert() {
        ShadowLooper.idleMainLooper();
        // Runs posted work first, so a dialog shown from it counts. Null when the latest dialog is
        // not an AlertDialog, for example a date picker.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Confirms the open alert (its button's listener runs on the main looper). */
    static void ok() {
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }
}
