package senkron.net.lapis.application;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;

import static org.robolectric.Shadows.shadowOf;

/** The member's ways into the screens of profile, settings, credit and measurements, and what they show. */
public abstract class MemberAreaTestBase extends MenuJobTestBase {

    /** Opens home and taps the grid entry with this name; gives the intent home started. */
    protected Intent fromHomeGrid(String menuName) throws Exception {
        AppHostActivity home = Robolectric.buildActivity(AppHostActivity.class).setup().get();
        clickText(home.findViewById(R.id.home_menu_list), menuName);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Texts of the snackbars shown on the activity. */
    protected static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }
}
