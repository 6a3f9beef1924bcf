/*
 * Builds the array of shared-element pairs for an activity transition. It takes the window's
 * status bar background (when asked) and navigation bar background, each paired with its own
 * transition name, followed by any caller-supplied pairs. The private helper drops bar views that
 * are missing, and below Lollipop it drops every bar view, so the result may hold only the
 * caller's pairs or be empty.
 */
package senkron.net.lapis.ui_helper.animations.recyclerview.transition;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionHelper {

    public static Pair<View, String>[] createSafeTransitionParticipants(
        final Activity activity,
        boolean includeStatusBar,
        Pair... otherParticipants) {

        final View decor = activity.getWindow().getDecorView();
        // The status bar is looked up only when requested; otherwise it stays null and the helper
        // leaves it out.
        final View statusBar = includeStatusBar
            ? decor.findViewById(android.R.id.statusBarBackground) : null;
        final View navBar = decor.findViewById(android.R.id.navigationBarBackground);
        // Create pair of transition participants.
        final List<Pair> participants = new ArrayList<Pair>(3);
        // Don't include null participants.
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        // A varargs call with a single null argument arrives as a one-element array holding null,
        // and that case is skipped rather than added to the list.
        if (otherParticipants != null && (otherParticipants.length != 1 || otherParticipants[0] != null)) {
            participants.addAll(Arrays.asList(otherParticipants));
        }
        @SuppressWarnings("unchecked")
        Pair<View, String>[] returnParticipants = participants.toArray(new Pair[participants.size()]);
        return returnParticipants;
    }

    /**
     * Helper method to add a non-null view to a list of transition participants.
     */
    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Transition names are only available from Lollipop on.
            return;
        }
        if (view == null) {
            return;
        }
        participants.add(new Pair(view, view.getTransitionName()));
    }

}
