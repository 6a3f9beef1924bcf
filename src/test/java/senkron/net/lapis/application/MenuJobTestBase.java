package senkron.net.lapis.application;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the job tests that start from the home grid: taps, list rows, snackbars and alerts. */
public abstract class MenuJobTestBase extends LapisTestBase {

    /** Opens home as the logged-in member, taps the grid entry with this title and opens what it starts. */
    protected <T extends Activity> T fromHome(String title, Class<T> screen) throws Exception {
        AppHostActivity home = Robolectric.buildActivity(AppHostActivity.class).setup().get();
        clickText(home.findViewById(R.id.home_menu_list), title);
        // next() checks the started class before setting the screen up.
        return next(home, screen).get();
    }

    /** The activity the given one started last, checked to be of this class, opened. */
    protected <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // Takes the intent off the queue. If nothing was started, the line below throws instead of
        // failing an assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Waits for a view under root showing this text and taps it (or the row around it) as the member does. */
    protected void clickText(View root, String text) throws Exception {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits (letting frames be drawn) until a text view under root shows this text. */
    protected TextView find(View root, String text) throws Exception {
        TextView[] found = new TextView[1];
        waitFor(() -> {
            // Sixteen milliseconds is about one frame at 60 per second, so lists can bind new rows
            // between the searches.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // There is no break, so when several views match, the last one in screen order wins.
            for (TextView t : textViews(root, new ArrayList<>())) if (t.getText().toString().equals(text)) found[0] = t;
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts shown under root, in screen order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : textViews(root, new ArrayList<>())) out.add(t.getText().toString());
        return out;
    }

    private static List<TextView> textViews(View v, List<TextView> into) {
        // Views that are gone or invisible are skipped with their whole subtree, so hidden texts
        // never match.
        if (v.getVisibility() != View.VISIBLE) return into;
        if (v instanceof TextView) into.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the snackbar with this message on the screen. */
    protected void snackbar(Activity a, int message) throws Exception {
        find(a.getWindow().getDecorView(), a.getString(message));
    }

    /** Waits for the app's alert, checks its message and taps its only button. */
    protected void alertOk(FragmentActivity a, int message) throws Exception {
        // The fragment and its dialog are both checked, because the dialog is null until the
        // fragment has created it.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("CustomDialog") != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CustomDialog")).getDialog() != null);
        View alert = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CustomDialog")).getDialog().getWindow().getDecorView();
        assertEquals(a.getString(message), ((TextView) alert.findViewById(R.id.mesaj)).getText().toString());
        alert.findViewById(R.id.button2).performClick();
        // Runs the work that the button and the dismissal posted before the caller goes on.
        ShadowLooper.idleMainLooper();
    }
}
