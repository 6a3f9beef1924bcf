package senkron.net.lapis.application;

import android.content.Intent;

import org.robolectric.Robolectric;

import senkron.net.lapis.R;

import static org.robolectric.Shadows.shadowOf;

/** The member's ways into the screens of profile, settings, credit and measurements, and what they show. */
public abstract class MemberAreaTestBase extends MenuJobTestBase {

    /** Opens home and taps the grid entry with this name; gives the intent home started. */
    protected Intent fromHomeGrid(String menuName) throws Exception {
        AppHostActivity home = Robolectric.buildActivity(AppHostActivity.class).setup().get();
        clickText(home.findViewById(R.id.home_menu_list), menuName);
        // Null when the tap started nothing. The intent is taken off the queue, so a second read
        // gets the next one.
        return shadowOf(home).getNextStartedActivity();
    }
}
